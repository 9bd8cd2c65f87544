// Stand-in for Google Mobile Ads' LoadAdError (not served): the stand-ins' no-fill error.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    private final String message;

    public LoadAdError(int code, String message) {
        super(code);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
