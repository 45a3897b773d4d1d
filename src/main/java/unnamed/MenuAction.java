/*
 * Enumerates menu actions, each carrying an id, a drawable icon and a string title that the
 * TitledIconItem getters expose; the only constant, REFRESH, has id 1.
 */
package unnamed;

import com.pelbenix.nasimrezvan.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MenuAction implements TitledIconItem {
    REFRESH(1, R.drawable.ic_nd_refresh, R.string.refresh);

    /**
     * Built once at class load from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries<MenuAction> entries = EnumEntriesKt.enumEntries(values());
    private final int icon;
    private final int id;
    private final int title;

    MenuAction(int id, int icon, int title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }

    public static EnumEntries<MenuAction> getEntries() {
        return entries;
    }

    @Override
    public int getIcon() {
        return this.icon;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getTitle() {
        return this.title;
    }
}
