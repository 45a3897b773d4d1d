package unnamed;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.messenger.util.HttpRequester;

/**
 * The reply to fetchGroupDetail's summary request (/groupDetail/{id}.json?summary=true). The body
 * is parsed on the network queue into the group's chatroom, as the screen's loadGroupTask does;
 * if that group is still the open chat and the screen still has its view, the detail counts as
 * loaded and the header's subtitle (members, online) is redrawn from it.
 */
public final class GroupDetailCallback implements HttpRequester.RequestCallback {
    public final ComposeFragment fragment;
    public final long groupId;

    public GroupDetailCallback(ComposeFragment fragment, long groupId) {
        this.fragment = fragment;
        this.groupId = groupId;
    }

    @Override
    public final void onSuccess(HttpResponse response) {
        if (android.text.TextUtils.isEmpty(response.body)) {
            return;
        }
        int account = BaseFragment.currentAccount;
        ChatroomCallback callback = new ChatroomCallback() {
            @Override
            public void onChatroomLoaded(ChatroomModel chatroom, boolean updated) {
                AndroidUtilities.runOnUIThread(() -> {
                    if (ChatController.getInstance(account).chatId == groupId && fragment.getView() != null) {
                        fragment.isGroupDetailLoaded = true;
                        fragment.updateSubtitle();
                    }
                }, 0L);
            }

            @Override
            public void onError(HttpResponse error) {
                // The summary is refreshed on the next fetch; the header keeps what it shows.
            }
        };
        TaskDispatcher.networkQueue.postRunnable(new GroupDetailParser(response.body, account, callback), 0L);
    }

    @Override
    public final void onFailure(HttpResponse response) {
        // The summary is refreshed on the next fetch; the header keeps what it shows.
    }
}
