package unnamed;

import com.pelbenix.messenger.model.MessageModel;

/**
 * Hears the link preview of the text being typed (OpenGraphTask): a link was found and its
 * preview is being fetched, which link it is, and the preview once it is ready. The message is
 * the one the text belongs to, null for the composer.
 */
public interface OpenGraphListener {
    void onStart();

    void onLinkFound(String url, MessageModel message);

    void onPreviewReady(SubMessage preview, String url, MessageModel message);
}
