/*
 * Tints the radio button's circle from the theme whichever constructor builds it.
 */
package com.pelbenix.messenger.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.pelbenix.messenger.ui.Theme;

/** A radio button in the theme's colours, as the bot forms show their options. */
public class CustomRadioButton extends AppCompatRadioButton {

    public CustomRadioButton(Context context) {
        super(context);
        applyThemeColors();
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyThemeColors();
    }

    public CustomRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyThemeColors();
    }

    private void applyThemeColors() {
        // A ColorStateList uses the first entry that matches. The checked state must come first,
        // and the empty state set, which matches any state, must come last so it cannot hide the
        // checked colour. The colours are read only here, once per button.
        CompoundButtonCompat.setButtonTintList(this, new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                new int[]{Theme.getColor("widgetActivate"), Theme.getColor("listIcon")}));
    }
}
