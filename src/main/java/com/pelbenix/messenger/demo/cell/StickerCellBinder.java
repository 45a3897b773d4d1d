/*
 * Shows a sticker message directly in the balloon: a picture request sized to 150dp square, or,
 * when no picture address can be found, a large emoji text instead. Both the picture and the emoji
 * text open the compose screen's sticker preview on tap, except while messages are being selected.
 */
package com.pelbenix.messenger.demo.cell;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.components.CustomImageView;
import com.pelbenix.messenger.util.AndroidUtilities;

import org.json.JSONObject;

import unnamed.ImageLoader;
import unnamed.LayoutParamsFactory;

/**
 * A sticker: its picture, 150dp square, without a balloon; the sticker's emoji stands in while
 * the picture has no address. A tap shows it in the chat's sticker preview, to send it here too.
 */
public final class StickerCellBinder {
    public final BaseCell cell;

    public StickerCellBinder(BaseCell cell) {
        this.cell = cell;
    }

    public void bind() {
        // The address is looked for in this order: the message's uri, then its uRL, then the "url"
        // field of its JSON data.
        String url = !TextUtils.isEmpty(cell.message.uri) ? cell.message.uri : cell.message.uRL;
        String emoji = null;
        try {
            JSONObject data = new JSONObject(cell.message.msgData);
            if (TextUtils.isEmpty(url)) {
                // The null default keeps a missing key from yielding a non-empty string.
                url = data.optString("url", null);
            }
            emoji = data.optString("emoji", null);
        } catch (Exception ignored) {
            // Sticker data that is no JSON leaves only the message's own addresses.
        }
        if (TextUtils.isEmpty(url)) {
            androidx.appcompat.widget.AppCompatTextView label = CellViews.text(cell, 48, false);
            // With neither an address nor an emoji, the localized word for a sticker is shown at
            // 48sp instead.
            label.setText(TextUtils.isEmpty(emoji) ? cell.getContext().getString(com.pelbenix.nasimrezvan.R.string.STICKER) : emoji);
            label.setOnClickListener(v -> preview(null));
            CellViews.addToBalloon(cell, label);
            return;
        }
        CustomImageView sticker = new CustomImageView(cell.getContext());
        // The lambda needs an effectively final copy, because url is reassigned above.
        String picture = url;
        sticker.setOnClickListener(v -> preview(picture));
        int side = AndroidUtilities.dp(150);
        LinearLayout.LayoutParams params = LayoutParamsFactory.createLinear(150, 150, cell.isOutgoing() ? Gravity.END : Gravity.START, 4, 4, 4, 0);
        // Putting the sticker at the footer's index keeps it above the footer; indexOfChild gives
        // -1 when the footer isn't in the balloon, and then the sticker is simply appended.
        int footer = cell.balloonLayout.indexOfChild(cell.footerLayout);
        if (footer > -1) {
            cell.balloonLayout.addView(sticker, footer, params);
        } else {
            cell.balloonLayout.addView(sticker, params);
        }
        ImageLoader.ImageRequest request = ImageLoader.ImageRequest.Companion.forView(sticker);
        request.load(url, null);
        // The bitmap is decoded at the same 150dp side in pixels, e.g. 450 on a 3x screen.
        request.resize(side, side);
        ImageLoader.enqueue(request.build());
    }

    private void preview(String picture) {
        if (cell.chatMode.fragment.isSelectionMode) {
            cell.onClickCell();
        } else {
            ComposeFragment fragment = cell.chatMode.fragment;
            // The preview gets the raw message data and the picture address, which is null for the
            // emoji label.
            fragment.showAttachPreview(fragment.binding.stickerPreview, cell.message.msgData, picture);
        }
    }
}
