/*
 * Shows one account's chats by name in a dialog and forwards the messages waiting in
 * SmsApp.forwardList to the chat that is tapped. onCreateDialog builds the list, plus a search
 * field when showSearch is set, and each edit of that field runs filter again. filter refills the
 * shown list and the adapter's names together, so a tapped position indexes shown. forward empties
 * the shared forwardList into one send to that chat and shows a toast when an update fails.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.controller.ChatController;
import com.pelbenix.messenger.controller.ChatMessageManager;
import com.pelbenix.messenger.model.ChatroomModel;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks the chat that the messages in SmsApp.forwardList go to: the account's chats, newest
 * first, optionally filtered by a search field; a tap forwards them there and closes the dialog.
 */
public class ForwardDialog extends DialogFragment {
    private static final String ARG_ACCOUNT = "account";

    /** Shows the search field over the list. */
    public boolean showSearch = true;

    /**
     * The chats now listed, in the same order as the adapter's names. List position n is
     * shown.get(n).
     */
    private final List<ChatroomModel> shown = new ArrayList<>();

    /** For the fragment manager's re-creation; the account comes back from the arguments. */
    public ForwardDialog() {
    }

    /**
     * The account is kept in the arguments, so a re-created dialog reads it back. showSearch is
     * not kept there and goes back to true.
     */
    public ForwardDialog(int account) {
        Bundle args = new Bundle();
        args.putInt(ARG_ACCOUNT, account);
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        int account = requireArguments().getInt(ARG_ACCOUNT);
        List<ChatroomModel> chats = ChatController.getInstance(account).getChatrooms();
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        ArrayAdapter<String> names = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        // showSearch is read only here, so it must be set before the dialog is created.
        if (showSearch) {
            EditText search = new EditText(requireContext());
            search.setHint(R.string.forward_search_hint);
            search.setSingleLine(true);
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    filter(chats, s.toString(), names);
                }
            });
            column.addView(search, LayoutParamsFactory.createLinear(-1, -2));
        }
        ListView list = new ListView(requireContext());
        list.setAdapter(names);
        list.setOnItemClickListener((parent, view, position, id) -> {
            forward(account, shown.get(position));
            dismiss();
        });
        column.addView(list, LayoutParamsFactory.createLinear(-1, -2));
        // With an empty query every chat is listed. Without this call the list would start empty
        // until the first edit.
        filter(chats, "", names);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.forward)
                .setView(column)
                .setNegativeButton(R.string.cancel, null);
        // The message is shown above the column, which has no rows in this case.
        if (chats.isEmpty()) builder.setMessage(R.string.forward_no_chats);
        return builder.create();
    }

    private void filter(List<ChatroomModel> chats, String query, ArrayAdapter<String> names) {
        // For example, " Ali " becomes "ali", which keeps a chat titled "Alice". A blank query
        // keeps every chat.
        String q = query.trim().toLowerCase(Locale.ROOT);
        // Both lists are cleared and refilled in the same loop, so they never fall out of step.
        shown.clear();
        names.clear();
        for (ChatroomModel chat : chats) {
            // Named as the forward screen names them: displayTitle and chatName are caches filled elsewhere.
            String title = ForwardFragment.chatTitle(chat, requireArguments().getInt(ARG_ACCOUNT));
            if (!q.isEmpty() && !title.toLowerCase(Locale.ROOT).contains(q)) continue;
            shown.add(chat);
            names.add(title);
        }
        names.notifyDataSetChanged();
    }

    private static void forward(int account, ChatroomModel chat) {
        List<MessageModel> messages = new ArrayList<>();
        // The shared list is copied and then cleared before the empty check, so the messages are
        // forwarded only once. A later forward with no new picks does nothing.
        for (Object message : SmsApp.forwardList) messages.add((MessageModel) message);
        SmsApp.forwardList.clear();
        if (messages.isEmpty()) return;
        List<Long> target = new ArrayList<>();
        target.add(chat.id);
        // The target list holds only the tapped chat.
        ChatMessageManager.getInstance(account).forwardMessages(messages, target, null,
                new ChatMessageManager.SendCallback() {
                    @Override
                    public void onAdded(MessageModel message, boolean success) {
                        // Queued: the target chat lists it from its own store.
                    }

                    @Override
                    public void onUpdated(MessageModel message, boolean success) {
                        // Only a failed update is shown. onAdded does nothing.
                        if (!success) AndroidUtilities.showToast(R.string.forward_failed);
                    }
                });
    }
}
