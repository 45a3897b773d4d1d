package unnamed;

import android.view.View;

import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * The settings screen's rows that lead to the server's site, each to its page there (the privacy
 * policy at the address the login page opens it at): 1 the guide, 2 the terms of use, 3 the
 * privacy policy, 4 account management, 5 the business portal, 6 (the version line) what is new.
 */
public final class ExternalLinkClickListener implements View.OnClickListener {
    private static final String[] PAGES = {null, "/guide", "/terms", "/privacy", "/account", "/business", "/changelog"};

    public final int kind;

    public ExternalLinkClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind < 1 || kind >= PAGES.length) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        AndroidUtilities.openUrl(ApiHosts.baseUrl + PAGES[kind]);
    }
}
