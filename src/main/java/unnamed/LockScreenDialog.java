package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelbenix.nasimrezvan.R;

/**
 * The app lock over everything: a full-screen dialog that holds the lock screen (the Compose
 * lock screen fragment). MainActivity shows it when the unlock deadline has passed and shows it
 * anew after a configuration change, reaching the one on screen through getInstance. While the
 * app is locked Back can't close it; the lock screen dismisses it once unlocked.
 */
public class LockScreenDialog extends DialogFragment {
    private static LockScreenDialog instance;

    public static LockScreenDialog newInstance(int account, boolean locked) {
        Bundle args = new Bundle();
        args.putInt("account", account);
        args.putBoolean("locked", locked);
        LockScreenDialog dialog = new LockScreenDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /** The lock dialog that exists now, or null. */
    public static LockScreenDialog getInstance() {
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        setCancelable(!requireArguments().getBoolean("locked"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_lock_screen, container, false);
        // A restored dialog gets its lock screen back from the child fragment manager.
        if (getChildFragmentManager().findFragmentById(R.id.lock_screen_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.lock_screen_container, new ComposeFragment())
                    .commit();
        }
        return root;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The screen that opened it (the privacy settings) shows what was chosen.
        if (isAdded()) {
            getParentFragmentManager().setFragmentResult(PrivacySettingsFragment.LOCK_SCREEN_CLOSED, new Bundle());
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
