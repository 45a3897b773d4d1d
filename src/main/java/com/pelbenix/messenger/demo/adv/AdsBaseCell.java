/*
 * Builds a vertical ad card with three text views: a fixed label, then the ad's text and caption.
 * The text and caption are filled by bindMessage, which also stores the message. The click
 * listener reads that stored message at tap time, so a recycled card reports whichever message it
 * was bound to last.
 */
package com.pelbenix.messenger.demo.adv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import unnamed.ChatAdapter;
import unnamed.LocaleController;
import unnamed.TypefaceProvider;

/**
 * The card of an advertisement message in a chat (a message the server marks as ads): a
 * "sponsored" mark over the ad's text and its caption. The ad's actions are its inline keyboard,
 * which the bot row adds under the card; a tap on the card itself goes to the callback.
 */
@SuppressLint("ViewConstructor")
public class AdsBaseCell extends LinearLayout {
    public final int accountId;
    public final Callback callback;
    public final ChatAdapter adapter;
    public RecyclerView.ViewHolder viewHolder;
    /**
     * Null until the first bindMessage call; the click listener checks for that.
     */
    public MessageModel message;

    private final TextView label;
    private final TextView text;
    private final TextView caption;

    public AdsBaseCell(Context context, int accountId, Callback callback, ChatAdapter adapter) {
        super(context);
        this.accountId = accountId;
        this.callback = callback;
        this.adapter = adapter;
        setOrientation(VERTICAL);
        int padding = AndroidUtilities.dp(12);
        // The sides get 12dp, the top 8dp and the bottom 10dp, so the label sits a little closer
        // to the top edge than the text does to the bottom.
        setPadding(padding, AndroidUtilities.dp(8), padding, AndroidUtilities.dp(10));
        setBackgroundResource(R.drawable.chatl2);
        // The tint paints the balloon drawable in the theme's incoming-balloon colour, so the card
        // matches other incoming messages.
        setBackgroundTintList(ColorStateList.valueOf(Theme.getColor("leftBalloon")));

        label = new TextView(context);
        label.setText(LocaleController.getString(R.string.bot_ad_label));
        label.setTypeface(TypefaceProvider.getTypeface(TypefaceProvider.LIGHT));
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        label.setTextColor(Theme.getColor("leftBalloonSubTitle"));
        addView(label);

        text = new TextView(context);
        text.setTypeface(TypefaceProvider.getTypeface(TypefaceProvider.REGULAR));
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        text.setTextColor(Theme.getColor("leftBalloonText"));
        addView(text);

        caption = new TextView(context);
        caption.setTypeface(TypefaceProvider.getTypeface(TypefaceProvider.REGULAR));
        caption.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        caption.setTextColor(Theme.getColor("leftBalloonSubTitle"));
        addView(caption);

        // A tap does nothing when no callback was given or no message has been bound yet.
        setOnClickListener(v -> {
            if (this.callback != null && message != null) {
                this.callback.onAdClick(message);
            }
        });
    }

    /**
     * Each line is hidden when its string is null or empty, so no blank line is left. For example,
     * msgData "Sale" with an empty description shows the label and "Sale" only.
     */
    public final void bindMessage(MessageModel message) {
        this.message = message;
        text.setText(message.msgData);
        text.setVisibility(TextUtils.isEmpty(message.msgData) ? GONE : VISIBLE);
        caption.setText(message.description);
        caption.setVisibility(TextUtils.isEmpty(message.description) ? GONE : VISIBLE);
    }

    /** Told of taps on an advertisement's card. */
    public interface Callback {
        void onAdClick(MessageModel message);
    }
}
