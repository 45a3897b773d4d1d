package unnamed;

import android.net.Uri;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.StickerPackModel;
import com.pelbenix.messenger.util.AndroidUtilities;

import java.util.List;

/**
 * Work queued for later, chosen by kind. Kind 0 (MainActivity, MIME type, shared streams) opens
 * the share screen with the shared files. Kind 1 (ChatController, chatroom id, ChatroomCallback)
 * gets the chatroom to the callback, from the store or else the server. Kind 19
 * (StickerPackManager) fills the manager with the account's stored packs.
 */
public final class DeferredTask implements Runnable {
    public final Object owner;
    public final Object value;
    public final int kind;
    public final Object extra;

    public DeferredTask(Object owner, Object value, int kind, Object extra) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
        this.extra = extra;
    }

    public DeferredTask(Object owner, int kind) {
        this(owner, null, kind, null);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                StringBuilder paths = new StringBuilder();
                for (Object stream : (List<?>) extra) {
                    String path = stream instanceof Uri ? AndroidUtilities.getPath((Uri) stream) : null;
                    if (path != null) {
                        paths.append(paths.length() > 0 ? "\n" : "").append(path);
                    }
                }
                if (paths.length() > 0) {
                    ((MainActivity) owner).showShareFragment((String) value, paths.toString(), null);
                }
                break;
            }
            case 1: {
                ChatController controller = (ChatController) owner;
                Long chatroomId = (Long) value;
                ChatroomCallback callback = (ChatroomCallback) extra;
                ChatroomModel chatroom = controller.getChatroom(chatroomId);
                // A last update of 0 marks a chatroom the store knows only by id, never loaded.
                // A loaded one goes to the callback at once, on this queue's thread.
                if (chatroom.lastUpdateNanos != 0) {
                    callback.onChatroomLoaded(chatroom, false);
                } else {
                    // A chatroom the server gave no id is reported as an error.
                    controller.loadChatroom(chatroomId, new ChatroomCallback() {
                        @Override
                        public void onChatroomLoaded(ChatroomModel loaded, boolean updated) {
                            if (loaded.id > 0L) {
                                callback.onChatroomLoaded(loaded, updated);
                            } else {
                                callback.onError(null);
                            }
                        }

                        @Override
                        public void onError(HttpResponse error) {
                            callback.onError(error);
                        }
                    });
                }
                break;
            }
            case 19: {
                StickerPackManager manager = (StickerPackManager) owner;
                for (StickerPackModel pack : CoroutineScopes.getInstance(manager.accountId).getStickerPacks()) {
                    manager.packsById.put(pack.getId(), pack);
                    manager.packKeysByName.put(pack.getName(), pack.getId());
                }
                break;
            }
        }
    }
}
