package unnamed;

import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;

/**
 * The record button of the voice preview bar: a new recording starts (the screen's
 * startRecordTask, which asks for the microphone or camera first).
 */
public final class RecordStartClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    public RecordStartClickListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startRecordTask.run();
    }
}
