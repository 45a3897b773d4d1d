package com.google.android.gms.ads.nativead;

/**
 * Stand-in for the ad network's native ad (an ad service, not rebuilt here; see stubs/ads in the
 * README), with only the members the app's ad view calls. The app's code loads none.
 */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    /** Frees what the ad holds once no view shows it. */
    public abstract void destroy();
}
