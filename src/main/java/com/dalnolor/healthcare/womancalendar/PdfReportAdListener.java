/*
 * Facebook banner listener for the PDF report screen. It hands that activity's Google banner
 * layout, its Facebook container and AdConfigPrefs.pdfReportAdUnit to FbBannerListener. keep
 * stores the Google AdView on the activity as adMobBannerAd.
 */
package com.dalnolor.healthcare.womancalendar;

import com.google.android.gms.ads.AdView;
import com.dalnolor.healthcare.womancalendar.All_Activity.ExportPdfReportAct;

/** Facebook banner listener of ExportPdfReportAct; the Google fallback uses AdConfigPrefs.pdfReportAdUnit. */
public final class PdfReportAdListener extends FbBannerListener {

    public final ExportPdfReportAct activity;

    public PdfReportAdListener(ExportPdfReportAct act) {
        super(act, act.googleBannerLayout, act.fbAdContainer, AdConfigPrefs.pdfReportAdUnit);
        this.activity = act;
    }

    @Override
    public void keep(AdView googleAdView) {
        activity.adMobBannerAd = googleAdView;
    }
}
