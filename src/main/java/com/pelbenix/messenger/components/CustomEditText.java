package com.pelbenix.messenger.components;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.pelbenix.messenger.util.AndroidUtilities;

import unnamed.CommitContentListener;
import unnamed.TypefaceProvider;

/**
 * The app's text field: the app's body font, a cursor colour that follows the theme, and rich
 * content (GIFs, stickers, pictures) from the keyboard. The keyboard offers rich content only for
 * the types in mimeTypes; accepted content goes to the screen's KeyBoardInputCallbackListener.
 */
public class CustomEditText extends AppCompatEditText {
    /**
     * Content types the keyboard may insert. Empty by default: a screen that cannot send such
     * content would otherwise lose what the user picked.
     */
    public String[] mimeTypes = new String[0];

    private KeyBoardInputCallbackListener keyBoardInputCallbackListener;

    public CustomEditText(Context context) {
        super(context);
        applyAppFont();
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAppFont();
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAppFont();
    }

    private void applyAppFont() {
        Typeface current = getTypeface();
        setTypeface(TypefaceProvider.getTypeface(TypefaceProvider.REGULAR), current != null ? current.getStyle() : Typeface.NORMAL);
    }

    public void setKeyBoardInputCallbackListener(KeyBoardInputCallbackListener listener) {
        keyBoardInputCallbackListener = listener;
    }

    /** Paints the text cursor in color, 2dp wide; older systems keep their own cursor. */
    public void setCursorColor(int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;
        GradientDrawable cursor = new GradientDrawable();
        cursor.setColor(color);
        cursor.setSize(AndroidUtilities.dp(2), (int) getTextSize());
        setTextCursorDrawable(cursor);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null || mimeTypes == null || mimeTypes.length == 0) return connection;
        EditorInfoCompat.setContentMimeTypes(outAttrs, mimeTypes);
        CommitContentListener filter = new CommitContentListener(this);
        return InputConnectionCompat.createWrapper(connection, outAttrs,
                (InputContentInfoCompat info, int flags, Bundle opts) -> {
                    if (!filter.onCommitContent(info, flags, opts)) return false;
                    KeyBoardInputCallbackListener listener = keyBoardInputCallbackListener;
                    if (listener != null) listener.onCommitContent(info, flags, opts);
                    return true;
                });
    }

    /** Receives the rich content the keyboard inserted; a screen overrides what it can use. */
    public interface KeyBoardInputCallbackListener {
        default void onCommitContent(InputContentInfoCompat info, int flags, Bundle opts) {
            // Content this screen has no use for is accepted from the keyboard and dropped.
        }
    }
}
