package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

/**
 * Link-preview steps of the chat screen's composer; the constructor used tells which.
 * <ul>
 * <li>With the edited text (the input's watcher, posted on the chat action queue): the text is
 * searched for a link to preview (fetchOpenGraph).</li>
 * <li>With a link (OpenGraphListener.onLinkFound, on the main thread): that link is now the one
 * being previewed, so a message sent meanwhile carries it (searchQuery).</li>
 * <li>With the chat's newest message (updateKeyboardIcon, while the bot keyboard is up): when
 * that message carries a reply keyboard, the keyboard button shows.</li>
 * </ul>
 */
public final class OpenGraphRunnable implements Runnable {
    public final ComposeFragment fragment;
    public final Editable text;
    public final String url;
    public final MessageModel message;

    public OpenGraphRunnable(ComposeFragment fragment, Editable text) {
        this.fragment = fragment;
        this.text = text;
        this.url = null;
        this.message = null;
    }

    public OpenGraphRunnable(ComposeFragment fragment, String url) {
        this.fragment = fragment;
        this.text = null;
        this.url = url;
        this.message = null;
    }

    public OpenGraphRunnable(ComposeFragment fragment, MessageModel message) {
        this.fragment = fragment;
        this.text = null;
        this.url = null;
        this.message = message;
    }

    @Override
    public final void run() {
        if (text != null) {
            fragment.fetchOpenGraph(text);
        } else if (url != null) {
            fragment.searchQuery = url;
        } else if (message != null && fragment.getView() != null && !TextUtils.isEmpty(message.replyKeyboard)) {
            // A message that arrives once the screen has no view changes nothing.
            fragment.binding.keyboardIcon.setVisibility(View.VISIBLE);
        }
    }
}
