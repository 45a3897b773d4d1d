package unnamed;

import com.pelbenix.messenger.controller.OpenGraphController;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * The link preview of the text being typed, run on the IO dispatcher (fetchOpenGraph). The first
 * link of the text that the user has not dismissed (the blocked links) and that is not already
 * previewed is fetched; the page's Open Graph title and description (or its title tag) make the
 * preview. The listener hears the start, the link, and the preview once there is one; a page
 * that cannot be had, or has neither title nor description, gives no preview.
 */
public final class OpenGraphTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Only the head of a page holds its meta tags; a page is read no further than this.
    private static final long MAX_PAGE_BYTES = 64 * 1024;
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private static final Pattern META = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern ATTR = Pattern.compile("(property|name|content)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    public final OpenGraphController controller;
    public final String text;
    public final OpenGraphListener listener;
    /** The link previewed now ("" for none). */
    public final String currentUrl;
    /** Links whose preview the user closed. */
    public final List<String> blockedUrls;
    public final Continuation<? super Unit> completion;

    public OpenGraphTask(OpenGraphController controller, String text, OpenGraphListener listener, String currentUrl,
                         List<String> blockedUrls, Continuation<? super Unit> completion) {
        this.controller = controller;
        this.text = text;
        this.listener = listener;
        this.currentUrl = currentUrl;
        this.blockedUrls = blockedUrls;
        this.completion = completion;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        String url = null;
        for (String link : controller.extractLinks(text)) {
            if (blockedUrls == null || !blockedUrls.contains(link)) {
                url = link;
                break;
            }
        }
        if (url == null || url.equals(currentUrl)) {
            return Unit.INSTANCE;
        }
        listener.onStart();
        listener.onLinkFound(url, null);
        SubMessage preview = fetch(url);
        if (preview != null) {
            listener.onPreviewReady(preview, url, null);
        }
        return Unit.INSTANCE;
    }

    private static SubMessage fetch(String url) {
        String address = url.toLowerCase(Locale.ROOT).startsWith("http") ? url : "http://" + url;
        String page;
        try {
            Request request = new Request.Builder().url(address).get().build();
            try (Response response = client.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                BufferedSource source = body.source();
                // request() stops early at the end of a shorter page.
                source.request(MAX_PAGE_BYTES);
                page = source.getBuffer().readUtf8(Math.min(source.getBuffer().size(), MAX_PAGE_BYTES));
            }
        } catch (Exception e) {
            return null;
        }
        String title = null;
        String description = null;
        Matcher meta = META.matcher(page);
        while (meta.find()) {
            String key = null;
            String content = null;
            Matcher attr = ATTR.matcher(meta.group());
            while (attr.find()) {
                String value = attr.group(3) != null ? attr.group(3) : attr.group(4);
                if ("content".equalsIgnoreCase(attr.group(1))) {
                    content = value;
                } else {
                    key = value.toLowerCase(Locale.ROOT);
                }
            }
            if (key == null || content == null) {
                continue;
            }
            if (key.equals("og:title") || (title == null && key.equals("twitter:title"))) {
                title = content;
            } else if (key.equals("og:description")
                    || (description == null && (key.equals("description") || key.equals("twitter:description")))) {
                description = content;
            }
        }
        if (title == null) {
            Matcher tag = TITLE.matcher(page);
            if (tag.find()) {
                title = tag.group(1).trim();
            }
        }
        if ((title == null || title.isEmpty()) && (description == null || description.isEmpty())) {
            return null;
        }
        SubMessage preview = new SubMessage();
        preview.title = title == null ? "" : android.text.Html.fromHtml(title).toString();
        preview.description = description == null ? "" : android.text.Html.fromHtml(description).toString();
        return preview;
    }
}
