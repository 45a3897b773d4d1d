package com.pelbenix.messenger.google;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad network's native-ad template view (an ad service, not rebuilt here): a
 * container that would hold one loaded ad. No ad is ever loaded into it in this build; destroy
 * lets go of whatever the container holds when the screen goes away.
 */
public class TemplateView extends FrameLayout {
    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void destroy() {
        removeAllViews();
    }
}
