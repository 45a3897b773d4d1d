package unnamed;

import com.pelbenix.nasimrezvan.R;

/**
 * The messenger network a contact is reached on. GAP is this app's own network and NONE a contact
 * on no network; names of contacts on these two get no network suffix (ContactUser).
 */
public enum ContactStatus {
    NONE(R.string.app_name),
    GAP(R.string.app_name);

    private final int messengerName;

    ContactStatus(int messengerName) {
        this.messengerName = messengerName;
    }

    /** String resource of the network's name, as the contact's name suffix shows it. */
    public final int getMessengerName() {
        return messengerName;
    }
}
