package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.RegNumFragment;

/** The phone field takes the focus: the cursor goes after the number, as when the page is shown. */
public final class PhoneFocusListener implements View.OnFocusChangeListener {
    public final RegNumFragment page;

    public PhoneFocusListener(RegNumFragment page) {
        this.page = page;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            page.binding.phoneEdit.setSelection(page.binding.phoneEdit.length());
        }
    }
}
