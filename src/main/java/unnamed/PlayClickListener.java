package unnamed;

import android.view.View;

import com.pelbenix.messenger.demo.cell.BaseCell;

/**
 * A tap on a video's picture: plays the video (the local file when downloaded, else streamed),
 * or toggles the message while messages are being selected.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final BaseCell cell;

    public PlayClickListener(BaseCell cell, int kind) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        if (cell.chatMode.fragment.isSelectionMode) {
            cell.onClickCell();
            return;
        }
        String source = android.text.TextUtils.isEmpty(cell.message.uri) ? cell.message.uRL : cell.message.uri;
        cell.chatMode.fragment.openVideoPlayer(cell.message.serverId, source);
    }
}
