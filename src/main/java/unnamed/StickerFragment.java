/*
 * Builds the panel's view from its arguments. A "message_id" argument gives a comments list with a
 * send bar. Otherwise it gives a five-column sticker grid, filled once from the installed
 * stickers, narrowed by the query argument when one is set. newInstance stores the mode and id as
 * arguments for the later view creation, except that MODE_INFO hands off to ProfileFragment's
 * factory.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.controller.ChatApi;
import com.pelbenix.messenger.controller.ContactController;
import com.pelbenix.messenger.model.StickerItem;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.comment.v2.response.CommentResponseModel;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.nasimrezvan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The panel under the chat input: a grid of the account's installed stickers, or of those
 * matching a search query (StickerSearchFragment). A tap goes to listener when the screen set
 * one, else it is sent to the open chat. In MODE_INFO the panel holds the chat's info, the profile
 * of the peer (ProfileFragment, a group's with the chat's "chatRoomId"). Given "message_id" and
 * "group_id" it holds the comments on that post of that chat.
 */
public class StickerFragment extends BaseFragment {
    public static final String TAG = "STICKER_TAG";
    public static final String INFO_TAG = "STICKER_INFO_TAG";

    public static final int MODE_INSTALLED = 1;
    public static final int MODE_INFO = 2;

    static final String ARG_MODE = "mode";
    static final String ARG_ID = "id";
    static final String ARG_QUERY = "query";

    /**
     * Must be set before a tap to take it; while null, taps are posted on the app's event bus as
     * StickerSelectedEvent.
     */
    public StickerAdapter.TapListener listener;

    /** The panel of the mode; id is the user whose stickers, or the peer whose info, it shows. */
    public static StickerFragment newInstance(int mode, long id) {
        if (mode == MODE_INFO) {
            // The id is narrowed to int here, while the other modes keep it as a long argument.
            return ProfileFragment.newInstance(ProfileFragment.MODE_USER, (int) id);
        }
        StickerFragment fragment = new StickerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        args.putLong(ARG_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A "message_id" key alone selects the comments view, whatever the mode. Both ids are
        // stored as strings, and a missing or non-numeric one makes parseLong throw while the view
        // is created.
        if (getArguments() != null && getArguments().containsKey("message_id")) {
            return comments(Long.parseLong(getArguments().getString("message_id")), Long.parseLong(getArguments().getString("group_id")));
        }
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Theme.getColor("windowBackground"));
        RecyclerView grid = new RecyclerView(requireContext());
        grid.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        StickerAdapter adapter = new StickerAdapter(BaseFragment.currentAccount, null);
        // Reads listener at tap time rather than at creation, so a listener set after the view
        // exists still receives taps.
        adapter.tapListener = json -> {
            if (listener != null) {
                listener.onStickerTap(json);
            } else {
                com.pelbenix.messenger.app.SmsApp.getEventBus().post(new StickerSelectedEvent(json));
            }
        };
        grid.setAdapter(adapter);
        root.addView(grid, LayoutParamsFactory.createFrame(-1, -1.0f));
        TextView empty = new TextView(requireContext());
        empty.setText(R.string.stickers_empty);
        empty.setTextColor(Theme.getColor("listSubTitle"));
        empty.setGravity(Gravity.CENTER);
        // The empty-state text lies over the grid in the same frame, so only its visibility
        // decides whether it hides the grid.
        root.addView(empty, LayoutParamsFactory.createFrame(-1, -1.0f));
        List<StickerItem> stickers = stickers();
        adapter.setStickers(stickers);
        // Visibility is decided once, from the list loaded at creation; nothing here updates it if
        // the stickers change later.
        empty.setVisibility(stickers.isEmpty() ? View.VISIBLE : View.GONE);
        return root;
    }

    /** The server's newest comments on the post, oldest at the top, over a field to write one. */
    private View comments(long messageId, long groupId) {
        int account = BaseFragment.currentAccount;
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Theme.getColor("windowBackground"));
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(list);
        // A height of 0 with weight 1 makes the scroll area take all height left above the bar.
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1f));
        LinearLayout bar = new LinearLayout(requireContext());
        EditText field = new EditText(requireContext());
        field.setHint(R.string.comment_hint);
        bar.addView(field, new LinearLayout.LayoutParams(0, -2, 1f));
        ImageView send = new ImageView(requireContext());
        send.setImageResource(R.drawable.ic_send);
        bar.addView(send, new LinearLayout.LayoutParams(-2, -1));
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        // Each load clears and rebuilds the list, so reloading after a send does not duplicate
        // rows. A null reply keeps whatever rows were shown before.
        Runnable load = () -> ChatApi.comments(account, messageId, groupId, 1, (data, code) -> {
            if (data == null) return;
            list.removeAllViews();
            for (CommentResponseModel comment : data.getComments()) {
                ContactUser user = ContactController.getInstance(account).getUser(comment.getUserId());
                TextView row = new TextView(list.getContext());
                // When the author is not among the account's known users, the row shows the bare
                // content without a name.
                row.setText(user == null ? comment.getContent() : user.getDisplayName() + ": " + comment.getContent());
                row.setTextColor(Theme.getColor("defaultTitle"));
                row.setPadding(24, 12, 24, 12);
                // Inserting every row at index 0 reverses the reply's order: comments A, B, C
                // arrive and show top to bottom as C, B, A.
                list.addView(row, 0);
            }
            // The placeholder is only added after the clear above, so it never sits beside comment
            // rows.
            if (data.getComments().isEmpty()) {
                TextView empty = new TextView(list.getContext());
                empty.setText(R.string.comments_empty);
                empty.setTextColor(Theme.getColor("listSubTitle"));
                empty.setGravity(Gravity.CENTER);
                list.addView(empty, new LinearLayout.LayoutParams(-1, -2));
            }
        });
        // An empty comment is not sent; a sent one clears the field and shows in the list.
        send.setOnClickListener(v -> {
            String text = field.getText().toString().trim();
            if (text.isEmpty()) return;
            // The trimmed text is what gets sent. A failed send (null data) leaves the typed text
            // in the field, so it can be sent again.
            ChatApi.comment(account, messageId, groupId, text, (data, code) -> {
                if (data != null) {
                    field.setText("");
                    load.run();
                }
            });
        });
        // Loads the comments as soon as the view is built, before any send.
        load.run();
        return root;
    }

    private List<StickerItem> stickers() {
        // Without arguments an empty bundle stands in, so no query is found and all installed
        // stickers are returned.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int account = BaseFragment.currentAccount;
        String query = args.getString(ARG_QUERY);
        if (query != null) {
            // Names match without regard to case, but emoji match the trimmed query as typed.
            // Query " Cat " gives q "cat", and the name "Happy Cat" becomes "happy cat", which
            // contains it. A query that is blank after trimming matches every sticker.
            String q = query.trim().toLowerCase(Locale.ROOT);
            List<StickerItem> found = new ArrayList<>();
            for (StickerItem item : StickerAdapter.installedStickers(account)) {
                // A missing name or emoji counts as empty, which only a blank query matches.
                String name = item.getName() == null ? "" : item.getName().toLowerCase(Locale.ROOT);
                String emoji = item.getEmoji() == null ? "" : item.getEmoji();
                if (name.contains(q) || emoji.contains(query.trim())) found.add(item);
            }
            return found;
        }
        return StickerAdapter.installedStickers(account);
    }
}
