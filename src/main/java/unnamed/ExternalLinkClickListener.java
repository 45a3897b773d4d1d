package unnamed;

import android.view.View;

import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * The settings screen's rows that lead to the server's site, each to its page there (the pages the
 * app's links name, and the privacy policy where the login page opens it): 1 the guide (help), 2
 * the terms of use, 3 the privacy policy, 4 account management, 5 the business portal, 6 (the
 * version line) the app's download page.
 */
public final class ExternalLinkClickListener implements View.OnClickListener {
    private static final String[] PAGES = {null, "/help", "/terms", "/privacy", "/account", "/business", "/download"};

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
