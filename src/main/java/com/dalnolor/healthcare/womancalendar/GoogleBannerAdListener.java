package com.dalnolor.healthcare.womancalendar;

import com.google.android.gms.ads.AdListener;

/** Listener of the Google fallback banners; a failed fallback leaves the slot as it is. */
public final class GoogleBannerAdListener extends AdListener {
}
