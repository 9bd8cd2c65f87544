// Stand-in for Facebook Audience Network's AdError (not served).
package com.facebook.ads;

public final class AdError {
    private final int errorCode;

    public AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
