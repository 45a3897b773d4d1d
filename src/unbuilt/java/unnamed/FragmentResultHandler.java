package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentResultListener;

import kotlin.text.StringsKt;

/**
 * Kind 0 handles results for the result request key. Any other kind handles "in_app_billing".
 */
public final class FragmentResultHandler implements FragmentResultListener {
    public final int kind;
    public final BrowserFragment fragment;

    public FragmentResultHandler(final BrowserFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(final String s, final Bundle bundle) {
        final int kind = this.kind;
        final BrowserFragment fragment = this.fragment;
        switch (kind) {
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
