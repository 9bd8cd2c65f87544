package com.dalnolor.healthcare.womancalendar;

/**
 * Call adapters of the ad-config client (the calls are used as OkHttp returns them).
 */
public interface CallAdapter {
    abstract class Factory {
    }
}
