/*
 * Text view that swaps emoji for images and, for a single-emoji message, sizes them by how many
 * emoji it holds. setSingleEmoji counts the emoji, picks a size and sets the replaced text.
 * setFutureText replaces emoji at the current paint size and, when asked, turns on link movement.
 * The size chosen by setSingleEmoji stays for later texts until setEmojiSize changes it.
 */
package com.pelbenix.messenger.emoji_library.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.pelbenix.messenger.util.AndroidUtilities;

import unnamed.CellTask;
import unnamed.EmojiProcessor;
import unnamed.EmojiResult;
import unnamed.FontHolder;
import unnamed.RunnableCallback;

public class EmojiTextView2 extends CustomTextView {

    public static final int DEFAULT_VALUE = 0;
    public TextPaint paint;
    public boolean singleEmoji = false;
    public int emojiSize;

    public EmojiTextView2(Context context) {
        super(context);
        initPaint();

    }

    public EmojiTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();

    }

    public EmojiTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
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
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setEmojiSize(int emojiSize) {
        this.emojiSize = emojiSize;
        // Text already shown keeps its old emoji size; only later replacements use the new one.
        paint.setTextSize(emojiSize);

    }

    public void setFutureText(CharSequence source) {
        // With the flag false, no link handling is set up.
        setFutureText(source, false, null);
    }

    public void setSingleEmoji(BaseCell cell) {

        // handle large single emoji
        singleEmoji = true;
        String msgKey = cell.message.msgData;
        // This first pass, with no callback, only counts emoji at the current size.
        final int emojiCount = EmojiProcessor.replaceEmoji(this, msgKey, paint, null).emojiCount;
        // One emoji gets 60dp, two get 40dp, three get 28dp, and any other count gets 20dp.
        int emojiSize = emojiCount == 1 ? AndroidUtilities.dp(60) : emojiCount == 2 ? AndroidUtilities.dp(40) : emojiCount == 3 ? AndroidUtilities.dp(28) : AndroidUtilities.dp(20);
        setEmojiSize(emojiSize);
        CellTask holder = new CellTask(cell, 1);
        // The second pass runs at the chosen size; when no emoji are found, the raw message data
        // is shown.
        final EmojiResult result = EmojiProcessor.replaceEmoji(this, msgKey, paint, new RunnableCallback(holder));
        super.setText(result.emojiCount > 0 ? result.text : msgKey);
    }


    public void setText(CharSequence source, BufferType type) {
        super.setText(source, type);
    }

    public void setFutureText(CharSequence source, boolean convertPhonesToLinks, Runnable runnable) {
        try {
            // Empty text is ignored; exceptions are printed and dropped.
            if (!TextUtils.isEmpty(source)) {
                final EmojiResult result = EmojiProcessor.replaceEmoji(this, source, paint,
                        new RunnableCallback(runnable));
                CharSequence processed = result.emojiCount > 0 ? result.text : source;
                setText(processed);
                // Only with the flag does ordinary text get link movement, with clicks and long
                // clicks off and no line limit; a single-emoji view just has its flag cleared.
                // Without the flag, singleEmoji is left unchanged.
                if (convertPhonesToLinks) {
                    if (!TextUtils.isEmpty(source) && !singleEmoji) {
                        setMovementMethod(LinkMovementMethod.getInstance());
                        setClickable(false);
                        setLongClickable(false);
                        setMaxLines(Integer.MAX_VALUE);
                    } else {
                        singleEmoji = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
