package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentResultListener;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.controller.AccountManager2;

import kotlin.text.StringsKt;

/**
 * Kind 0 handles results for the result request key. Kind 2 is MainActivity's listener on
 * AppConstants.FRAGMENT_RESULT_KEY: a child screen that names an account ("currentAccount", the
 * key MainActivity.handleIntent reads for the same request) has the main screen switch to it.
 * Any other kind handles "in_app_billing".
 */
public final class FragmentResultHandler implements FragmentResultListener {
    public final int kind;
    public final BrowserFragment fragment;
    /** The main screen, for kind 2; null for the browser's kinds. */
    public final MainActivity activity;

    public FragmentResultHandler(final BrowserFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.activity = null;
    }

    // Kind 2: the main screen's result that names the account to switch to ("currentAccount").
    public FragmentResultHandler(final MainActivity activity) {
        this.kind = 2;
        this.fragment = null;
        this.activity = activity;
    }

    @Override
    public final void onFragmentResult(final String s, final Bundle bundle) {
        final int kind = this.kind;
        final BrowserFragment fragment = this.fragment;
        switch (kind) {
            case 2: {
                // A negative account keeps the current one and only rebuilds (switchAccount).
                final int account = bundle.getInt("currentAccount", -1);
                if (s.equals(AppConstants.FRAGMENT_RESULT_KEY) && bundle.containsKey("currentAccount")
                        && account < AccountManager2.MAX_ACCOUNTS) {
                    activity.switchAccount(account);
                }
                return;
            }
            default: {
                final BrowserFragmentCompanion companion = BrowserFragment.Companion;
                s.getClass();
                bundle.getClass();
                // The hash test is a quick filter, and equals is still needed because different
                // strings can share a hash.
                if (s.hashCode() == -1443991997) {
                    if (s.equals("in_app_billing")) {
                        final Intent intent = (Intent)bundle.getParcelable("in_app_billing_data");
                        bundle.getInt("in_app_billing_request_code");
                        bundle.getInt("in_app_billing_result_code");
                        fragment.getViewModel().getClass();
                    }
                }
                return;
            }
            case 0: {
                final BrowserFragmentCompanion companion2 = BrowserFragment.Companion;
                s.getClass();
                bundle.getClass();
                // Acts only when the view model already has a non-empty url. The "result" string
                // replaces the "[code]" placeholder and the page is reloaded. A missing "result"
                // leaves the url unchanged.
                if (s.equals(ChatConstants.resultRequestKey) && !TextUtils.isEmpty((CharSequence)fragment.getViewModel().url)) {
                    final String string = bundle.getString("result");
                    if (string != null) {
                        final BrowserViewModel n = fragment.getViewModel();
                        n.url = StringsKt.replace(n.url, "[code]", string, false);
                        fragment.loadUrl(fragment.getViewModel().url);
                    }
                }
                return;
            }
        }
    }
}
