package com.dalnolor.healthcare.womancalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.dalnolor.healthcare.womancalendar.All_Activity.Language_Activity;
import com.dalnolor.healthcare.womancalendar.All_Activity.SelectPeriodDateAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.SetTempWeightUnitAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.Splash_Activity;
import com.dalnolor.healthcare.womancalendar.All_Ads.App_OpenAds;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** The Facebook banner gets no fill, so the screen ends with its Google banner slot shown. */
    @Test
    public void fbBannerNoFillShowsGoogleBanner() {
        SelectPeriodDateAct periods = Robolectric.buildActivity(SelectPeriodDateAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, periods.googleBannerLayout.getVisibility());
        assertEquals(View.GONE, periods.fbAdContainer.getVisibility());
        assertTrue(periods.googleBannerLayout.getChildAt(0) instanceof AdView);
    }

    /** Started as Android starts it, the process's ON_START makes App_OpenAds ask for an app-open ad; a no-fill is retried once. */
    @Test
    public void appOpenAdRequestedOnProcessStart() {
        App_OpenAds.loadRetried = false;
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Robolectric.buildActivity(Language_Activity.class, shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(App_OpenAds.loadRetried);
        assertNull(App_OpenAds.appOpenAd);
    }

    /** The start's native ad gets no fill; no request is left pending, so later screens ask again. */
    @Test
    public void nativeAdNoFillLeavesNoRequestPending() {
        AdConfigPrefs.openLoaded = AdConfigPrefs.rewardLoaded = AdConfigPrefs.nativeLoaded = false;
        Robolectric.buildActivity(Splash_Activity.class).setup();
        Splash_Activity.loadNativeAd(AdConfigPrefs.nativeAdUnit);   // as the applied config asks
        assertTrue(AdConfigPrefs.rewardLoaded);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdConfigPrefs.rewardLoaded);
    }

    /** A held interstitial is shown at a screen's ad point only within the configured max shows and gap. */
    @Test
    public void interstitialKeepsConfiguredLimits() {
        InterstitialLoader.maxInterstitialAds = 2;
        InterstitialLoader.gapBetweenInterstitials = 30;
        InterstitialLoader.showCount = 0;
        int[] shows = {0};

        openScreenHolding(new HeldAd(shows));             // first show
        openScreenHolding(new HeldAd(shows));             // within the gap: not shown
        assertEquals(1, shows[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        openScreenHolding(new HeldAd(shows));             // gap passed: second show
        assertEquals(2, shows[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        openScreenHolding(new HeldAd(shows));             // max reached: not shown
        assertEquals(2, shows[0]);
        assertEquals(2, InterstitialLoader.showCount);
    }

    private static void openScreenHolding(InterstitialAd ad) {
        InterstitialLoader.interstitialAd = ad;
        Robolectric.buildActivity(SetTempWeightUnitAct.class).setup();
    }

    /** Test double for a loaded interstitial: showing it reports the show, as the ads SDK does. */
    private static final class HeldAd extends InterstitialAd {
        final int[] shows;
        FullScreenContentCallback callback;

        HeldAd(int[] shows) {
            this.shows = shows;
        }

        @Override
        public void show(Activity activity) {
            shows[0]++;
            callback.onAdShowedFullScreenContent();
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }
}
