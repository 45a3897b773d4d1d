package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * The chat screen's hold on the soft keyboard of its message field. The flag of show and hide
 * says whether the change is forced: a forced show stays up until it is hidden explicitly, and a
 * forced hide also hides a keyboard the user opened.
 */
public final class InputController {
    /** The activity the keyboard belongs to; the screen asks its input method directly too. */
    public final Context context;
    /** The controller of the chat screen made last: the one whose keyboard a cell's tap hides. */
    private static WeakReference<InputController> last = new WeakReference<>(null);

    public InputController(Context context) {
        this.context = context;
        last = new WeakReference<>(this);
    }

    /** Hides the keyboard of the field in focus on the last chat screen's activity. */
    public static void hideKeyboard(boolean forced) {
        InputController controller = last.get();
        if (controller != null && controller.context instanceof Activity) {
            controller.hideKeyboard(((Activity) controller.context).getCurrentFocus(), forced);
        }
    }

    public final void showKeyboard(EditText input, boolean forced) {
        if (input == null) {
            return;
        }
        input.requestFocus();
        InputMethodManager manager = inputMethodManager();
        if (manager != null) {
            manager.showSoftInput(input, forced ? InputMethodManager.SHOW_FORCED : InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public final void hideKeyboard(View input, boolean forced) {
        if (input == null) {
            return;
        }
        InputMethodManager manager = inputMethodManager();
        if (manager != null) {
            manager.hideSoftInputFromWindow(input.getWindowToken(), forced ? 0 : InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** Shows or hides the keyboard of the field; hiding is not forced. */
    public final void setKeyboardVisible(EditText input, boolean visible) {
        if (visible) {
            showKeyboard(input, false);
        } else {
            hideKeyboard(input, false);
        }
    }

    /** A disabled field takes no typing, so its keyboard goes too. */
    public final void setInputEnabled(EditText input, boolean enabled) {
        if (input == null) {
            return;
        }
        input.setEnabled(enabled);
        if (!enabled) {
            hideKeyboard(input, false);
        }
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
