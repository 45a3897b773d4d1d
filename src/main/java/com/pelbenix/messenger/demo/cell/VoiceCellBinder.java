package com.pelbenix.messenger.demo.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.ColorUtils;

import com.pelbenix.messenger.emoji_library.ui.EmojiTextViewFixed;
import com.pelbenix.messenger.util.AndroidUtilities;

import unnamed.LayoutParamsFactory;
import unnamed.VoiceDataEntity;

/**
 * A voice message: beside the play button, a bar of how much was played and the length (or the
 * position while it plays). The message's stored text, when it has one, is shown as its caption.
 */
public final class VoiceCellBinder {
    public final BaseCell cell;
    public WaveformView waveformView;
    public EmojiTextViewFixed durationView;
    private VoiceDataEntity voiceData;

    public VoiceCellBinder(BaseCell cell) {
        this.cell = cell;
    }

    public void setVoiceData(VoiceDataEntity voiceData) {
        this.voiceData = voiceData;
    }

    /** The voice message's text, or null when it has none. */
    public VoiceDataEntity getTranscription() {
        return voiceData != null && voiceData.getText() != null && !voiceData.getText().isEmpty() ? voiceData : null;
    }

    public void bind() {
        waveformView = new WaveformView(cell.getContext());
        waveformView.color = CellViews.textColor(cell);
        cell.controlHolder.addView(waveformView, LayoutParamsFactory.createFrame(160, CellViews.AFTER_BUTTON, 10, 8, 0, 12, Gravity.TOP | Gravity.START));
        durationView = new EmojiTextViewFixed(cell.getContext());
        durationView.setTextColor(CellViews.textColor(cell));
        durationView.setTextSize(1, 11);
        cell.controlHolder.addView(durationView, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.WRAP_CONTENT, CellViews.AFTER_BUTTON, 0, 8, 2, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        refresh();
    }

    /** Writes the length and the played part from the message, e.g. once its file arrived. */
    public void refresh() {
        if (waveformView == null) {
            return;
        }
        waveformView.max = cell.message.mediaDuration;
        waveformView.setProgress(cell.message.getMediaSeek());
        waveformView.setEnabled(cell.message.isDownloaded);
        durationView.setText(AndroidUtilities.formatDuration(cell.message.mediaDuration));
    }

    /**
     * The played part of a voice message as a filled bar over a faint one. Progress and max are
     * milliseconds.
     */
    public static final class WaveformView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF bar = new RectF();
        public int color;
        public float max;
        private float progress;

        public WaveformView(Context context) {
            super(context);
        }

        public float getProgress() {
            return progress;
        }

        public void setProgress(float progress) {
            this.progress = progress;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = getHeight() / 2f;
            bar.set(0, 0, getWidth(), getHeight());
            paint.setColor(ColorUtils.setAlphaComponent(color, isEnabled() ? 70 : 40));
            canvas.drawRoundRect(bar, radius, radius, paint);
            if (max > 0 && progress > 0) {
                bar.right = getWidth() * Math.min(1f, progress / max);
                paint.setColor(color);
                canvas.drawRoundRect(bar, radius, radius, paint);
            }
        }
    }
}
