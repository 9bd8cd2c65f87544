// Stand-in for Google Mobile Ads' LoadAdError (not served): the stand-ins' no-fill error.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code) {
        super(code);
    }
}
