package unnamed;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.util.AndroidUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * A read of the account's chat store on a controller thread, by kind: 3 the chats up to the given
 * page (AddCategoryFragment.PAGE_SIZE each, the most recently active first), handed to the
 * callback on the main thread.
 */
public final class DatabaseTask implements Runnable {
    public final ChatController store;
    public final int page;
    public final ChatsLoadedCallback callback;
    public final int kind;

    public DatabaseTask(ChatController store, int page, ChatsLoadedCallback callback, int kind) {
        this.store = store;
        this.page = page;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                List<ChatroomModel> chats = store.getChatrooms();
                List<ChatroomModel> loaded = new ArrayList<>(chats.subList(0, Math.min(chats.size(), page * AddCategoryFragment.PAGE_SIZE)));
                AndroidUtilities.runOnUiThread(() -> callback.onChatsLoaded(loaded));
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
