/*
 * Text view that replaces emoji and cuts the text to a width derived from a base width less a
 * right margin. Every setText goes through the override, including the one the TextView
 * constructor makes. Before initPaint has built the paint, text passes through unchanged, and
 * initPaint then sets it again so it gets processed. setFutureText does the same replacement and
 * ellipsizing but precomputes the result on a background executor. An EventBus message on the main
 * thread only triggers a redraw.
 */
package com.pelbenix.messenger.emoji_library.ui;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.util.AndroidUtilities;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EmojiProcessor;
import unnamed.EmojiResult;
import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextCallback;

public class EmojiTextViewFixed extends CustomTextView {
    public static final int DEFAULT_VALUE = 0;
    public TextPaint paint;
    public int emojiSize;
    /**
     * Margin in dp, converted to pixels before it is subtracted from baseWidth.
     */
    public int ellipsizeRightMargin = 175;
    /**
     * Pixel width captured at construction; it changes only through setBaseEllipSize.
     */
    public int baseWidth = AndroidUtilities.displaySize.x;

    public EmojiTextViewFixed(Context context) {
        super(context);
        initPaint();
    }

    public EmojiTextViewFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public EmojiTextViewFixed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {

        // getTextSize is already in pixels, so only the 3dp is converted.
        emojiSize = AndroidUtilities.dp(3) + (int) getTextSize();
        paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(emojiSize);
        // Text set by the super constructor was kept as is; run it through emoji and ellipsize now.
        setText(getText());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEevntMainThread(EventMessage msg) {
        invalidate();
    }

    public void setBaseEllipSize(int baseEllipSize) {
        // Both setters only store the value; the new width applies from the next setText or
        // setFutureText.
        this.baseWidth = baseEllipSize;
    }

    public void setEllipsizeRightMargin(int ellipsizeRightMargin) {
        this.ellipsizeRightMargin = ellipsizeRightMargin;
    }


    public void setEmojiSize(int emojiSize) {
        this.emojiSize = emojiSize;
        paint.setTextSize(emojiSize);
        // TextView's one-argument setText goes back through the override, so the shown text is
        // replaced and ellipsized again at the new emoji size.
        super.setText(getText());
    }

    public void setFutureText(CharSequence source) {
        try {
            // Empty text is ignored; exceptions are printed and dropped.
            if (!TextUtils.isEmpty(source)) {
                CharSequence text;
                final EmojiResult result = EmojiProcessor.replaceEmoji(this, source, paint, new TextCallback(1));
                if (result.emojiCount > 0) {
                    text = result.text;
                } else {
                    text = source;
                }
                setTextFuture(PrecomputedTextCompat.getTextFuture(
                        ellipsizeText(this, text), TextViewCompat.getTextMetricsParams(this),
                        SmsApp.backgroundExecutor));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setText(CharSequence source, BufferType type) {
        // While the super constructor runs, paint is still null, so the text is kept as given.
        if (paint == null) {
            super.setText(source, type);
            return;
        }
        if (!TextUtils.isEmpty(source)) {
            final EmojiResult result = EmojiProcessor.replaceEmoji(this, source, paint,
                    new TextCallback(2));
            if (result.emojiCount > 0) {
                source = result.text;
            }
        }
        super.setText(ellipsizeText(this, source), type);
    }

    public final CharSequence ellipsizeText(@NonNull TextView textView, @Nullable CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        if (textView.getEllipsize() != TextUtils.TruncateAt.END) {
            return text;
        }

        // The limit is baseWidth - dp(ellipsizeRightMargin). On a 1080 px screen at density 3 with
        // the 175dp default, that is 1080 - 525 = 555 px.
        return TextUtils.ellipsize(text, textView.getPaint(), baseWidth - AndroidUtilities.dp(ellipsizeRightMargin), TextUtils.TruncateAt.END);
    }
}
