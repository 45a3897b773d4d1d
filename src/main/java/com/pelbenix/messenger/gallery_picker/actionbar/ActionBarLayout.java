package com.pelbenix.messenger.gallery_picker.actionbar;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.IdentityHashMap;

import unnamed.ActionBarFragment;
import unnamed.LayoutHelper;

/**
 * A stack of ActionBarFragment screens in one view. Presenting a screen builds its action bar
 * and view and lays it over the previous one; back asks the top screen, then closes it and shows
 * the one below. Before closing the last screen the layout asks its delegate, which may close the
 * whole host instead.
 */
public class ActionBarLayout extends FrameLayout {

    public interface Delegate {
        /** False keeps the last screen; the delegate has dealt with back itself. */
        boolean needCloseLastFragment(ActionBarLayout layout);
    }

    public ArrayList<ActionBarFragment> fragmentsStack = new ArrayList<>();

    /** The view of each screen in the stack: its action bar above its own view. */
    private final IdentityHashMap<ActionBarFragment, View> pages = new IdentityHashMap<>();
    private Delegate delegate;
    private boolean paused = true;

    public ActionBarLayout(Context context) {
        super(context);
    }

    /** Takes over stack as the list of screens; screens already in it belong to this layout. */
    public void init(ArrayList<ActionBarFragment> stack) {
        fragmentsStack = stack;
        for (ActionBarFragment fragment : stack) fragment.setParentLayout(this);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** The activity this layout is shown in, or null when its context is none. */
    public AppCompatActivity getParentActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) return (AppCompatActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Shows fragment on top. With removeLast the screen below is closed for good; without
     * forceWithoutAnimation the new screen slides in from the end side.
     */
    public boolean presentFragment(ActionBarFragment fragment, boolean removeLast, boolean forceWithoutAnimation) {
        AppCompatActivity activity = getParentActivity();
        if (fragment == null || activity == null) return false;
        fragment.setParentLayout(this);
        View page = ensurePage(fragment, activity);
        ActionBarFragment previous = fragmentsStack.isEmpty() ? null : fragmentsStack.get(fragmentsStack.size() - 1);
        fragmentsStack.add(fragment);
        addView(page, LayoutHelper.createFrame(-1, -1, 0));
        if (previous != null) {
            if (!paused) previous.onPause();
            if (removeLast) {
                fragmentsStack.remove(previous);
                removePage(previous);
                previous.onFragmentDestroy();
                previous.setParentLayout(null);
            } else {
                View previousPage = pages.get(previous);
                if (previousPage != null) previousPage.setVisibility(GONE);
            }
        }
        if (!forceWithoutAnimation && getWidth() > 0) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            page.setTranslationX(rtl ? -getWidth() : getWidth());
            page.animate().translationX(0).setDuration(200).setInterpolator(new DecelerateInterpolator()).start();
        }
        if (!paused) fragment.onResume();
        return true;
    }

    /** Back: the top screen may keep it for itself, else it is closed. */
    public void onBackPressed() {
        if (fragmentsStack.isEmpty()) return;
        ActionBarFragment top = fragmentsStack.get(fragmentsStack.size() - 1);
        if (top.onBackPressed()) closeLastFragment();
    }

    /** Closes the top screen and shows the one below, unless the delegate keeps the last one. */
    public void closeLastFragment() {
        if (fragmentsStack.isEmpty()) return;
        if (delegate != null && fragmentsStack.size() == 1 && !delegate.needCloseLastFragment(this)) return;
        ActionBarFragment top = fragmentsStack.remove(fragmentsStack.size() - 1);
        if (!paused) top.onPause();
        removePage(top);
        top.onFragmentDestroy();
        top.setParentLayout(null);
        if (fragmentsStack.isEmpty()) return;
        ActionBarFragment below = fragmentsStack.get(fragmentsStack.size() - 1);
        AppCompatActivity activity = getParentActivity();
        if (activity == null) return;
        View page = ensurePage(below, activity);
        if (page.getParent() == null) addView(page, LayoutHelper.createFrame(-1, -1, 0));
        page.setVisibility(VISIBLE);
        if (!paused) below.onResume();
    }

    /** Drops a screen from the stack without showing another, when it ends from outside. */
    public void removeFragmentFromStack(ActionBarFragment fragment) {
        fragmentsStack.remove(fragment);
        removePage(fragment);
    }

    /**
     * Frees the views of the screens under the top one; each is built again by createView when
     * it comes back on top.
     */
    public void onLowMemory() {
        for (int i = 0; i < fragmentsStack.size() - 1; i++) {
            ActionBarFragment fragment = fragmentsStack.get(i);
            removePage(fragment);
            fragment.fragmentView = null;
            fragment.actionBar = null;
        }
    }

    public void onPause() {
        paused = true;
        if (!fragmentsStack.isEmpty()) fragmentsStack.get(fragmentsStack.size() - 1).onPause();
    }

    public void onResume() {
        paused = false;
        if (!fragmentsStack.isEmpty()) fragmentsStack.get(fragmentsStack.size() - 1).onResume();
    }

    /** The page of a screen: its action bar above its view, built on first need. */
    private View ensurePage(ActionBarFragment fragment, AppCompatActivity activity) {
        View page = pages.get(fragment);
        if (page != null) return page;
        if (fragment.actionBar == null) fragment.actionBar = new ActionBar(activity);
        View view = fragment.createView(activity);
        if (view != null) fragment.fragmentView = view;
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        // A page covers the page under it, also for touches.
        container.setClickable(true);
        detach(fragment.actionBar);
        container.addView(fragment.actionBar, LayoutHelper.createLinear(-1, -2));
        if (fragment.fragmentView != null) {
            detach(fragment.fragmentView);
            container.addView(fragment.fragmentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        pages.put(fragment, container);
        return container;
    }

    private void removePage(ActionBarFragment fragment) {
        View page = pages.remove(fragment);
        if (page != null) removeView(page);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
