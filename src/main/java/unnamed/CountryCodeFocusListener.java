package unnamed;

import android.view.View;

/**
 * On the phone page's dialling code: the code is picked with the country, not typed, so when it
 * takes the focus (keyboard navigation) the focus moves on to the number.
 */
public final class CountryCodeFocusListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        View next = view.focusSearch(View.FOCUS_FORWARD);
        if (next != null) {
            next.requestFocus();
        }
    }
}
