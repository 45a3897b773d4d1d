package unnamed;

/** Kind 0: puts the settings screen's list back where onPause left it. */
public final class PostScrollRunnable implements Runnable {
    public final SettingsFragment fragment;
    public final int kind;

    public PostScrollRunnable(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        fragment.binding.scrollView.scrollTo(fragment.scrollX, fragment.scrollY);
    }
}
