package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AudioHelper;

import static unnamed.BaseFragment.currentAccount;

/**
 * The play button of the recorded voice's preview bar: the recording (finished first if it still
 * runs) is played through the screen's player, resuming where a pause left it, and the bar shows
 * its pause button instead. RecordPreviewToggleClickListener and RecordPlayClickListener share
 * the two steps below.
 */
public final class RecordPreviewClickListener implements View.OnClickListener {
    public final ComposeFragment fragment;

    public RecordPreviewClickListener(ComposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        play(fragment);
    }

    /** Plays the recording; a preview paused before goes on from where it stopped. */
    static void play(ComposeFragment fragment) {
        AudioHelper helper = AudioHelper.getInstance();
        String path = helper.getRecordPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        MessageModel current = helper.getCurrentMessage();
        if (current == null || !path.equals(current.uri)) {
            // The player plays messages: the recording goes in as an unsent voice message.
            current = new MessageModel();
            current.msgType = "msgVoice";
            current.uri = path;
        }
        helper.play(current, currentAccount);
        showPlaying(fragment, true);
    }

    /** Pauses the preview of the recording, if that is what plays. */
    static void pause(ComposeFragment fragment) {
        AudioHelper helper = AudioHelper.getInstance();
        MessageModel current = helper.getCurrentMessage();
        if (current != null && current.uri != null && current.uri.equals(helper.recordPath)) {
            helper.pause();
        }
        showPlaying(fragment, false);
    }

    /** Whether the preview plays now, as the recording's own player would have it. */
    static boolean isPlaying() {
        AudioHelper helper = AudioHelper.getInstance();
        MessageModel current = helper.getCurrentMessage();
        return helper.isPlaying() && current != null && current.uri != null
                && current.uri.equals(helper.recordPath);
    }

    private static void showPlaying(ComposeFragment fragment, boolean playing) {
        LayoutComposeVoicePreviewBarBinding bar = fragment.binding.voicePreviewBar;
        bar.playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
        bar.pauseButton.setVisibility(playing ? View.VISIBLE : View.GONE);
    }
}
