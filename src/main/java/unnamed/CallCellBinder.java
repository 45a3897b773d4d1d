package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.CellViews;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import org.json.JSONObject;

/**
 * A call (one-to-one or group) in the chat's history: which way it went and how long it lasted.
 */
public final class CallCellBinder {
    public final BaseCell cell;

    public CallCellBinder(BaseCell cell) {
        this.cell = cell;
    }

    public void bind() {
        long seconds = 0;
        try {
            seconds = new JSONObject(cell.message.msgData).optLong("duration");
        } catch (Exception ignored) {
            // Call data that is no JSON shows no length.
        }
        // An arrow tells an outgoing call from an incoming one.
        String title = (cell.isOutgoing() ? "\u2197 " : "\u2199 ") + cell.getContext().getString(R.string.call);
        CellViews.addTitleRow(cell, title, seconds > 0 ? AndroidUtilities.formatDuration(seconds * 1000L) : "", CellViews.NO_BUTTON);
    }
}
