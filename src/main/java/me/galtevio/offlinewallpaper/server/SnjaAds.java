package me.galtevio.offlinewallpaper.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Date;

/**
 Ads management (AdMob and StartApp).
 - interstitials are shown at most once per INTERVAL seconds (10 by default)
 - an empty (blank) id disables the matching ad type
*/
public class SnjaAds {

    private static final String INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    private static final String BANNER_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    private static final String NATIVE_ID = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    /**
     * A single space trims to empty, so StartApp is disabled.
     */
    private static final String STARTAPP_ID = " ";

    SharedPreferences preferences;
    Context context;
    private long last_showing;
    private int INTERVAL;//in second

    /**
     * SnjaAds management for app
     *
     * @param context context used to create all ads
     */
    public SnjaAds(Context context) {

        this.context = context;

        // preferences keep the time of the last shown interstitial
        preferences = context.getSharedPreferences("adstimer", Context.MODE_PRIVATE);

        restart();
    }

    private void restart() {
        last_showing = preferences.getLong("ads", new Date().getTime());
        INTERVAL = 10;
        // This fixed past value is saved on every construction, so the first show() after creating
        // SnjaAds is always allowed, whatever was stored before.
        last_showing = new Date("01/01/2018").getTime();// reset to a fixed past date so the first show() is allowed

        preferences.edit().putLong("ads",last_showing).apply();

        // MobileAds (admob) also used inside .banner() function
        MobileAds.initialize(context);

        // interstitial is kept as a field so it can be reloaded after each show
        if (!INTERSTITIAL_ID.trim().isEmpty()) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(INTERSTITIAL_ID);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Loads the next ad as soon as this one closes, so a later show() can find it
                    // ready.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }

        if (!STARTAPP_ID.trim().isEmpty()) {
            // Initialisation runs only when the id is set, and show() checks the same condition
            // before calling StartAppAd.
            StartAppSDK.init(this.context, STARTAPP_ID, false);
            // Don't show ad on launch
            StartAppAd.disableSplash();
        }

    }

    //region show one banner

    /**
     * @param bottom_container it will remove everything in it show an ad in it.
     */
    public void banner(ViewGroup bottom_container) {
        banner(bottom_container, AdSize.SMART_BANNER);
    }

    /**
     * Shows a banner inside the given container; the container is emptied if the ad fails to load.
     * @param container the viewgroup as a container (in XML put id to it)
     * @param adSize  adsize(width, height)
     */
    public void banner(final ViewGroup container, AdSize adSize) {
        // A blank id returns before clearing, so the container is left untouched.
        if (BANNER_ID.trim().isEmpty()) return;
        // Clears earlier content, so repeated calls don't stack banners; old banners are destroyed.
        for (int i = 0; i < container.getChildCount(); i++)
            if (container.getChildAt(i) instanceof AdView) ((AdView) container.getChildAt(i)).destroy();
        container.removeAllViews();
        final AdView adView = new AdView(context);
        adView.setAdUnitId(BANNER_ID);
        adView.setAdSize(adSize);
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Emptying the container leaves no blank banner space when nothing loads.
                container.removeAllViews();
                adView.destroy();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
    //endregion

    //region show interstitial

    /**
     * Show the interstitial if more than INTERVAL seconds passed since the last show.
     * The last show time is saved in the preferences.
     * If no AdMob interstitial was shown, a StartApp ad is shown instead (when enabled).
     */
    public void show() {
        Date now = new Date();
        // Integer division drops the fraction, so 10.9 s counts as 10 and fails the check below.
        // With INTERVAL 10, at least 11 whole seconds must pass.
        long interval_seconds = (now.getTime()-last_showing)/1000;

        // Strictly greater: an interval equal to INTERVAL is not enough.
        if (interval_seconds>INTERVAL) {
            // The time is saved before any ad is shown, so a call that finds no loaded ad still
            // uses up the slot.
            last_showing = now.getTime();
            preferences.edit().putLong("ads",last_showing).apply();

            boolean noInterstitialShown = true;
            if (!INTERSTITIAL_ID.trim().isEmpty()) {
                // interstitialAd is non-null only when INTERSTITIAL_ID is not blank, so this must
                // stay inside the same check.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    noInterstitialShown = false;
                }
                // Loading is requested whether or not an ad was shown, so a failed load is retried
                // on the next allowed call.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            // StartApp is only a fallback, used when no AdMob interstitial was shown.
            if (!STARTAPP_ID.trim().isEmpty())
                if (noInterstitialShown)
                    StartAppAd.showAd(context);
        }
    }
    //endregion

    // Interstitial kept as a field: after being shown it must be loaded again
    InterstitialAd interstitialAd;

    //region admob native ads (with a listener)
    public interface NativeAdListener {
        void onNativeAds(ArrayList<UnifiedNativeAd> nativeAds);
    }

    /**
     * Listener will be fired when size native ads are ready to use,
     * or with the ads loaded so far when loading fails.
     * @param size how many ads?
     * @param listener code with your ads
     */
    public void admob_native(final int size, final NativeAdListener listener) {

        // With a blank id the listener is never called.
        if (NATIVE_ID.trim().isEmpty()) return;
        final ArrayList<UnifiedNativeAd> nativeAds = new ArrayList<>();

        AdLoader adLoader = new AdLoader.Builder(context, NATIVE_ID)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        nativeAds.add(unifiedNativeAd);
                        // The listener fires once, when exactly size ads have arrived. The list
                        // passed is the same object that keeps being filled.
                        if (nativeAds.size() == size) listener.onNativeAds(nativeAds);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        // On failure the listener gets whatever ads arrived so far, which may be
                        // an empty list.
                        listener.onNativeAds(nativeAds);
                    }
                })
                .build();
        adLoader.loadAds(new AdRequest.Builder().build(), size);
    }
    //endregion
}
