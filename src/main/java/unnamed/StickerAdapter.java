package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.StickerItem;
import com.pelbenix.messenger.model.StickerPackModel;
import com.pelbenix.messenger.util.AndroidUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Stickers as tappable images: the chat input's suggestion strip (the installed stickers whose
 * emoji is the one typed) and the sticker panels' grids. A tap sends the sticker, as JSON, through
 * StickerSelectedEvent, or hands it to the panel that asked for taps.
 */
public final class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {
    /** onSelected(true) when the strip has stickers to show, false when it has none. */
    public interface Callback {
        void onSelected(boolean hasStickers);
    }

    /** Gets a tapped sticker instead of the event (a panel with its own listener). */
    public interface TapListener {
        void onStickerTap(String stickerJson);
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    public final int account;
    private final Callback callback;
    public TapListener tapListener;
    private final List<StickerItem> items = new ArrayList<>();

    public StickerAdapter(int account, Callback callback) {
        this.account = account;
        this.callback = callback;
    }

    /** The stickers of the account's installed packs. */
    public static List<StickerItem> installedStickers(int account) {
        List<StickerItem> out = new ArrayList<>();
        StickerPackManager manager = account >= 0 && account < StickerPackManager.instances.length
                ? StickerPackManager.instances[account] : null;
        if (manager == null) return out;
        for (Object value : manager.packsById.values()) {
            if (value instanceof StickerPackModel && ((StickerPackModel) value).getInstalled() != 0) {
                out.addAll(((StickerPackModel) value).getStickerItems());
            }
        }
        return out;
    }

    /** Fills the strip with the installed stickers for the emoji text is (surrounding spaces ignored). */
    public void search(String text) {
        String emoji = text == null ? "" : text.trim();
        List<StickerItem> found = new ArrayList<>();
        if (!emoji.isEmpty() && EmojiProcessor.isEmojiOnly(emoji)) {
            for (StickerItem item : installedStickers(account)) {
                if (item.getEmoji() != null && item.getEmoji().contains(emoji)) found.add(item);
            }
        }
        AndroidUtilities.runOnUIThread(() -> setStickers(found));
    }

    public void setStickers(List<StickerItem> stickers) {
        items.clear();
        items.addAll(stickers);
        notifyDataSetChanged();
        if (callback != null) callback.onSelected(!items.isEmpty());
    }

    static String imageUrl(StickerItem item) {
        if (item.getFile() == null) return null;
        return item.getFile().getStatic().getImage128().getWebpUrl();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        int size = AndroidUtilities.dp(64);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        int pad = AndroidUtilities.dp(4);
        image.setPadding(pad, pad, pad, pad);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new Holder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StickerItem item = items.get(position);
        Glide.with(holder.image).load(imageUrl(item)).into(holder.image);
        holder.image.setContentDescription(item.getEmoji());
        holder.image.setOnClickListener(v -> {
            String json = SmsApp.getJsonParser().toJson(item);
            if (tapListener != null) {
                tapListener.onStickerTap(json);
            } else {
                SmsApp.getEventBus().post(new StickerSelectedEvent(json));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
