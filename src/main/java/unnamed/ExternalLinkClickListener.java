package unnamed;

import android.view.View;

import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * The settings screen's rows that lead to the server's site. Kind 3 opens the privacy policy (the
 * address the login page opens it at). The addresses of kinds 1 (guide), 2 (terms of use), 4
 * (account management), 5 (business portal) and 6 (the version line) are not in the code, so
 * those rows do nothing.
 */
public final class ExternalLinkClickListener implements View.OnClickListener {
    public final int kind;

    public ExternalLinkClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                AndroidUtilities.openUrl(ApiHosts.baseUrl + "/privacy");
                break;
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
