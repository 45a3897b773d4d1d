package com.pelbenix.messenger.emoji_library.ui;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The icon of one tab of a PagerSlidingTabStrip: the selected tab's icon takes the strip's
 * indicator colour, the others a lighter grey, so the current page shows in the icons too.
 */
public class TabImageView extends AppCompatImageView {
    private static final int UNSELECTED_COLOR = 0xffa0a0a0;
    public final PagerSlidingTabStrip strip;

    public TabImageView(PagerSlidingTabStrip strip, Context context, int position) {
        super(context);
        this.strip = strip;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The strip is null while the super constructor runs.
        if (strip != null) setColorFilter(selected ? strip.getIndicatorColor() : UNSELECTED_COLOR);
    }
}
