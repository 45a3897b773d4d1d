package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings screen's rows, by kind: 0 the "stay connected" card, 1 the profile photo, 2
 * language, 3 storage usage, 4 the update link, 5 appearance, 6 categories, 7 notifications (the
 * system's page of the app's notifications and their channels), 8 calls (the system's permission
 * to show calls over the lock screen), 9 privacy and security, 10 log out.
 */
public final class ClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final int kind;

    public ClickListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The switch takes clicks only while notifications are allowed (the service shows
                // one); otherwise the card leads to the app's notification settings, where the
                // user can allow them.
                if (AndroidUtilities.canChangeKeepAlive()) {
                    fragment.binding.foregroundConnectionSwitch.switchView.toggle();
                } else {
                    openNotificationSettings();
                }
                break;
            case 1:
                fragment.activity.showProfileFragment();
                break;
            case 2:
                showLanguages();
                break;
            case 4:
                // The update is the app's page in the store, where there is one on the device.
                if (AndroidUtilities.isMarketEnabled()) {
                    AndroidUtilities.openUrl("market://details?id=" + SmsApp.applicationContext.getPackageName());
                }
                break;
            case 5:
                // Same tag and back stack name as MainActivity uses when it rebuilds this stack.
                open(new ThemeFragment(), "au");
                break;
            case 6:
                open(new ChatFolderFragment(), ChatFolderFragment.class.getSimpleName());
                break;
            case 9:
                open(new PrivacySettingsFragment(), PrivacySettingsFragment.class.getSimpleName());
                break;
            case 10:
                fragment.showLogoutDialog();
                break;
            case 3:
                open(new CacheSettingsFragment(), CacheSettingsFragment.class.getSimpleName());
                break;
            case 7:
                openNotificationSettings();
                break;
            case 8:
                // Where the phone lets the app show incoming calls over the lock screen.
                fragment.startActivity(fragment.activity.getLockScreenSettingsIntent());
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    /** The system's page of the app's notifications, where they are allowed and their channels set. */
    private void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, SmsApp.applicationContext.getPackageName());
        fragment.startActivity(intent);
    }

    private void open(Fragment screen, String tag) {
        fragment.getParentFragmentManager().beginTransaction()
                .replace(fragment.getId(), screen, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * The app's languages to pick from. Another language takes effect by recreating the activity;
     * the LANGUAGE_CHANGED flag makes MainActivity reopen this screen afterwards.
     */
    private void showLanguages() {
        List<String> codes = LocaleController.getInstance().getLanguages();
        List<String> names = new ArrayList<>();
        for (String code : codes) {
            names.add(LocaleController.getString(LocaleController.PERSIAN.equals(code)
                    ? R.string.settings_language_persian : R.string.settings_language_english));
        }
        AlertDialog dialog = new AlertDialog(fragment.activity, AlertDialog.TYPE_MESSAGE);
        dialog.title = LocaleController.getString(R.string.language_settings);
        dialog.items = names;
        dialog.onClickListener = (d, which) -> {
            String chosen = codes.get(which);
            if (chosen.equals(LocaleController.getInstance().language)) {
                return;
            }
            LocaleController.getInstance().applyLanguage(chosen);
            AppPreferences.put(Boolean.TRUE, "LANGUAGE_CHANGED");
            fragment.activity.recreate();
        };
        dialog.show();
    }
}
