package unnamed;

import com.pelbenix.messenger.gallery_picker.actionbar.ActionBar;

/**
 * The settings screen's bar menu (kind 21). Item 2, "log out", asks to confirm; item 1, "edit
 * name", asks for the new name and shows it in the header once the server has it. Item 684329842
 * (the QR code) opens a screen the app does not have, so it does nothing.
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
        } else if (id == 1) {
            ProfileEditor.edit(fragment.activity, BaseFragment.currentAccount, false, () -> {
                if (fragment.binding != null && fragment.isAdded()) fragment.bindProfileInfo();
            });
        }
    }
}
