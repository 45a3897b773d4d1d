/*
 * Text view that replaces emoji with sized images and, when END ellipsizing is on, shortens the
 * text to a width before showing it. The width field steers both measuring and ellipsizing:
 * WRAP_CONTENT defers to the parent, and any other value is a pixel width. setText and
 * setFutureText both run emoji replacement with the emoji paint and then ellipsizeText.
 * ellipsizeText takes its width from a BalloonLayout parent's cap, another parent's current width,
 * or the fixed value. setFutureText also sets a typeface and precomputes the layout on a
 * background executor.
 */
package com.pelbenix.messenger.demo.cell.customView;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.PrecomputedTextCompat;
import androidx.core.widget.TextViewCompat;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.util.AndroidUtilities;
import com.pelbenix.nasimrezvan.R;

import unnamed.EmojiProcessor;
import unnamed.EmojiResult;
import unnamed.TextCallback;
import unnamed.TypefaceProvider;

public class CustomeEmojiTextViewFixed extends AppCompatTextView {
    public static final int DEFAULT_VALUE = 0;
    public final TextPaint paint;
    /**
     * emojiSize is the pixel size given to paint; width is a pixel width or
     * ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    public int emojiSize, width;

    public CustomeEmojiTextViewFixed(Context context, int width) {
        super(context);
        this.width = width;
        // Emoji are drawn 3dp larger than the conversation-name text size.
        int textW = (int) getResources().getDimension(R.dimen.conversation_name_text_size);
        emojiSize = AndroidUtilities.dp(3) + textW;
        paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(emojiSize);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap-content width takes the parent's spec as it comes.
        if (this.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // A fixed width replaces the parent's size and keeps its mode, with unspecified turned
        // into at-most.
        switch (widthMode) {
            case MeasureSpec.UNSPECIFIED: {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.width, MeasureSpec.AT_MOST);
                break;
            }
            case MeasureSpec.AT_MOST: {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.width, MeasureSpec.AT_MOST);
                break;
            }
            case MeasureSpec.EXACTLY: {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.width, MeasureSpec.EXACTLY);
                break;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setEmojiSize(int emojiSize) {
        this.emojiSize = emojiSize;
        paint.setTextSize(emojiSize);
        // TextView's one-argument setText calls the two-argument override, so the current text
        // goes back through emoji replacement and ellipsizing at the new size.
        super.setText(getText());
    }

    public void setFutureText(CharSequence source) {
        try {
            // Empty or null text is ignored and the old text stays; exceptions are printed and
            // dropped.
            if (!TextUtils.isEmpty(source)) {
                CharSequence text;
                final EmojiResult result = EmojiProcessor.replaceEmoji(this, source, paint, new TextCallback(1));
                if (result.emojiCount > 0) {
                    text = result.text;
                } else {
                    text = source;
                }
                setTypeface(TypefaceProvider.getTypeface(2));
                // The text is ellipsized before precomputation, and AppCompatTextView applies the
                // precomputed result when the view is next measured.
                setTextFuture(PrecomputedTextCompat.getTextFuture(
                        ellipsizeText(this, text), TextViewCompat.getTextMetricsParams(this),
                        SmsApp.backgroundExecutor));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setText(CharSequence source, BufferType type) {
        // Unlike setFutureText, empty text still replaces the old text here.
        if (!TextUtils.isEmpty(source)) {
            final EmojiResult result = EmojiProcessor.replaceEmoji(this, source, paint,
                    new TextCallback(0));
            if (result.emojiCount > 0) {
                source = result.text;
            }
        }
        super.setText(ellipsizeText(this, source), type);
    }

    public final CharSequence ellipsizeText(@NonNull TextView textView, @Nullable CharSequence text) {


        // Only END ellipsizing is applied; any other mode, or empty text, returns the input as is.
        if (textView == null || TextUtils.isEmpty(text) || !(textView.getEllipsize() == TextUtils.TruncateAt.END)) {
            return text;
        }
        final int maxWidth;
        if (getParent() instanceof BalloonLayout) {
            BalloonLayout balloonLayout = (BalloonLayout) getParent();
            // In a balloon the limit is its maxWidth less 40 pixels, e.g. 932 for a 972 cap; a set
            // width is used as is.
            if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                maxWidth = balloonLayout.getMaxWidth() - 40;
            } else {
                maxWidth = width;
            }
        } else {
            if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // A parent's width is 0 before its first layout; without a parent the text stays
                // whole.
                if (getParent() == null) {
                    return text;
                }
                maxWidth = ((View) getParent()).getWidth();
            } else {
                maxWidth = width;
            }
        }
        return TextUtils.ellipsize(text, textView.getPaint(), maxWidth, TextUtils.TruncateAt.END);
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }
}
