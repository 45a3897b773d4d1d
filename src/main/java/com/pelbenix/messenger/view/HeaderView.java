/*
 * Shows a one-line title and a subtitle inflated from the header_view layout into this
 * LinearLayout, with a badge icon beside the title. Every constructor runs initViews, so titleView
 * and subTitleView are set before any setter can be called. The setters only restyle those two
 * child views.
 */
package com.pelbenix.messenger.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.components.CustomTextView;
import com.pelbenix.nasimrezvan.R;

import unnamed.IconResources;
import unnamed.LocaleController;
import unnamed.TypefaceProvider;

public class HeaderView extends LinearLayout {
    /*===============================================================
    VARIABLES
    ===============================================================*/
    public CustomTextView titleView;
    public CustomTextView subTitleView;


    /*===============================================================
    CONSTRUCTORS
    ===============================================================*/
    public HeaderView(Context context) {
        super(context);
        initViews();
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /*===============================================================
    STANDARD METHODS
    ===============================================================*/
    public final void initViews(){
        // Passing this as the root attaches the inflated children here, so the findViewById calls
        // below search inside this view.
        inflate(getContext(), R.layout.header_view, this);
        titleView = findViewById(R.id.header_view_title);
        // The numbers passed to TypefaceProvider.get pick different typefaces for the title and
        // the subtitle.
        titleView.setTypeface(TypefaceProvider.get(2));
        // Draws a black shadow of radius 9, offset 1 px right and down, behind the title. The
        // subtitle gets the same shadow below.
        titleView.setShadowLayer(9.0F, 1.0F, 1.0F, ContextCompat.getColor(SmsApp.appContext, R.color.black));
        // Long titles are cut to one line with a trailing ellipsis. The subtitle gets no such
        // limit.
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setMaxLines(1);
        subTitleView = findViewById(R.id.header_view_sub_title);
        subTitleView.setTypeface(TypefaceProvider.get(5));
        subTitleView.setShadowLayer(9.0F, 1.0F, 1.0F, ContextCompat.getColor(SmsApp.appContext, R.color.black));
    }

    /*===============================================================
    GETTERS AND SETTERS
    ===============================================================*/
    public void setIsOffical(boolean isOffical) {
        // In RTL the badge goes in the end slot, otherwise in the start slot.
        if(LocaleController.getInstance().isRtl) {
            // Both branches set an icon: officialIcon when the flag is true and defaultIcon
            // otherwise, so the title always has a drawable beside it.
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, isOffical ? IconResources.officialIcon : IconResources.defaultIcon, null);
        }else {
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    isOffical ? IconResources.officialIcon : IconResources.defaultIcon, null, null, null);
        }
        // The gap between icon and text comes from an integer resource and is applied in pixels.
        // It is set after either branch, so it covers both.
        titleView.setCompoundDrawablePadding(getResources().getInteger(R.integer.official_compound_drawable_padding));
    }

    /**
     * The colour changes apply immediately to the child view.
     */
    public void setSubTitleTextColor(int subTitleTextColor) {
        subTitleView.setTextColor(subTitleTextColor);
    }

    public void setTitleTextColor(int titleTextColor) {
        titleView.setTextColor(titleTextColor);
    }
}
