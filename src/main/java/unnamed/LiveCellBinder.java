package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.CellViews;
import com.pelbenix.nasimrezvan.R;

/**
 * A live-stream message: the live label in the balloon, made as soon as the binder is.
 */
public final class LiveCellBinder {
    public final BaseCell cell;

    public LiveCellBinder(BaseCell cell) {
        this.cell = cell;
        AppCompatTextView label = CellViews.text(cell, 14, true);
        label.setText("\u25CF " + cell.getContext().getString(R.string.live_streaming));
        CellViews.addToBalloon(cell, label);
    }
}
