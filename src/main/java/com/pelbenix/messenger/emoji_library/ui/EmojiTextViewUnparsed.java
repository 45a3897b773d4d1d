/*
 * Shows text after passing it through EmojiProcessor.replaceEmoji with a TextPaint owned by the
 * view and sized to emojiSize. The processed text is kept only when the result reports at least
 * one emoji, and it is then end-ellipsized to the view's inner width. Each constructor calls init,
 * which sets emojiSize and textPaint before setText or setFutureText hand that paint on.
 * setFutureText does the same work but wraps the text in a PrecomputedTextCompat future so
 * measurement runs on SmsApp.executor.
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

import unnamed.EmojiProcessor;
import unnamed.EmojiResult;
import unnamed.TextCallback;
import unnamed.FontHolder;
import unnamed.TypefaceProvider;

public class EmojiTextViewUnparsed extends CustomTextView
{
    public static final int INITIAL_VALUE = 0;
    public int emojiSize;
    public TextPaint textPaint;

    public EmojiTextViewUnparsed(Context context)
    {
        super(context);
        init();
    }

    /**
     * Returns the input unchanged when it is null or empty, when the view has no width yet (not
     * laid out), or when its ellipsize mode is anything but END. Example: a 300 px wide view with
     * 16 px padding on each side truncates to 268 px.
     */
    public static CharSequence ellipsizeText(@NonNull TextView textView, @Nullable CharSequence text)
    {
        if (!TextUtils.isEmpty(text) && textView.getWidth() != INITIAL_VALUE)
        {
            final TextUtils.TruncateAt ellipsize = textView.getEllipsize();
            if (ellipsize == TextUtils.TruncateAt.END)
            {
                final int availableWidth = textView.getWidth() - textView.getPaddingRight() - textView.getPaddingLeft();
                return TextUtils.ellipsize(text, textView.getPaint(), availableWidth, ellipsize);
            }
        }
        return text;
    }

    public final void init()
    {
        // The emoji size is the current font text size in dp plus 5 dp, so emoji render a little
        // larger than the body text.
        emojiSize = AndroidUtilities.dp(FontHolder.current.getTextSize()) + AndroidUtilities.dp(5.0f);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        textPaint = new TextPaint(1);
        textPaint.setTextSize(emojiSize);
        setTypeface(TypefaceProvider.getTypeface(2));
    }

    public void setEmojiSize(int emojiSize)
    {
        this.emojiSize = emojiSize;
        textPaint.setTextSize(emojiSize);
        // super.setText(CharSequence) dispatches to the overriding setText(CharSequence,
        // BufferType), so the current text is processed again at the new size.
        super.setText(getText());
    }

    public void setFutureText(final CharSequence charSequence)
    {
        try
        {
            // Null or empty input leaves the current text in place. Any exception is printed and
            // swallowed, so the view also keeps its old text when processing fails.
            if (!TextUtils.isEmpty(charSequence))
            {
                final EmojiResult result = EmojiProcessor.replaceEmoji(
                        this, charSequence, textPaint, new TextCallback(0));


                setTextFuture(
                        PrecomputedTextCompat.getTextFuture(
                                ellipsizeText(this, result.emojiCount > 0 ? result.text : charSequence),
                                TextViewCompat.getTextMetricsParams(this), SmsApp.executor));
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void setText(CharSequence charSequence, BufferType type)
    {
        // Null or empty text skips emoji processing and goes to ellipsizeText, which returns it
        // unchanged.
        if (!TextUtils.isEmpty(charSequence))
        {
            final EmojiResult result = EmojiProcessor.replaceEmoji
                    (this, charSequence, textPaint, new TextCallback(0));
            if (result.emojiCount > 0)
            {
                charSequence = result.text;
            }
        }
        super.setText(ellipsizeText(this, charSequence), type);
    }

    public EmojiTextViewUnparsed(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public EmojiTextViewUnparsed(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }
}
