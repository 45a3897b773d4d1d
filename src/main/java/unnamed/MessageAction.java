/*
 * Enumerates four message actions, each pairing a numeric id from 1 to 4 with a drawable icon, and
 * exposes both through the IdentifiedIcon getters. The entries list is a Kotlin EnumEntries built
 * from values(), so its order matches declaration order; a companion object is created along with
 * the enum.
 */
package unnamed;

import com.pelbenix.nasimrezvan.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessageAction implements IdentifiedIcon {
    SHOW_IN_CHAT(
            1,
            R.drawable.ic_nd_eye_visible
    ),
    DELETE(
            2,
            R.drawable.ic_nd_delete
    ),
    FORWARD_WITHOUT_QUOTE(
            3,
            R.drawable.ic_nd_forward_without_quote
    ),
    FORWARD_WITH_QUOTE(
            4,
            R.drawable.ic_nd_forward_with_quote
    );

    public static EnumEntries<MessageAction> getEntries() {
        return entries;
    }

    private final int id;
    private final int icon;
    /**
     * Built once during class initialization, after the constants exist; getEntries returns this
     * same list on every call.
     */
    private static final EnumEntries<MessageAction> entries = EnumEntriesKt.enumEntries(values());
    public static final MessageActionCompanion Companion = new MessageActionCompanion();

    /**
     * Ids are assigned by hand, not taken from the ordinal, so SHOW_IN_CHAT has ordinal 0 but id
     * 1.
     */
    private MessageAction(
            int id,
            int icon
    ) {
        this.id = id;
        this.icon = icon;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getIcon() {
        return this.icon;
    }
}
