package com.pelbenix.messenger.emoji_library.ui;

import android.content.Context;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import unnamed.EmojiProcessor;
import unnamed.EmojiResult;
import unnamed.TextCallback;

/**
 * Emoji text view that precomputes its text in the background, ellipsized to the display width
 * minus 145dp.
 */
public class EmojiTextViewTyping extends CustomTextView {
    public TextPaint paint;
    public static final int DEFAULT_VALUE = 0;
    public int textWidth;

    public EmojiTextViewTyping(Context context) {
        super(context);
        // Creating a Handler needs a Looper on the current thread, so these views must be built on
        // such a thread.
        new Handler();
        initPaint();
    }

    public EmojiTextViewTyping(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Handler();
        initPaint();
    }

    public EmojiTextViewTyping(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Handler();
        initPaint();
    }

    public final void initPaint() {
        int textW = (int) getResources().getDimension(R.dimen.conversation_message_text_size);
        // Holds the emoji paint's text size: the message text dimension in pixels plus 3dp.
        textWidth = AndroidUtilities.dp(3) + textW;
        paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textWidth);
    }

    public void setCharacterDelay(long millis) {

    }

    public void setFutureText(CharSequence source) {
        try {
            if (!TextUtils.isEmpty(source)) {
                CharSequence text;
                final EmojiResult result = EmojiProcessor.replaceEmoji(this, source, paint, new TextCallback(1));
                if (result.emojiCount > 0) {
                    text = result.text;
                } else {
                    text = source;
                }
                if (!TextUtils.isEmpty(text)) {
                    if (getEllipsize() == TextUtils.TruncateAt.END) {
                        // The width is taken from the current display size on every call. Example:
                        // 1080 - dp(145) at density 2 gives 790px.
                        text = TextUtils.ellipsize(text, getPaint(), AndroidUtilities.displaySize.x - AndroidUtilities.dp(145), TextUtils.TruncateAt.END);
                    }
                }
                // Metrics params are captured now, so font changes after this call do not affect
                // this text.
                setTextFuture(PrecomputedTextCompat.getTextFuture(
                        text, TextViewCompat.getTextMetricsParams(this),
                        SmsApp.backgroundExecutor));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Fades the text just set in (a status line such as "online" or a last-seen time). */
    public void animateChange() {
        animate().cancel();
        setAlpha(0f);
        animate().alpha(1f).setDuration(200L).start();
    }
}
