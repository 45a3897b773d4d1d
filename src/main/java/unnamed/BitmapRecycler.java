package unnamed;

import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.customView.CustomImageView;
import com.pelbenix.messenger.model.MessageModel;

/**
 * A round video message: its round picture, and on a tap the video itself playing in the same
 * circle. Only one round video plays at a time; starting one stops the others. The picture is
 * loaded again whenever its bitmap was recycled under it.
 */
public final class BitmapRecycler {
    public final BaseCell cell;
    public final CustomImageView picture;
    private VideoView video;

    public BitmapRecycler(BaseCell cell) {
        this.cell = cell;
        MessageModel message = cell.message;
        ChatMessageManager.getInstance(cell.accountId).prepareMessage(message);
        int side = message.getPreferredSize();
        picture = new CustomImageView(cell.getContext(), side, side, side / 2f, false, new ImageHolder(this));
        cell.controlHolder.addView(picture, new FrameLayout.LayoutParams(side, side));
        reload();
        cell.controlHolder.setOnClickListener(v -> onTap());
    }

    /** Loads the round picture: the local file's frame when there is one, else the thumbnail. */
    public void reload() {
        cell.loadImage(cell.message, picture, true);
    }

    private void onTap() {
        if (cell.chatMode.fragment.isSelectionMode) {
            cell.onClickCell();
        } else if (video != null) {
            stop();
        } else if (cell.message.isDownloaded && !TextUtils.isEmpty(cell.message.uri)) {
            play();
        }
    }

    private void play() {
        SmsApp.getEventBus().post(new RoundVideoPlayEvent(cell.message.id));
        video = new VideoView(cell.getContext());
        video.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        video.setClipToOutline(true);
        video.setVideoPath(cell.message.getFilePath());
        video.setOnCompletionListener(mp -> stop());
        cell.controlHolder.addView(video, new FrameLayout.LayoutParams(picture.width, picture.height));
        video.start();
    }

    /** Stops the video, if it plays, and shows the picture again. */
    public void stop() {
        if (video != null) {
            video.stopPlayback();
            cell.controlHolder.removeView(video);
            video = null;
        }
    }

    /** The cell left the screen: nothing may keep playing in it. */
    public void release() {
        stop();
    }
}
