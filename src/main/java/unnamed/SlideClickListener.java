package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity;
import com.pelbenix.messenger.gallery_picker.components.SlideView;

/**
 * Clicks on the login pages: the phone page's option check box (kind 5), which keeps its state
 * for the account being added, and a code page's back arrow (kind 6), which goes back as the Back
 * key does.
 */
public final class SlideClickListener implements View.OnClickListener {
    public final SlideView page;
    public final int kind;

    public SlideClickListener(SlideView page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        LoginActivity login = PhoneSubmitClickListener.loginActivityOf(page);
        if (login == null) {
            return;
        }
        switch (kind) {
            case 5:
                // The check box has already toggled itself.
                FontHolder.getInstance(login.currentAccount).setOptionEnabled(((CompoundButton) view).isChecked());
                break;
            case 6:
                login.onBackPressed();
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
