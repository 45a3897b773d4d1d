package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.view.CustomWebview;

/**
 * The in-app browser, where a bot's link button opens its page (open_in "inline browser"). Links
 * on the page open in the same view; a page of the app's own server gets the session's headers
 * (CustomWebview). Results handed to it by other screens arrive through FragmentResultHandler: a
 * code under ChatConstants.resultRequestKey fills the page address's "[code]" placeholder, and an
 * "in_app_billing" result is the reply of a purchase.
 */
public final class BrowserFragment extends Fragment {
    public static final BrowserFragmentCompanion Companion = new BrowserFragmentCompanion();
    static final String ARG_URL = "url";

    private WebView webView;

    public final BrowserViewModel getViewModel() {
        return new ViewModelProvider(this).get(BrowserViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrowserViewModel viewModel = getViewModel();
        // A page the view model still holds (after a rotation or a rewrite) wins over the argument.
        if (viewModel.url == null && getArguments() != null) {
            viewModel.url = getArguments().getString(ARG_URL);
        }
        getParentFragmentManager().setFragmentResultListener(ChatConstants.resultRequestKey, this,
                new FragmentResultHandler(this, 0));
        getParentFragmentManager().setFragmentResultListener("in_app_billing", this,
                new FragmentResultHandler(this, 1));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        webView = new CustomWebview(requireContext(), null);
        webView.setBackgroundColor(Theme.getColor("windowBackground"));
        // Bot pages are web apps.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Taps must not fall through to the chat under the browser.
        webView.setClickable(true);
        return webView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = getViewModel().url;
        if (url != null) {
            loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    /** Shows the page; before the view exists the page waits in the view model. */
    public final void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        } else {
            getViewModel().url = url;
        }
    }
}
