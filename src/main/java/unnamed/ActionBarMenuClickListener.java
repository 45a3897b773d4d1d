package unnamed;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;

/**
 * The settings screen's bar menu (kind 21). Item 2, "log out", asks to confirm. Items 684329842
 * (the QR code) and 1 ("edit name") open screens the app does not have, so they do nothing.
 */
public final class ActionBarMenuClickListener implements ActionBar.OnItemClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public ActionBarMenuClickListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int id) {
        if (kind != 21) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        if (id == 2) {
            fragment.showLogoutDialog();
        }
    }
}
