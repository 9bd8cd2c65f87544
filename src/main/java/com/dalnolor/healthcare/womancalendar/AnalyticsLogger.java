package com.dalnolor.healthcare.womancalendar;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

/**
 * Sends one event to both analytics services: the first name to Firebase, the second to Yandex.
 */
public final class AnalyticsLogger {

    public static void logEvent(FirebaseAnalytics firebaseAnalytics, String firebaseEvent, String yandexEvent) {
        firebaseAnalytics.logEvent(firebaseEvent, new Bundle());
        YandexMetrica.reportEvent(yandexEvent);
    }
}
