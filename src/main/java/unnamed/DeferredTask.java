package unnamed;

import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.StickerPackModel;

/**
 * Work queued for later, chosen by kind; the types of owner, value and extra depend on the kind.
 * Kind 1 (owner ChatController, value the Long chatroom id, extra a ChatroomCallback; queued on
 * TaskDispatcher.chatQueue by MainActivity when a cloud message opens a chat) gets the chatroom
 * to the callback, from the store when it has been loaded before, else from the server.
 * Kind 19 (owner StickerPackManager, queued on its queue when it is made after an earlier
 * sticker update) fills the manager with the packs the account has stored.
 * Not written yet: kind 0 (MainActivity's picker callback for several shared files) depends on
 * what MediaPicker hands its callback and on the share screen, neither of which exists.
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
