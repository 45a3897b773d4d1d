package com.pelbenix.messenger.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.pelbenix.messenger.ui.Theme;

/**
 * A check box in the theme's colours; a screen on a coloured background picks its own pair with
 * setCheckboxColor. Like any check box it toggles on click before the click listener runs.
 */
public class CustomCheckBox extends AppCompatCheckBox {

    public CustomCheckBox(Context context) {
        super(context);
        setCheckboxColor(Theme.getColor("listIcon"), Theme.getColor("widgetActivate"));
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCheckboxColor(Theme.getColor("listIcon"), Theme.getColor("widgetActivate"));
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCheckboxColor(Theme.getColor("listIcon"), Theme.getColor("widgetActivate"));
    }

    /** The box's colour while unchecked and while checked. */
    public void setCheckboxColor(int uncheckedColor, int checkedColor) {
        CompoundButtonCompat.setButtonTintList(this, new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[0]},
                new int[]{checkedColor, uncheckedColor}));
    }
}
