package com.pelbenix.messenger.gallery_picker.actionbar;

import android.content.Context;
import android.widget.LinearLayout;

import unnamed.LayoutHelper;

/** The row of icon items at the end of an action bar. */
public class ActionBarMenu extends LinearLayout {
    final ActionBar parentActionBar;

    public ActionBarMenu(Context context, ActionBar actionBar) {
        super(context);
        parentActionBar = actionBar;
        setOrientation(HORIZONTAL);
    }

    /** An item 48dp wide with the icon iconRes; a click reports id unless it opens sub items or search. */
    public ActionBarMenuItem addItem(int id, int iconRes) {
        ActionBarMenuItem item = new ActionBarMenuItem(getContext(), this, id, iconRes);
        addView(item, LayoutHelper.createLinear(48, -1));
        return item;
    }

    void onItemClick(int id) {
        parentActionBar.onItemClick(id);
    }
}
