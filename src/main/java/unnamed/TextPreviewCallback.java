package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Run by the emoji text view once the emoji of a preview text are ready, chosen by kind. Kind 2 is
 * the forward panel's subtitle (the first forwarded message, cut to 150 characters): the text is
 * set again so the loaded emoji are drawn, unless the panel has gone meanwhile.
 */
public final class TextPreviewCallback implements Runnable {
    public final ComposeFragment fragment;
    public final String text;
    public final int kind;

    public TextPreviewCallback(ComposeFragment fragment, String text, int kind) {
        this.fragment = fragment;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                if (fragment.getView() != null) {
                    fragment.binding.forwardPanelContent.subtitleText.setFutureText(text);
                }
                break;
        }
    }
}
