package unnamed;

import android.text.Editable;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Link-preview steps of the chat screen's composer; the constructor used tells which.
 * <ul>
 * <li>With the edited text (the input's watcher, posted on the chat action queue): the text is
 * searched for a link to preview (fetchOpenGraph).</li>
 * <li>With a link (OpenGraphListener.onLinkFound, on the main thread): that link is now the one
 * being previewed, so a message sent meanwhile carries it (searchQuery).</li>
 * </ul>
 */
public final class OpenGraphRunnable implements Runnable {
    public final ComposeFragment fragment;
    public final Editable text;
    public final String url;

    public OpenGraphRunnable(ComposeFragment fragment, Editable text) {
        this.fragment = fragment;
        this.text = text;
        this.url = null;
    }

    public OpenGraphRunnable(ComposeFragment fragment, String url) {
        this.fragment = fragment;
        this.text = null;
        this.url = url;
    }

    @Override
    public final void run() {
        if (text != null) {
            fragment.fetchOpenGraph(text);
        } else if (url != null) {
            fragment.searchQuery = url;
        }
    }
}
