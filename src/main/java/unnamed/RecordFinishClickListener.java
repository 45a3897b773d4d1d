package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.util.AudioHelper;

/**
 * The send button of the recorded voice's preview bar: the recording goes out as onPause finishes
 * one (a round video through the camera, a voice note as a voice message), and the record panel
 * closes.
 */
public final class RecordFinishClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    public RecordFinishClickListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (!fragment.hasDraft) {
            return;
        }
        fragment.dragOffset = -1;
        if (fragment.isAudioMode && fragment.binding.videoButton.getTag() != null) {
            fragment.handleCameraAction(1);
        } else {
            String path = AudioHelper.getInstance().getRecordPath();
            if (!TextUtils.isEmpty(path)) {
                fragment.sendVoice(path);
            }
        }
        fragment.hasDraft = false;
        fragment.toggleRecordAnimation();
    }
}
