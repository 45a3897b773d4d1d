package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * Run by the emoji text view once the emoji of the header's title are ready, chosen by kind. Kind
 * 0 is the chat's title in the header: it is drawn again so the loaded emoji show.
 */
public final class TitleUpdateCallback implements Runnable {
    public final ComposeFragment fragment;
    public final int kind;

    public TitleUpdateCallback(ComposeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                if (fragment.getView() != null && fragment.actionMode != null) {
                    fragment.actionMode.title.invalidate();
                }
                break;
        }
    }
}
