package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.view.camera.InstantCameraView;

/**
 * The chat screen's side of its round-video camera: a kept recording is about to become the
 * newest message, so the list is brought to its end; a cancelled one leaves the list as it is.
 */
public final class CameraViewDelegate implements InstantCameraView.Delegate {
    public final ComposeFragment fragment;

    public CameraViewDelegate(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecordFinished(int mode) {
        if (mode != 0 && fragment.getView() != null) {
            fragment.scheduleScrollToEnd();
        }
    }
}
