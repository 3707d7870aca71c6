/*
 * Exercises SnjaAds under Robolectric on a fresh Activity, driving the main looper by hand because
 * each ad load is answered only when a task posted to that looper runs. Dropping the active
 * network makes loads answered afterwards fail with a network error instead of filling. The
 * interstitial timer is read back from the "adstimer" preferences under key "ads", so tests check
 * both the ads and the stored time.
 */
package me.galtevio.offlinewallpaper.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnjaAdsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private long savedTime() {
        return activity.getSharedPreferences("adstimer", Context.MODE_PRIVATE).getLong("ads", 0);
    }

    /**
     * With no active network, every load answered after this point fails, including loads already
     * posted but not yet run.
     */
    private void dropNetwork() {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /**
     * Also runs tasks posted while idling, so chained loads such as the native ones finish in a
     * single call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void constructionResetsTimerAndKeepsInterstitialLoaded() {
        activity.getSharedPreferences("adstimer", Context.MODE_PRIVATE).edit()
                .putLong("ads", new Date().getTime()).apply();
        SnjaAds ads = new SnjaAds(activity);
        assertEquals(new Date("01/01/2018").getTime(), savedTime());
        assertFalse(ads.interstitialAd.isLoaded());
        idle();
        assertTrue(ads.interstitialAd.isLoaded());
        // Showing posts onAdClosed; the test then expects a loaded interstitial again, so closing
        // has to start a new load that completes in the same idle.
        ads.interstitialAd.show();
        idle();
        assertTrue(ads.interstitialAd.isLoaded());
    }

    @Test
    public void bannerReplacesContainerContentWithOneAdView() {
        FrameLayout container = new FrameLayout(activity);
        container.addView(new View(activity));
        new SnjaAds(activity).banner(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void failedBannerLoadEmptiesContainer() {
        dropNetwork();
        FrameLayout container = new FrameLayout(activity);
        new SnjaAds(activity).banner(container);
        // The new banner view is in place before any load answers; only the failure delivered on
        // idle removes it.
        assertEquals(1, container.getChildCount());
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void repeatedBannerDestroysTheOldOne() {
        dropNetwork();
        FrameLayout container = new FrameLayout(activity);
        SnjaAds ads = new SnjaAds(activity);
        idle();
        ads.banner(container);
        ads.banner(container);
        // Answers just the first banner's load, which fails, but its destroyed view reports
        // nothing, so the second banner stays.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void showUsesLoadedInterstitialAndLoadsNextOne() {
        SnjaAds ads = new SnjaAds(activity);
        idle();
        long before = new Date().getTime();
        ads.show();
        assertFalse(ads.interstitialAd.isLoaded());
        assertTrue(savedTime() >= before);
        idle();
        assertTrue(ads.interstitialAd.isLoaded());
    }

    @Test
    public void showWithinIntervalShowsNothingAndKeepsSavedTime() {
        SnjaAds ads = new SnjaAds(activity);
        // Called before any idle, while no interstitial is loaded yet.
        ads.show();
        long saved = savedTime();
        idle();
        ads.show();
        assertTrue(ads.interstitialAd.isLoaded());
        assertEquals(saved, savedTime());
    }

    @Test
    public void nativeListenerGetsAllAdsOnce() {
        List<ArrayList<UnifiedNativeAd>> calls = new ArrayList<>();
        new SnjaAds(activity).admob_native(3, calls::add);
        idle();
        assertEquals(1, calls.size());
        assertEquals(3, calls.get(0).size());
    }

    @Test
    public void nativeFailurePartWayHandsOverAdsSoFar() {
        List<ArrayList<UnifiedNativeAd>> calls = new ArrayList<>();
        SnjaAds ads = new SnjaAds(activity);
        idle();
        ads.admob_native(3, calls::add);
        // Delivers only the first native ad, which posts the next load; that load then fails on
        // the dropped network, ending the chain.
        shadowOf(Looper.getMainLooper()).runOneTask();
        dropNetwork();
        idle();
        assertEquals(1, calls.size());
        assertEquals(1, calls.get(0).size());
    }
}
