package com.pelbenix.messenger.gallery_picker.components;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.pelbenix.messenger.util.AndroidUtilities;

/**
 * One page of a multi-page form (the login screen's phone, code and password pages). The host
 * keeps all pages in one frame, shows one at a time, hands the incoming page its arguments with
 * setParams and then calls onShow; it asks the current page to let go on back and when the
 * screen is destroyed.
 */
public abstract class SlideView extends LinearLayout {

    public SlideView(Context context) {
        super(context);
    }

    /** Arguments for the page; restore is true when they come back from saved state. */
    public void setParams(Bundle params, boolean restore) {
        // A page that takes no arguments keeps its fields as they are.
    }

    /** The page became the visible one. */
    public abstract void onShow();

    /** The title of the page. */
    public abstract String getHeaderName();

    /** The user leaves the page backwards; it stops typing into it. */
    public void onBackPressed() {
        AndroidUtilities.hideKeyboard(findFocus());
    }

    /** The screen holding the page is destroyed; a page with timers or receivers stops them. */
    public void onDestroyActivity() {
        AndroidUtilities.hideKeyboard(findFocus());
    }
}
