package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Run by the emoji text view once the emoji of a reply text are ready, chosen by kind. Kind 0 is
 * the reply bar's message line (the replied message, cut to 150 characters): the text is set
 * again so the loaded emoji are drawn, unless the bar has gone meanwhile.
 */
public final class ReplyTextCallback implements Runnable {
    public final ComposeFragment fragment;
    public final String text;
    public final int kind;

    public ReplyTextCallback(ComposeFragment fragment, String text, int kind) {
        this.fragment = fragment;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (fragment.getView() != null) {
                    fragment.binding.replyLayout.messageText.setFutureText(text);
                }
                break;
        }
    }
}
