package unnamed;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.CellViews;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.MediaPlayerController;
import com.pelbenix.messenger.view.MusicSeekBar;

/**
 * An audio (music) message: the file's name, a seek bar while it plays and the time. Dragging the
 * bar of the playing track moves the player, and the bar goes on from there.
 */
public final class AudioCellBinder {
    public BaseCell cell;
    public MusicSeekBar seekBar;
    public AppCompatTextView durationView;
    private AppCompatTextView titleView;

    public void bind() {
        titleView = CellViews.text(cell, 14, true);
        titleView.setText(CellViews.fileName(cell.message));
        cell.controlHolder.addView(titleView, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.WRAP_CONTENT, CellViews.AFTER_BUTTON, 2, 8, 0, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        seekBar = new MusicSeekBar(cell.getContext());
        seekBar.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    cell.message.mediaSeek = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                MediaPlayerController player = MediaPlayerController.getInstance();
                if (player.getPlayingMessage().id == cell.message.id) {
                    player.seekTo(bar.getProgress());
                }
            }
        });
        cell.controlHolder.addView(seekBar, LayoutParamsFactory.createFrame(176, CellViews.AFTER_BUTTON - 8, 0, 0, 0, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.START));
        durationView = CellViews.text(cell, 11, false);
        cell.controlHolder.addView(durationView, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.WRAP_CONTENT, CellViews.AFTER_BUTTON, 0, 8, 2, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        setPlaying(false);
        refreshDuration();
    }

    /** The seek bar shows only while this track plays; else it stops going on by itself. */
    public void setPlaying(boolean playing) {
        if (!playing) seekBar.cancelAnimation();
        seekBar.setVisibility(playing ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        titleView.setVisibility(playing ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
    }

    /** The length, or where a paused track stands of it. */
    public void refreshDuration() {
        long seek = (long) cell.message.getMediaSeek();
        durationView.setText(seek > 0
                ? AndroidUtilities.formatDuration(seek) + " / " + AndroidUtilities.formatDuration(cell.message.mediaDuration)
                : AndroidUtilities.formatDuration(cell.message.mediaDuration));
    }
}
