// Stand-in for the Google Mobile Ads SDK (an ad service not served here): no ads are fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {

    private static Context context;

    public static void initialize(Context context) {
        MobileAds.context = context;
    }

    /**
     * Answers a load later on the main looper: with a connected network the load fills (filled
     * runs, then onAdLoaded), else onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR).
     */
    static void load(final AdListener listener, final Runnable filled) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager.getActiveNetworkInfo();
            // Only connectivity decides here; the SDK can also fail with no fill.
            if (network != null && network.isConnected()) {
                filled.run();
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }
}
