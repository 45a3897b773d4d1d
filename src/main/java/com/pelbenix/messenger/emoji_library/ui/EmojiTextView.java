/*
 * Text view that swaps emoji for images sized by emojiSize and adds links to ordinary text.
 * setFutureText and setSingleEmoji both go through processText, which does the emoji replacement
 * and the link step. The singleEmoji flag is set by setSingleEmoji and cleared by the next
 * processText, so it lasts for one call. The emoji size starts 5dp above the current font size and
 * is changed by setEmojiSize, which affects only text processed afterwards.
 */
package com.pelbenix.messenger.emoji_library.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;

import unnamed.CellTask;
import unnamed.EmojiProcessor;
import unnamed.EmojiResult;
import unnamed.FontHolder;
import unnamed.InvalidateTask;
import unnamed.RunnableCallback;

public class EmojiTextView extends CustomTextView {
    public static final int DEFAULT_VALUE = 0;
    public TextPaint paint;
    public boolean singleEmoji = false;
    public int emojiSize;

    public EmojiTextView(Context context) {
        super(context);
        initPaint();
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    // initialize paint and emoji size based on defined font size
    public final void initPaint() {
        // FontHolder's size is taken as dp, and emoji are 5dp larger.
        int textSize = AndroidUtilities.dp(FontHolder.current.getTextSize());
        emojiSize = AndroidUtilities.dp(5) + textSize;
        paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(emojiSize);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setEmojiSize(int emojiSize) {
        // The text already shown is not reprocessed; the new size applies from the next
        // processText.
        this.emojiSize = emojiSize;
        paint.setTextSize(emojiSize);
    }

    public void setFutureText(CharSequence source) {
        // Passes null for both the phone-link option and the emoji callback.
        setFutureText(source, null, null);
    }

    public void setSingleEmoji(BaseCell cell) {

        // handle large single emoji
        singleEmoji = true;
        String msgKey = cell.message.msgData;
        CharSequence savedMsg = getText();
        // The single emoji is drawn at 30dp from the message's raw data, not from the text now
        // shown. The larger size stays for later texts until setEmojiSize is called again.
        setEmojiSize(AndroidUtilities.dp(30));
        CharSequence processed = processText(msgKey, null, new CellTask(cell, 19));
        super.setText(processed);
    }


    public void setText(CharSequence source, BufferType type) {
        super.setText(source, type);
    }

    public void setFutureText(CharSequence source, Boolean convertPhonesToLinks, Runnable runnable) {
        try {
            // Empty text is ignored; exceptions are printed and dropped.
            if (!TextUtils.isEmpty(source)) {
                CharSequence savedMsg = getText();
                CharSequence processed = processText(source, convertPhonesToLinks, runnable);
                setText(processed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // replaces emojis and, unless a single emoji is shown, adds links
    public final CharSequence processText(CharSequence source, Boolean convertPhonesToLinks, Runnable runnable) {
        CharSequence c = source;

        // process emojis
        final EmojiResult result = EmojiProcessor.replaceEmoji(this, c, paint,
                new RunnableCallback(runnable));

        // use the replaced text when any emoji was found
        if (result.emojiCount > 0) {
            c = result.text;
        }

        // With singleEmoji set, or with empty text, no links are added and the flag is cleared.
        // Otherwise the link colour is set, links are added and a redraw is posted to the UI
        // thread.
        if (!TextUtils.isEmpty(c) && !singleEmoji) {
            setLinkTextColor(Theme.getColor("linkText"));
            c = AndroidUtilities.addLinks(c, singleEmoji, convertPhonesToLinks);
            AndroidUtilities.runOnUIThread(new InvalidateTask(this, 11));
        } else {
            singleEmoji = false;
        }
        return c;
    }
}
