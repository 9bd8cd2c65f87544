/*
 * Sets up process-wide services once, when the application starts. It installs MultiDex if needed,
 * creates the shared ad-config and preference singletons, and starts Firebase Analytics, OneSignal
 * and AppMetrica. The static getters return null until onCreate has run.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;
import com.dalnolor.healthcare.womancalendar.MultiDexUtil;
import com.dalnolor.healthcare.womancalendar.PrefManager;
import com.dalnolor.healthcare.womancalendar.AdConfigPrefs;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.io.File;

public class MainApplication extends Application
{
    private String API_key = "YOUR_APPMETRICA_API_KEY";
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    /**
     * Set in onCreate; activities log events through it directly, so it is null if read before the
     * application is created.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;

    private static PrefManager sharePreferenceManager;

    private static MainApplication instance;

    @Override
    public void onCreate() {

        super.onCreate();
        // The install is skipped when the flag is already set, and also when application info
        // cannot be read. Any exception from the install itself aborts startup as a
        // RuntimeException that carries only the exception's message.
        if (!MultiDexUtil.installed) {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException runtimeException) {
                    applicationInfo = null;
                }
                if (applicationInfo != null) {
                    MultiDexUtil.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
                }
            } catch (Exception e) {
                throw new RuntimeException(new StringBuilder("MultiDex installation failed (").append(e.getMessage()).append(").").toString());
            }
        }

        // Built only if nothing else has created it yet, so an existing instance is kept.
        if (AdConfigPrefs.instance == null) {
            AdConfigPrefs.instance = new AdConfigPrefs(this);
        }

        // This must be set before PrefManager is built below, because that constructor receives
        // this static field.
        this.instance = this;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        OneSignal.logCatLevel = 7;
        OneSignal.visualLogLevel = 1;
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);

        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(API_key).build();
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);

        if (PrefManager.instance == null) {
            PrefManager.instance = new PrefManager(instance);
        }
        sharePreferenceManager = PrefManager.instance;
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static PrefManager getPrefManager() {
        return sharePreferenceManager;
    }

}
