package unnamed;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.nasimrezvan.R;

import java.util.ArrayList;
import java.util.List;

/** Makes the call log screen that a "calllogs" profile event opens. */
public final class CallLogFactory {
    private CallLogFactory() {
    }

    public static Fragment newInstance() {
        return new CallLogFragment();
    }

    /**
     * The calls among the chats the account holds: each chat whose latest message is a call
     * ("msgCall", or "msgGroupCall" for a group call), the most recent first. A tap opens the
     * chat.
     */
    public static final class CallLogFragment extends BaseFragment {
        public final ArrayList<ChatroomModel> calls = new ArrayList<>();

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.screen_list, container, false);
            root.setBackgroundColor(Theme.getColor("windowBackground"));
            TextView title = root.findViewById(R.id.screen_title);
            title.setBackgroundColor(Theme.getColor("primaryColor"));
            title.setTextColor(Theme.getColor("toolbarTitle"));
            title.setText(R.string.ms_calls_title);

            calls.clear();
            List<String> rows = new ArrayList<>();
            for (ChatroomModel chat : ChatController.getInstance(currentAccount).getChatrooms()) {
                MessageModel last = chat.message;
                if ("msgCall".equalsIgnoreCase(last.msgType) || "msgGroupCall".equalsIgnoreCase(last.msgType)) {
                    calls.add(chat);
                    rows.add(ForwardFragment.chatTitle(chat, currentAccount) + "\n"
                            + DateFormat.getDateFormat(inflater.getContext()).format(last.date) + " "
                            + DateFormat.getTimeFormat(inflater.getContext()).format(last.date));
                }
            }
            ListView list = root.findViewById(R.id.screen_list);
            TextView empty = root.findViewById(R.id.screen_empty);
            empty.setTextColor(Theme.getColor("defaultSubTitle"));
            empty.setText(R.string.ms_no_calls);
            list.setEmptyView(empty);
            list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows));
            list.setOnItemClickListener((parent, view, position, id) ->
                    SmsApp.eventBus().post(new OpenChatArgs(0, calls.get(position).id, 0, false)));
            return root;
        }
    }
}
