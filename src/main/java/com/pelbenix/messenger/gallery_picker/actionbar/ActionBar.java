package com.pelbenix.messenger.gallery_picker.actionbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.pelbenix.messenger.ui.Theme;
import com.pelbenix.messenger.util.AndroidUtilities;

import unnamed.LayoutHelper;
import unnamed.TypefaceProvider;

/**
 * The bar at the top of a screen: a title, the screen's own header views, and a menu of icon
 * items at the end, one of which may open a search field over the whole bar. Clicks on items and
 * sub items reach the screen as ids through setActionBarMenuOnItemClick.
 */
public class ActionBar extends FrameLayout {
    private static final int HEIGHT_DP = 56;

    /** Receives the id of the clicked menu item or sub item. */
    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    /**
     * True while the selection mode hides the title and the menu; actionModeShowing is the same
     * state for the screens that read it under that name.
     */
    public boolean actionModeVisible;
    public boolean actionModeShowing;
    /** True while a menu item's search field covers the bar. */
    public boolean searchFieldVisible;
    /** True while the screen is in search mode: the title gives way to the search. */
    public boolean isSearching;

    private OnItemClickListener itemClickListener;
    private ActionBarMenu menu;
    private SimpleTextView titleView;
    /** The item whose search field is open, if any. */
    ActionBarMenuItem openSearchItem;

    public ActionBar(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor("primaryColor"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(HEIGHT_DP), MeasureSpec.EXACTLY));
    }

    public void setTitle(CharSequence title) {
        if (titleView == null) {
            titleView = new SimpleTextView(getContext());
            titleView.setTextColor(Theme.getColor("toolbarTitle"));
            titleView.setTextSize(18);
            titleView.setTypeface(TypefaceProvider.getTypeface(TypefaceProvider.MEDIUM));
            titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            FrameLayout.LayoutParams params = LayoutHelper.createFrame(-1, -1, Gravity.START | Gravity.TOP);
            params.setMarginStart(AndroidUtilities.dp(16));
            // The end margin leaves room for two menu icons.
            params.setMarginEnd(AndroidUtilities.dp(96));
            addView(titleView, 0, params);
            if (isSearching || actionModeVisible) titleView.setVisibility(GONE);
        }
        titleView.setText(title);
    }

    /** The menu at the end of the bar, made on first use. */
    public ActionBarMenu createMenu() {
        if (menu == null) {
            menu = new ActionBarMenu(getContext(), this);
            addView(menu, LayoutHelper.createFrame(-2, -1, Gravity.END | Gravity.TOP));
        }
        return menu;
    }

    public ActionBarMenu getActionBarMenu() {
        return createMenu();
    }

    public void setActionBarMenuOnItemClick(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    void onItemClick(int id) {
        if (itemClickListener != null) itemClickListener.onItemClick(id);
    }

    /** Closes an open search field, which tells its item's search listener. */
    public void closeSearchField(boolean animated) {
        if (openSearchItem != null) openSearchItem.closeSearch(animated);
    }

    public void setSearching(boolean searching) {
        isSearching = searching;
    }

    /** In search mode the title is hidden so the screen's search views can take its place. */
    public void setSearchMode(boolean enabled) {
        setSearching(enabled);
        if (titleView != null) titleView.setVisibility(enabled || actionModeVisible ? GONE : VISIBLE);
    }

    /** Leaves the selection mode and brings the title and the menu back. */
    public void closeActionMode(boolean animated) {
        actionModeVisible = false;
        actionModeShowing = false;
        if (titleView != null && !isSearching) showAnimated(titleView, animated);
        if (menu != null) showAnimated(menu, animated);
    }

    /** Hides the selection mode the same way; the screen rebuilds its selection afterwards. */
    public void hideActionMode(boolean animated) {
        closeActionMode(animated);
    }

    private static void showAnimated(View view, boolean animated) {
        view.setVisibility(VISIBLE);
        if (animated) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(150).start();
        } else {
            view.setAlpha(1f);
        }
    }
}
