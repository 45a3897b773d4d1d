package com.pelbenix.messenger.google;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The native-ad template view: shows one native ad, its headline, body and call to action, and
 * lets go of it (destroy) when the screen goes away.
 */
public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the ad in place of the one shown before, which is destroyed. */
    public void setNativeAd(NativeAd ad) {
        destroy();
        nativeAd = ad;
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        TextView headline = new TextView(getContext());
        headline.setText(ad.getHeadline());
        column.addView(headline);
        TextView body = new TextView(getContext());
        body.setText(ad.getBody());
        column.addView(body);
        Button action = new Button(getContext());
        action.setText(ad.getCallToAction());
        column.addView(action);
        addView(column);
    }

    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        removeAllViews();
    }
}
