package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.nasimrezvan.R;

import java.util.Arrays;

/**
 * The privacy and security screen (the settings row of kind 9). Turning the app lock on has the
 * user type a passcode twice on the lock screen; turning it off forgets it. While it is on, the
 * auto-lock delay (AUTO_LOCK_OPTION) and, with a fingerprint reader, the fingerprint in place of
 * the passcode can be chosen. Its rows open the two-step password settings and the sessions.
 */
public class PrivacySettingsFragment extends BaseFragment {
    /** The fragment result the lock screen leaves when it closes. */
    public static final String LOCK_SCREEN_CLOSED = "lock_screen_closed";

    private RowSettingsSwitchBinding appLock;
    private RowSettingsDetailItemBinding autoLock;
    private RowSettingsSwitchBinding fingerprint;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_privacy_settings, container, false);
        root.setBackgroundColor(Theme.getColor("windowBackground"));
        TextView title = root.findViewById(R.id.screen_title);
        title.setBackgroundColor(Theme.getColor("primaryColor"));
        title.setTextColor(Theme.getColor("toolbarTitle"));
        title.setText(R.string.SettingPrivacyAndSecurity);

        appLock = RowSettingsSwitchBinding.bind(root.findViewById(R.id.app_lock));
        appLock.title.setText(R.string.app_lock);
        appLock.description.setText(R.string.app_lock_description);
        appLock.switchView.setOnClickListener(v -> toggleAppLock());
        appLock.getRoot().setOnClickListener(v -> appLock.switchView.performClick());

        autoLock = RowSettingsDetailItemBinding.bind(root.findViewById(R.id.auto_lock));
        autoLock.title.setText(R.string.auto_lock);
        autoLock.getRoot().setOnClickListener(v -> pickAutoLock());

        fingerprint = RowSettingsSwitchBinding.bind(root.findViewById(R.id.fingerprint_unlock));
        fingerprint.title.setText(R.string.login_with_fingerprint);
        fingerprint.description.setText(R.string.fingerprint_unlock_description);
        fingerprint.switchView.setOnClickListener(v -> {
            AppPreferences.put(fingerprint.switchView.isChecked(), "unlock_with_fingerprint");
            refresh();
        });
        fingerprint.getRoot().setOnClickListener(v -> fingerprint.switchView.performClick());

        RowSettingsItemBinding twoStep = RowSettingsItemBinding.bind(root.findViewById(R.id.two_step_verification));
        twoStep.title.setText(R.string.two_step_title);
        twoStep.getRoot().setOnClickListener(v -> open(new TwoStepSettingsFragment()));

        RowSettingsItemBinding sessions = RowSettingsItemBinding.bind(root.findViewById(R.id.active_sessions));
        sessions.title.setText(R.string.active_sessions);
        sessions.getRoot().setOnClickListener(v -> open(new SessionsFragment()));

        for (TextView text : Arrays.asList(appLock.title, autoLock.title, fingerprint.title, twoStep.title, sessions.title)) {
            text.setTextColor(Theme.getColor("cardviewText"));
        }
        for (TextView text : Arrays.asList(appLock.description, autoLock.subtitle, fingerprint.description)) {
            text.setTextColor(Theme.getColor("listSubTitle"));
        }
        // The lock screen opened from here tells when it closes, chosen passcode or not.
        getParentFragmentManager().setFragmentResultListener(LOCK_SCREEN_CLOSED, getViewLifecycleOwner(),
                (key, result) -> refresh());
        refresh();
        return root;
    }

    /** Shows the stored state: the lock's switch, and its options while it is on. */
    public final void refresh() {
        boolean locked = FontHolder.isAppLockEnabled();
        appLock.switchView.setChecked(locked);
        autoLock.getRoot().setVisibility(locked ? View.VISIBLE : View.GONE);
        // Fingerprint unlock is offered only where the device can take one.
        fingerprint.getRoot().setVisibility(locked && ComposeFragment.fingerprintAvailable(requireContext())
                ? View.VISIBLE : View.GONE);
        fingerprint.switchView.setChecked(FontHolder.isFingerprintUnlockEnabled());
        String[] options = getResources().getStringArray(R.array.auto_lock_options);
        int option = FontHolder.preferences.getAutoLockOption();
        autoLock.subtitle.setText(options[option >= 0 && option < options.length ? option : 0]);
    }

    private void toggleAppLock() {
        if (FontHolder.isAppLockEnabled()) {
            AppPreferences.put(false, "APP_LOCK_ENABLED");
            AppPreferences.remove("APP_LOCK_PASSCODE");
            LockState.setLocked(false);
            refresh();
        } else {
            // Without a stored passcode the lock screen has one chosen; closing it before that
            // leaves the lock off.
            AppPreferences.remove("APP_LOCK_PASSCODE");
            appLock.switchView.setChecked(false);
            LockScreenDialog.newInstance(currentAccount, false)
                    .show(getParentFragmentManager(), LockScreenDialog.class.getSimpleName());
        }
    }

    private void open(Fragment screen) {
        String tag = screen.getClass().getSimpleName();
        getParentFragmentManager().beginTransaction()
                .replace(getId(), screen, tag)
                .addToBackStack(tag)
                .commit();
    }

    private void pickAutoLock() {
        AlertDialog dialog = new AlertDialog(requireContext(), AlertDialog.TYPE_MESSAGE);
        dialog.title = getString(R.string.auto_lock);
        dialog.items = Arrays.asList(getResources().getStringArray(R.array.auto_lock_options));
        dialog.onClickListener = (d, which) -> {
            AppPreferences.putInt(which, "AUTO_LOCK_OPTION");
            refresh();
        };
        dialog.show();
    }
}
