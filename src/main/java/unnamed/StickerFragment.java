package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.model.StickerItem;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.nasimrezvan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The panel under the chat input: a grid of the account's installed stickers, or of those
 * matching a search query (StickerSearchFragment). A tap goes to listener when the screen set
 * one, else it is sent to the open chat. In MODE_INFO the panel holds the chat's info, the profile
 * of the peer (ProfileFragment, a group's with the chat's "chatRoomId").
 */
public class StickerFragment extends BaseFragment {
    public static final String TAG = "STICKER_TAG";
    public static final String INFO_TAG = "STICKER_INFO_TAG";

    public static final int MODE_INSTALLED = 1;
    public static final int MODE_INFO = 2;

    static final String ARG_MODE = "mode";
    static final String ARG_ID = "id";
    static final String ARG_QUERY = "query";

    public StickerAdapter.TapListener listener;

    /** The panel of the mode; id is the user whose stickers, or the peer whose info, it shows. */
    public static StickerFragment newInstance(int mode, long id) {
        if (mode == MODE_INFO) {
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
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Theme.getColor("windowBackground"));
        RecyclerView grid = new RecyclerView(requireContext());
        grid.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        StickerAdapter adapter = new StickerAdapter(BaseFragment.currentAccount, null);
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
        root.addView(empty, LayoutParamsFactory.createFrame(-1, -1.0f));
        List<StickerItem> stickers = stickers();
        adapter.setStickers(stickers);
        empty.setVisibility(stickers.isEmpty() ? View.VISIBLE : View.GONE);
        return root;
    }

    private List<StickerItem> stickers() {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int account = BaseFragment.currentAccount;
        String query = args.getString(ARG_QUERY);
        if (query != null) {
            String q = query.trim().toLowerCase(Locale.ROOT);
            List<StickerItem> found = new ArrayList<>();
            for (StickerItem item : StickerAdapter.installedStickers(account)) {
                String name = item.getName() == null ? "" : item.getName().toLowerCase(Locale.ROOT);
                String emoji = item.getEmoji() == null ? "" : item.getEmoji();
                if (name.contains(q) || emoji.contains(query.trim())) found.add(item);
            }
            return found;
        }
        return StickerAdapter.installedStickers(account);
    }
}
