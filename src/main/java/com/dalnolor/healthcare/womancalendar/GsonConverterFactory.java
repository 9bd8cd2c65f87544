package com.dalnolor.healthcare.womancalendar;

import com.google.gson.Gson;

/**
 * Converter factory carrying the Gson instance of the ad-config client.
 */
public final class GsonConverterFactory {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }
}
