package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity;

/**
 * Keys on the login screen's root: Back goes the way the system's Back does on this screen (its
 * callback in RegisterActivity.onCreate).
 */
public final class RootKeyListener implements View.OnKeyListener {
    public final RegisterActivity screen;

    public RootKeyListener(RegisterActivity screen) {
        this.screen = screen;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP && screen.mainActivity != null) {
            screen.mainActivity.getOnBackPressedDispatcher().onBackPressed();
        }
        return true;
    }
}
