package com.pelbenix.messenger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelbenix.nasimrezvan.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Moves the child vertically as the AppBarLayout it depends on collapses.
 */
public class MemberViewBehavior extends CoordinatorLayout.Behavior {
    public final Context context;
    public int rightMargin;
    public int edgeMargin;
    public int bottomMargin;

    // The constructor is required here to pass CoordinatorLayout a reference of the context that
    // is passed to the inflater.
    public MemberViewBehavior(Context context, AttributeSet attrs) {
        this.context = context;
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Zero means not yet loaded, so a dimension that resolves to 0 is re-read on every change.
        if(rightMargin == 0)
            rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.header_view_start_margin_right);
        if(edgeMargin == 0)
            edgeMargin = context.getResources().getDimensionPixelOffset(R.dimen.header_view_start_margin_right);
        if(bottomMargin == 0)
            bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.header_view_start_margin_bottom);

        // Because we know that our dependency is the AppBarLayout from the layoutDependsOn method
        AppBarLayout abLayout = (AppBarLayout) dependency;
        // Get the range that the view can actually scroll, this is different from getHeight.
        int range = abLayout.getTotalScrollRange();
        // Convert that range to a scale 0 > 1
        float scale = (float) Math.abs(dependency.getY()) / (float) range;
        // Y position at which the child's bottom lines up with the dependency's bottom
        float maxDistance = dependency.getY() + dependency.getHeight() - child.getHeight();
        // Resolve the action bar height
        TypedValue typedValue = new TypedValue();
        int minHeight = 0;
        if(context.getTheme().resolveAttribute(android.R.attr.actionBarSize,typedValue,true)){
            minHeight = TypedValue.complexToDimensionPixelSize(typedValue.data,context.getResources().getDisplayMetrics());
        }
        // Center the child in the action bar as it collapses and keep the bottom margin while expanded
        float distanceCalculate = maxDistance - (minHeight - child.getHeight()) * scale / 2f - (1f - scale) * bottomMargin;
        // Get the child's layout parameters
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Reset the horizontal margins
        lp.rightMargin =  rightMargin;
        lp.leftMargin =  0;
        child.setLayoutParams(lp);
        // Set its new Y position
        child.setY(distanceCalculate);

        // Tells CoordinatorLayout the child's position was changed.
        return true;
    }

}
