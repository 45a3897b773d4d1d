package unnamed;

import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.CellViews;

import org.json.JSONObject;

/**
 * A shared contact: its name and phone number (an incoming one gets the add-contact row from the
 * cell).
 */
public final class ContactCellBinder {
    public final BaseCell cell;

    public ContactCellBinder(BaseCell cell) {
        this.cell = cell;
    }

    public void bind() {
        String name = "";
        String phone = "";
        try {
            JSONObject data = new JSONObject(cell.message.msgData);
            name = data.optString("name");
            phone = data.optString("phone");
        } catch (Exception ignored) {
            // Contact data that is no JSON shows an empty card.
        }
        CellViews.addTitleRow(cell, name, phone, CellViews.NO_BUTTON);
    }
}
