package unnamed;

import android.widget.CompoundButton;

/**
 * The settings screen's media switches: kind 0 GIF auto-play, kind 1 saving received media to
 * the gallery. A change the screen makes itself (suppressListener raised) is not the user's and
 * is not stored again.
 */
public final class RunnableTask implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final int kind;

    public RunnableTask(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (fragment.suppressListener) {
            return;
        }
        switch (kind) {
            case 0:
                fragment.applyAutoPlayGif(isChecked);
                break;
            case 1:
                FeatureFlags.setSaveToGallery(isChecked);
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
