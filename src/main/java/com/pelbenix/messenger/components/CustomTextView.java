package com.pelbenix.messenger.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.TypefaceProvider;

/**
 * The app's text view: it starts in the app's body font, keeping a bold or italic style that the
 * layout asked for, so text built in code and text from layouts look alike. Screens still set
 * their own face for titles and numbers.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
        applyAppFont();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAppFont();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAppFont();
    }

    private void applyAppFont() {
        Typeface current = getTypeface();
        setTypeface(TypefaceProvider.getTypeface(TypefaceProvider.REGULAR), current != null ? current.getStyle() : Typeface.NORMAL);
    }
}
