package com.dalnolor.healthcare.womancalendar;

import okhttp3.Call;
import okhttp3.RequestBody;

/**
 * The ad-config service: one POST of the JSON body to the base URL.
 */
public interface AdApi {
    Call postConfig(RequestBody body);
}
