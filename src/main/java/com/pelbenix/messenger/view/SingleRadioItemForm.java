package com.pelbenix.messenger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbenix.messenger.components.CustomRadioButton;
import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.nasimrezvan.R;

import unnamed.TypefaceProvider;

/**
 * One option row of a bot form's radio field: a radio button (id radioButton, which the form
 * looks up in each row of its group) and the option's text. The row keeps its own checked state:
 * the form unchecks every row's button before it toggles the tapped row by that state, so a tap on
 * the row that was selected leaves the group with nothing selected.
 */
public class SingleRadioItemForm extends LinearLayout {
    private final CustomRadioButton radioButton;
    private final TextView keyText;
    private boolean checkedState;

    public SingleRadioItemForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        radioButton = new CustomRadioButton(context);
        radioButton.setId(R.id.radioButton);
        addView(radioButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        keyText = new TextView(context);
        keyText.setTypeface(TypefaceProvider.getTypeface(TypefaceProvider.REGULAR));
        keyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        keyText.setTextColor(Theme.getColor("leftBalloonText"));
        addView(keyText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /** The option's shown text. */
    public final void setKey(String key) {
        keyText.setText(key);
    }

    public final void setCheckedState(boolean checked) {
        checkedState = checked;
        radioButton.setChecked(checked);
    }

    public final boolean getCheckedState() {
        return checkedState;
    }

    public final CustomRadioButton getRadioButton() {
        return radioButton;
    }
}
