package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;

/**
 * Link-preview steps of the chat screen's composer, told by the constructor used: with the edited
 * text, the text is searched for a link to preview (fetchOpenGraph); with a link, it becomes the
 * one being previewed (searchQuery); with the chat's newest message, the keyboard button shows
 * when that message carries a reply keyboard.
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
