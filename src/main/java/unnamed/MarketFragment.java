package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbenix.messenger.controller.AccountManager2;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.nasimrezvan.R;

import java.util.Collections;

/**
 * The market: a web page of the server's market, for the whole market (main screen), a chat's
 * market or the sticker store (chat screen), one sticker pack, a bot's page (with the request a
 * bot link carried) or a link a message gave. The page is under the server's base URL; requests to
 * it carry the account's token, as every call to the server does.
 */
public class MarketFragment extends BaseFragment {
    /** The Kotlin-style factory the main and chat screens call. */
    public static final Companion Companion = new Companion();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.screen_market, container, false);
        root.setBackgroundColor(Theme.getColor("windowBackground"));
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        TextView title = root.findViewById(R.id.screen_title);
        title.setBackgroundColor(Theme.getColor("primaryColor"));
        title.setTextColor(Theme.getColor("toolbarTitle"));
        String header = args.getString("headerTitle");
        title.setText(TextUtils.isEmpty(header) ? getString(R.string.ms_market_title) : header);

        View progress = root.findViewById(R.id.market_progress);
        // Only the main market's first load, asked for with isLoading, shows the spinner.
        progress.setVisibility(args.getBoolean("isLoading", true) ? View.VISIBLE : View.GONE);
        WebView web = root.findViewById(R.id.market_web);
        web.setBackgroundColor(Theme.getColor("windowBackground"));
        enableScripts(web);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (args.getBoolean("isLoading", true)) {
                    progress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        String url = pageUrl(args);
        if (url.startsWith(ApiHosts.baseUrl)) {
            String token = AccountManager2.getInstance(currentAccount).getToken();
            web.loadUrl(url, Collections.singletonMap("token", token == null ? "" : token));
        } else {
            web.loadUrl(url);
        }
        return root;
    }

    /** The market's pages are scripted web apps. */
    @SuppressLint("SetJavaScriptEnabled")
    public static void enableScripts(WebView web) {
        web.getSettings().setJavaScriptEnabled(true);
    }

    /** The page the arguments name; a given link wins. */
    public static String pageUrl(Bundle args) {
        String link = args.getString("marketLink");
        if (!TextUtils.isEmpty(link)) {
            return link;
        }
        Uri.Builder page = Uri.parse(ApiHosts.baseUrl).buildUpon().appendPath("market");
        String botId = args.getString("botId");
        if (args.getBoolean("stickerMode")) {
            page.appendPath("stickers");
            if (!TextUtils.isEmpty(args.getString("name"))) {
                page.appendPath(args.getString("name"));
            }
        } else if (!TextUtils.isEmpty(botId)) {
            page.appendPath("bot").appendPath(botId);
            if (!TextUtils.isEmpty(args.getString("request"))) {
                page.appendQueryParameter("request", args.getString("request"));
            }
        }
        if (args.getLong("chatId") != 0) {
            page.appendQueryParameter("chatId", String.valueOf(args.getLong("chatId")));
        }
        return page.build().toString();
    }

    public static MarketFragment withArguments(Bundle args) {
        MarketFragment fragment = new MarketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static final class Companion {
        private Companion() {
        }

        /** The market of a chat, or its sticker store with stickerMode. */
        public MarketFragment forChat(long chatId, boolean stickerMode) {
            return newInstance(stickerMode, chatId);
        }

        /** The whole market, opened from the main screen. */
        public MarketFragment forMain(boolean isLoading) {
            Bundle args = new Bundle();
            args.putBoolean("isLoading", isLoading);
            return withArguments(args);
        }

        /** A bot's start page. */
        public MarketFragment forBot(String botId) {
            return forBotRequest(botId, null);
        }

        /** A bot's page for the request a bot link carried. */
        public MarketFragment forBotRequest(String botId, String request) {
            Bundle args = new Bundle();
            args.putString("botId", botId);
            args.putString("request", request);
            return withArguments(args);
        }

        public MarketFragment newInstance(boolean stickerMode, long chatId) {
            Bundle args = new Bundle();
            args.putBoolean("stickerMode", stickerMode);
            args.putLong("chatId", chatId);
            return withArguments(args);
        }

        /** The sticker store (stickerMode) or the market, from the chat screen. */
        public MarketFragment newInstance(boolean stickerMode) {
            return newInstance(stickerMode, 0L);
        }
    }
}
