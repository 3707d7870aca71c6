// Stand-in for the Google Mobile Ads SDK (an ad service not served here).
package com.google.android.gms.ads;

public class AdSize {

    /** Full screen width, height by screen. */
    public static final AdSize SMART_BANNER = new AdSize();
}
