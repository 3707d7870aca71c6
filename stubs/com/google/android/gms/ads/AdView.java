// Stand-in for the Google Mobile Ads SDK (an ad service not served here): a blank banner view.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports a failure through the listener set when the load answers, so a destroyed view reports nothing. */
    public void loadAd(AdRequest request) {
        MobileAds.load(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A successful load never reaches the listener here, unlike the SDK.
                if (adListener != null) adListener.onAdFailedToLoad(errorCode);
            }
        }, () -> { });
    }

    public void destroy() {
        adListener = null;
    }
}
