/*
 * Key handler on the phone field that turns a hardware or numpad Enter into the same submit the
 * next button runs.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.RegNumFragment;

/** The phone field's keys: Enter sends the number, as the next button does. */
public final class PhoneKeyListener implements View.OnKeyListener {
    public final RegNumFragment page;

    public PhoneKeyListener(RegNumFragment page) {
        this.page = page;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Other keys return false, so the field handles them as usual.
        if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER) {
            return false;
        }
        // Only the key-up submits, so one press sends once; returning true on down as well
        // consumes the whole press.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            PhoneSubmitClickListener.submit(page);
        }
        return true;
    }
}
