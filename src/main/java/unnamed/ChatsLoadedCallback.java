package unnamed;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.ChatroomModel;

import java.util.List;

/**
 * Takes chats loaded off the main thread, on the main thread, by kind: 2 AddCategoryFragment's
 * first page. The folder's chats start chosen; a tap on a row chooses or drops it, and the count
 * chosen goes out (ChatCountEvent).
 */
public final class ChatsLoadedCallback {
    public final AddCategoryFragment fragment;
    public final int kind;

    public ChatsLoadedCallback(AddCategoryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    public void onChatsLoaded(List<ChatroomModel> chats) {
        switch (kind) {
            case 2:
                fragment.binding.progressBar.setVisibility(android.view.View.GONE);
                fragment.selected.addAll(FolderManager.getInstance(BaseFragment.currentAccount).getChats(fragment.categoryId));
                fragment.adapter = new FolderListAdapter(fragment.mainActivity, fragment.items, position -> {
                    FolderItem chat = fragment.items.get(position);
                    chat.checked = !chat.checked;
                    if (chat.checked) {
                        fragment.selected.add(chat.id);
                    } else {
                        fragment.selected.remove(chat.id);
                    }
                    fragment.adapter.notifyItemChanged(position);
                    SmsApp.eventBus().post(new ChatCountEvent(fragment.selected.size()));
                });
                fragment.binding.recyclerView.setAdapter(fragment.adapter);
                fragment.showChats(chats, AddCategoryFragment.PAGE_SIZE);
                SmsApp.eventBus().post(new ChatCountEvent(fragment.selected.size()));
                break;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
