package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.VerifyCodeFragment;

/** The code field's Done (or Enter) submits the code. */
public final class CodeEditorActionListener implements TextView.OnEditorActionListener {
    public final VerifyCodeFragment page;

    public CodeEditorActionListener(VerifyCodeFragment page) {
        this.page = page;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (!isSubmit(actionId, event)) {
            return false;
        }
        page.submitCode();
        return true;
    }

    /** Done or Next from the soft keyboard, or the release of Enter from a hardware one. */
    static boolean isSubmit(int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            return true;
        }
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP;
    }
}
