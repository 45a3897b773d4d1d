package unnamed;

import android.net.Uri;

import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.StickerPackModel;
import com.pelbenix.messenger.util.AndroidUtilities;

import java.util.List;

/**
 * Work queued for later, chosen by kind; the types of owner, value and extra depend on the kind.
 * Kind 1 (owner ChatController, value the Long chatroom id, extra a ChatroomCallback; queued on
 * TaskDispatcher.chatQueue by MainActivity when a cloud message opens a chat) gets the chatroom
 * to the callback, from the store when it has been loaded before, else from the server.
 * Kind 19 (owner StickerPackManager, queued on its queue when it is made after an earlier
 * sticker update) fills the manager with the packs the account has stored.
 * Kind 0 (owner MainActivity, value the shared MIME type, extra the shared streams; the callback
 * of the picker MainActivity opens for several shared files) opens the share screen with each
 * file, read now while the sender's grant lasts; the picked chat gets each as its own message.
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
                    // A chatroom the server gave no id is reported as an error, as TaskRunnable's
                    // load does through SettingsController (a merged class still out of the knot).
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
