package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.model.MessageModel;

/**
 * A row of the chat's message list that is not a message cell view of its own (BaseCell, BotCell)
 * but still shows one message; the screen reads the message from it.
 */
public class MessageHolder extends RecyclerView.ViewHolder {
    public MessageModel message;

    public MessageHolder(View itemView) {
        super(itemView);
    }
}
