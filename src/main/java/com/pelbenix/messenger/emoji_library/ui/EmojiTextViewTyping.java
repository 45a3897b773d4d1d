package com.pelbenix.messenger.emoji_library.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import java.util.List;

import unnamed.EmojiProcessor;
import unnamed.EmojiResult;
import unnamed.LocaleController;
import unnamed.TextCallback;

/**
 * Emoji text view that precomputes its text in the background, ellipsized to the display width
 * minus 145dp.
 */
public class EmojiTextViewTyping extends CustomTextView {
    public TextPaint paint;
    public static final int DEFAULT_VALUE = 0;
    public int textWidth;

    /** Pause between two steps of the typing dots, unless setCharacterDelay names another. */
    private static final long DEFAULT_CHARACTER_DELAY = 300L;
    private static final int MAX_DOTS = 3;

    private long characterDelay = DEFAULT_CHARACTER_DELAY;
    // The typing line without its dots, null while no one is typing.
    private CharSequence typingText;
    // The text shown before the typing line replaced it, restored when typing ends.
    private CharSequence idleText;
    private int dotCount;
    // The dots step on the main thread whether or not the line is attached yet.
    private final Handler typingHandler = new Handler(Looper.getMainLooper());
    private final Runnable typingStep = new Runnable() {
        @Override
        public void run() {
            if (typingText == null) {
                return;
            }
            dotCount = (dotCount + 1) % (MAX_DOTS + 1);
            showTypingStep();
            typingHandler.postDelayed(this, characterDelay);
        }
    };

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
        characterDelay = millis;
    }

    /** Back to the default pace of the typing dots. */
    public final void setCharacterDelay() {
        setCharacterDelay(DEFAULT_CHARACTER_DELAY);
    }

    /**
     * Shows who is typing, with dots that count up and start over until the idle line comes back.
     * In a group the names come first, then what they do ("Ann, Bob typing..."); in a private chat
     * the one entry is what the peer does. An empty action reads as typing.
     */
    public final void startTypingAnimation(List<String> names, boolean isGroup, String action) {
        if (typingText == null) {
            idleText = getText();
        }
        String doing = TextUtils.isEmpty(action) ? LocaleController.getString(R.string.typing_default) : action;
        if (isGroup) {
            typingText = names.isEmpty() ? doing : TextUtils.join(", ", names) + " " + doing;
        } else {
            typingText = names.isEmpty() || TextUtils.isEmpty(names.get(0)) ? doing : names.get(0);
        }
        typingHandler.removeCallbacks(typingStep);
        dotCount = 0;
        showTypingStep();
        typingHandler.postDelayed(typingStep, characterDelay);
    }

    /** Ends the typing dots; the line shows the text last set on it (the chat's status). */
    public final void startIdleAnimation() {
        // Only a typing line still shown gives way to the text from before it.
        boolean stale = typingText != null && getText().toString().startsWith(typingText.toString());
        typingText = null;
        typingHandler.removeCallbacks(typingStep);
        if (stale) {
            setText(idleText);
        }
        idleText = null;
    }

    private void showTypingStep() {
        StringBuilder dots = new StringBuilder(MAX_DOTS);
        for (int i = 0; i < dotCount; i++) {
            dots.append('.');
        }
        setText(typingText + dots.toString());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Someone still typing when the line was detached gets the dots back.
        if (typingText != null) {
            typingHandler.removeCallbacks(typingStep);
            typingHandler.postDelayed(typingStep, characterDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached line is not drawn, so its dots stop rather than keep the view alive.
        typingHandler.removeCallbacks(typingStep);
        super.onDetachedFromWindow();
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
