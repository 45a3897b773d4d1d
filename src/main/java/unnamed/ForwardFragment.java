package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.nasimrezvan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the chat that the messages chosen for forwarding (SmsApp.forwardList, filled by the chat
 * screen) go to. MainActivity opens it over an emptied back stack, from the chat screen and from
 * the share target's forward shortcut. The chosen chat opens with its forward flag set, and the
 * chat screen starts with those messages.
 */
public class ForwardFragment extends BaseFragment {
    /** The chats listed, in the order shown. */
    public final ArrayList<ChatroomModel> chats = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.screen_list, container, false);
        root.setBackgroundColor(Theme.getColor("windowBackground"));
        TextView title = root.findViewById(R.id.screen_title);
        title.setBackgroundColor(Theme.getColor("primaryColor"));
        title.setTextColor(Theme.getColor("toolbarTitle"));
        title.setText(getTitleRes());

        chats.clear();
        chats.addAll(ChatController.getInstance(currentAccount).getChatrooms());
        List<String> names = new ArrayList<>();
        for (ChatroomModel chat : chats) {
            names.add(chatTitle(chat, currentAccount));
        }
        ListView list = root.findViewById(R.id.screen_list);
        TextView empty = root.findViewById(R.id.screen_empty);
        empty.setTextColor(Theme.getColor("defaultSubTitle"));
        empty.setText(R.string.ms_no_chats);
        list.setEmptyView(empty);
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> onChatPicked(chats.get(position)));
        return root;
    }

    public int getTitleRes() {
        return R.string.ms_forward_title;
    }

    /** The chat opens in place of this screen; MainActivity takes the request from the bus. */
    public void onChatPicked(ChatroomModel chat) {
        SmsApp.eventBus().post(new OpenChatArgs(0, chat.id, 0, true));
    }

    /** The name a chat is listed under: its contact's or its own name, else its id. */
    public static String chatTitle(ChatroomModel chat, int account) {
        String name = chat.resolveChatName(account);
        if (TextUtils.isEmpty(name)) {
            name = chat.name;
        }
        return TextUtils.isEmpty(name) ? String.valueOf(chat.id) : name;
    }
}
