// Stand-in for Google Mobile Ads' AdMobAdapter (not served): only its class literal is used.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
