/*
 * Facebook banner listener for SelectPeriodDateAct. When an ad loads, it shows the Facebook
 * container and hides the Google layout. When loading fails, it falls back to a Google AdView
 * built in code with the exit ad unit id from AdConfigPrefs and loads a large banner into it.
 */
package com.dalnolor.healthcare.womancalendar;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dalnolor.healthcare.womancalendar.All_Activity.SelectPeriodDateAct;

public final class PeriodDateAdListener implements AdListener {

    public final SelectPeriodDateAct activity;

    @Override
    public final void onAdClicked(Ad ad) {
        // new Handler() binds to the looper of the thread running this callback, and the runnable
        // runs 500 ms later.
        new Handler().postDelayed(new PeriodDateAdClickRunnable(), 500);
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // A loaded Facebook ad hides the Google slot.
        this.activity.googleBannerLayout.setVisibility(View.GONE);
        this.activity.fbAdContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // Visibility is the mirror of onAdLoaded: the Google layout is shown and the Facebook
        // container is hidden.
        this.activity.googleBannerLayout.setVisibility(View.VISIBLE);
        this.activity.fbAdContainer.setVisibility(View.GONE);
        SelectPeriodDateAct act = this.activity;
        String adUnitId = AdConfigPrefs.exitAdUnit;
        // Each error builds a fresh AdView and adds it to the Google layout before requesting an
        // ad.
        act.googleAdView = new AdView(act);
        act.googleAdView.setAdUnitId(adUnitId);
        act.googleBannerLayout.addView(act.googleAdView);
        AdRequest request = new AdRequest.Builder().build();
        // Width in dp is widthPixels divided by density, for example 1080 / 2.625 ≈ 411.
        Display display = act.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // The adaptive size is computed but the fixed large banner size is used.
        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(act, (int) (metrics.widthPixels / metrics.density));
        act.googleAdView.setAdSize(AdSize.LARGE_BANNER);
        act.googleAdView.loadAd(request);
        act.googleAdView.setAdListener(new GoogleBannerAdListener());
    }


    @Override
    public final void onLoggingImpression(Ad ad) {
    }


    /**
     * Keeps the activity whose views and googleAdView field the callbacks change.
     */
    public PeriodDateAdListener(SelectPeriodDateAct act) {
        this.activity = act;
    }
}
