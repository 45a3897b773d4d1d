package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.RegisterActivity.LoginActivity.TwoStepVerificationFragment;
import com.pelbenix.messenger.gallery_picker.components.SlideView;
import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * Clicks on the login pages: the phone page's privacy policy link (kind 4), which opens the
 * policy on the server's site, and the two-step page's submit circle (kind 5).
 */
public final class RegisterClickListener implements View.OnClickListener {
    public final SlideView page;
    public final int kind;

    public RegisterClickListener(SlideView page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                AndroidUtilities.openUrl(ApiHosts.baseUrl + "/privacy");
                break;
            case 5:
                ((TwoStepVerificationFragment) page).submitPassword();
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
