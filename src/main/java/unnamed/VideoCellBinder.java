/*
 * Builds a video message's picture inside a cell's control holder and reloads it when asked. bind
 * prepares the message through ChatMessageManager, adds a center-cropped image sized from the
 * message, adds a length label in the bottom-start corner when the message has one, sets a play
 * click listener on the holder, then calls refresh. refresh loads the media into that image, hides
 * the play button when the message has a uri, and posts the thumbnail callback if one is set. The
 * callback can be set before or after bind; both paths post it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * A video message: its picture at the preferred size with the length in a corner; a tap plays it.
 */
public final class VideoCellBinder {
    public final BaseCell cell;
    public CustomImageView thumbnailView;
    private Runnable thumbnailCallback;

    public VideoCellBinder(BaseCell cell) {
        this.cell = cell;
    }

    /** Runs each time the picture has been asked for, once the view is laid out. */
    public void setThumbnailCallback(Runnable callback) {
        // Kept so that each later refresh posts it again.
        this.thumbnailCallback = callback;
        // Before bind there is no view to post to, so the callback only waits for the first
        // refresh.
        if (thumbnailView != null) {
            thumbnailView.post(callback);
        }
    }

    public void bind() {
        // The message is prepared before any view reads its size, length or media.
        ChatMessageManager.getInstance(cell.accountId).prepareMessage(cell.message);
        thumbnailView = new CustomImageView(cell.getContext());
        thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.controlHolder.addView(thumbnailView, new FrameLayout.LayoutParams(cell.message.getPreferredSize(), cell.message.getPreferredCount()));
        // A length of zero or less gets no label at all.
        if (cell.message.mediaDuration > 0) {
            AppCompatTextView duration = new AppCompatTextView(cell.getContext());
            duration.setTextColor(0xFFFFFFFF);
            duration.setTextSize(1, 11);
            duration.setShadowLayer(2, 0, 0, 0xFF000000);
            duration.setText(AndroidUtilities.formatDuration(cell.message.mediaDuration));
            cell.controlHolder.addView(duration, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.WRAP_CONTENT, 6, 0, 0, 4, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        }
        cell.controlHolder.setOnClickListener(new PlayClickListener(cell, 12));
        // Runs last, once thumbnailView is set; before that, refresh returns at once.
        refresh();
    }

    /** Loads the picture again: the local file's frame once downloaded, else the thumbnail. */
    public void refresh() {
        if (thumbnailView == null) {
            return;
        }
        cell.loadMedia(thumbnailView);
        // A non-empty uri means the message has a local file, so the play button holder is hidden.
        if (!TextUtils.isEmpty(cell.message.uri) && cell.playButtonHolder != null) {
            cell.playButtonHolder.setVisibility(android.view.View.GONE);
        }
        if (thumbnailCallback != null) {
            // Posting rather than calling directly runs the callback after the view has been laid
            // out.
            thumbnailView.post(thumbnailCallback);
        }
    }
}
