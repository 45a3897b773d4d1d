package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity;
import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.RegNumFragment;
import com.pelbenix.messenger.gallery_picker.actionbar.ActionBarLayout;
import com.pelbenix.messenger.util.AndroidUtilities;

/** The phone page's next button (kind 7): sends the number for a login code. */
public final class PhoneSubmitClickListener implements View.OnClickListener {
    public final RegNumFragment page;
    public final int kind;

    public PhoneSubmitClickListener(RegNumFragment page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7:
                submit(page);
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }

    /**
     * Sends the typed number with the picked country's dialling code to sendOTP; the page shows
     * its progress until the answer comes (LoginActivity.onSendOtpResult). A page without a number
     * or a country shakes the field instead.
     */
    static void submit(RegNumFragment page) {
        LoginActivity login = loginActivityOf(page);
        if (login == null) {
            return;
        }
        String phone = page.binding.phoneEdit.getText() == null ? "" : page.binding.phoneEdit.getText().toString().trim();
        String dialCode = page.binding.countryCodeText.getText().toString().trim();
        if (phone.isEmpty() || dialCode.isEmpty()) {
            AndroidUtilities.shakeView(phone.isEmpty() ? page.binding.phoneEdit : page.binding.countryCodeText, 2, 0);
            return;
        }
        page.updateLoadingState(true);
        LoginActivity.sendOtp(login, dialCode, phone);
    }

    /**
     * The login screen that shows page: the screen of its action-bar layout whose pages hold it.
     * Null while the page is not on screen.
     */
    static LoginActivity loginActivityOf(View page) {
        for (ViewParent parent = page.getParent(); parent != null; parent = parent.getParent()) {
            if (!(parent instanceof ActionBarLayout)) {
                continue;
            }
            for (ActionBarFragment fragment : ((ActionBarLayout) parent).fragmentsStack) {
                if (fragment instanceof LoginActivity) {
                    for (View view : ((LoginActivity) fragment).views) {
                        if (view == page) {
                            return (LoginActivity) fragment;
                        }
                    }
                }
            }
        }
        return null;
    }
}
