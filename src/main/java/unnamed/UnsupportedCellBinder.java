package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.CellViews;
import com.pelbenix.nasimrezvan.R;

/**
 * A message of a type this version cannot show: a line that says so.
 */
public final class UnsupportedCellBinder {
    public final BaseCell cell;

    public UnsupportedCellBinder(BaseCell cell) {
        this.cell = cell;
    }

    public void bind() {
        AppCompatTextView label = CellViews.text(cell, 14, false);
        label.setSingleLine(false);
        label.setText(R.string.unkownTypeMessage);
        CellViews.addToBalloon(cell, label);
    }
}
