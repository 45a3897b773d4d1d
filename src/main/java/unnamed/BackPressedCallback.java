package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * The back key on a full-screen fragment. Kind 26 (the settings screen, a group's profile over its
 * chat): back leaves the screen to the one it was opened from; kind 1 (AddCategoryFragment): back leaves it as its close button
 * does.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final int kind;
    public final BaseFragment fragment;

    public BackPressedCallback(int kind, BaseFragment fragment) {
        super(true);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 26:
                fragment.goBack();
                break;
            case 1:
                ((AddCategoryFragment) fragment).exitScreen();
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
