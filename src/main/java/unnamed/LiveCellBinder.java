package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.demo.cell.CellViews;
import com.pelbenix.messenger.model.DataMsgLiveStreamingModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.nasimrezvan.R;

/**
 * A live-stream message: the live label in the balloon, made as soon as the binder is; a tap on it
 * watches the stream while it runs.
 */
public final class LiveCellBinder {
    public final BaseCell cell;

    public LiveCellBinder(BaseCell cell) {
        this.cell = cell;
        AppCompatTextView label = CellViews.text(cell, 14, true);
        label.setText("\u25CF " + cell.getContext().getString(R.string.live_streaming));
        label.setOnClickListener(v -> {
            if (cell.chatMode.fragment.isSelectionMode) {
                cell.onClickCell();
            } else {
                watch(cell.chatMode.fragment, cell.message);
            }
        });
        CellViews.addToBalloon(cell, label);
    }

    /** Opens the player on the stream a live message announces, unless the stream has ended. */
    public static void watch(ComposeFragment fragment, MessageModel message) {
        try {
            DataMsgLiveStreamingModel data = SmsApp.getJsonParser().parse(DataMsgLiveStreamingModel.class, message.msgData);
            if (data != null && data.getStatus()) {
                fragment.openLivePlayer(data.getHlsUrl(), message.from.userId, message.serverId,
                        ChatController.getInstance(BaseFragment.currentAccount).chatId);
            }
        } catch (Exception ignored) {
            // Data that is no live stream's plays nothing.
        }
    }
}
