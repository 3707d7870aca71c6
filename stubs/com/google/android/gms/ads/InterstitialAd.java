// Stand-in for the Google Mobile Ads SDK (an ad service not served here): a blank interstitial,
// closed as soon as it is shown, since nobody is there to dismiss it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.load(adListener, () -> loaded = true);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * This closes even when unloaded; the SDK then shows nothing.
     */
    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(adListener::onAdClosed);
    }
}
