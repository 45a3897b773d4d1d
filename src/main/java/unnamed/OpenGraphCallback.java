package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * The preview of the typed link is ready (OpenGraphListener.onPreviewReady): it is kept as the
 * preview a sent message carries (chatInfo, for that link) and shown in the link panel. A preview
 * that arrives once the screen has no view is dropped.
 */
public final class OpenGraphCallback implements Runnable {
    public final ComposeFragment fragment;
    public final SubMessage preview;
    public final String url;

    public OpenGraphCallback(ComposeFragment fragment, SubMessage preview, String url) {
        this.fragment = fragment;
        this.preview = preview;
        this.url = url;
    }

    @Override
    public final void run() {
        if (fragment.getView() == null || preview == null) {
            return;
        }
        fragment.chatInfo = preview;
        fragment.searchQuery = url;
        fragment.setLinkPanel(true, false);
    }
}
