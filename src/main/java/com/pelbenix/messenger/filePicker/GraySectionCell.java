/*
 * Builds a section header row with the theme's card header background and a 13dp title in the
 * theme's title color. setText replaces that title.
 */
package com.pelbenix.messenger.filePicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;

import unnamed.LocaleController;
import unnamed.LayoutParamsFactory;
import unnamed.TypefaceProvider;

/**
 * Fixed-height section header whose title alignment follows LocaleController.
 */
public class GraySectionCell extends FrameLayout
{
    public final TextView titleView;

    /**
     * RtlHardcoded is suppressed because the gravity picks LEFT or RIGHT from LocaleController's
     * isLtr instead of using START or END.
     */
    @SuppressLint("RtlHardcoded")
    public GraySectionCell(Context context)
    {
        super(context);
        setBackgroundColor(Theme.getColor("cardviewHeaderBackground"));
        titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        titleView.setTypeface(TypefaceProvider.getTypeface(2));
        titleView.setTextColor(Theme.getColor("defaultTitle"));
        titleView.setGravity((LocaleController.getInstance().isLtr ?
                Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
        // The last argument pairs the same left-or-right choice with TOP.
        addView(titleView, LayoutParamsFactory.createFrame(-1, 16, 0, 16,
                0, -1, (LocaleController.getInstance().isLtr ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Whatever mode the parent passes, both dimensions become EXACTLY. The row takes the full
        // width it is offered and is always 32dp tall.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(32), MeasureSpec.EXACTLY));
    }

    public void setText(String string)
    {
        titleView.setText(string);
    }
}
