package com.dalnolor.healthcare.womancalendar;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The screens' Facebook banner listeners, as PeriodDateAdListener: a loaded Facebook banner hides
 * the Google slot; a failed one hides the Facebook slot and loads a Google banner into the Google
 * slot, handed to the screen through keep.
 */
public abstract class FbBannerListener implements AdListener {

    public final Activity host;
    public final LinearLayout googleSlot;
    public final View fbSlot;
    public final String adUnitId;

    public FbBannerListener(Activity host, LinearLayout googleSlot, View fbSlot, String adUnitId) {
        this.host = host;
        this.googleSlot = googleSlot;
        this.fbSlot = fbSlot;
        this.adUnitId = adUnitId;
    }

    public abstract void keep(AdView googleAdView);

    @Override
    public void onAdLoaded(Ad ad) {
        googleSlot.setVisibility(View.GONE);
        if (fbSlot != null) fbSlot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        googleSlot.setVisibility(View.VISIBLE);
        if (fbSlot != null) fbSlot.setVisibility(View.GONE);
        AdView googleAdView = new AdView(host);
        googleAdView.setAdUnitId(adUnitId);
        googleSlot.addView(googleAdView);
        googleAdView.setAdSize(AdSize.LARGE_BANNER);
        googleAdView.loadAd(new AdRequest.Builder().build());
        googleAdView.setAdListener(new GoogleBannerAdListener());
        keep(googleAdView);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
