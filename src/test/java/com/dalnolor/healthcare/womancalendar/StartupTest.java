/*
 * Starts the splash and language picker under Robolectric and checks where they route, what the
 * remote ad config writes, and how the offline dialog's buttons behave. Static fields survive
 * between tests in one JVM, so each test begins by resetting the statics the splash reads, and the
 * base-URL property and default locale are put back afterwards. Timed waits run on the paused main
 * looper through idle or idleFor, while the config request in the first test runs off that thread
 * and is therefore polled with real sleeps.
 */
package com.dalnolor.healthcare.womancalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnolor.healthcare.womancalendar.All_Activity.Language_Activity;
import com.dalnolor.healthcare.womancalendar.All_Activity.MainActivity;
import com.dalnolor.healthcare.womancalendar.All_Activity.Splash_Activity;
import com.dalnolor.healthcare.womancalendar.All_Activity.StartAct;

import configserver.ConfigServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private Application app;
    /**
     * Captured when the test instance is built, before any test changes the property, so it can be
     * restored afterwards.
     */
    private final String baseUrl = System.getProperty("adconfig.baseUrl");
    /**
     * The language test changes the default locale, which would otherwise leak into later tests.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void freshProcess() {
        // Statics outlive a Robolectric test; a real start has a new process.
        app = RuntimeEnvironment.getApplication();
        // A fresh AdConfigPrefs and reset flags make each test start as if the process had just
        // launched.
        AdConfigPrefs.instance = new AdConfigPrefs(app);
        AdConfigPrefs.adsPurchased = "no";
        Splash_Activity.canProceed = true;
        RemoteConfigLoader.updateDialog = null;
    }

    @After
    public void restore() {
        // System.setProperty rejects a null value, so an originally absent property has to be
        // cleared instead.
        if (baseUrl == null) System.clearProperty("adconfig.baseUrl");
        else System.setProperty("adconfig.baseUrl", baseUrl);
        AdConfigPrefs.adsPurchased = "no";
        Locale.setDefault(locale);
    }

    /** Starts the splash as Android does and lets its main-thread work run for the given time. */
    private Splash_Activity startSplash(Duration wait) {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // idleFor advances the main looper's clock by the given time, running any delayed posts
        // that fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(wait);
        return splash;
    }

    private Intent nextStarted(Splash_Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The POST goes to the stand-in server, its config is applied; updatenow=yes shows the update dialog. */
    @Test
    public void configFromServerIsAppliedAndUpdateDialogOpensStoreLink() throws Exception {
        // The default config is edited in memory so only the update flag and store link differ
        // from what the app normally receives.
        JSONObject config = new JSONObject(ConfigServer.loadDefaultConfig());
        JSONArray items = config.getJSONArray("data").getJSONObject(0).getJSONArray("config");
        for (int i = 0; i < items.length(); i++) {
            String key = items.getJSONObject(i).getString("key");
            if (key.equals("updatenow")) items.getJSONObject(i).put("value", "yes");
            if (key.equals("playstore_link")) items.getJSONObject(i).put("value", "market://details?id=org.example.newer");
        }
        // Port 0 is passed and the base URL is read back from the server, so the test does not
        // depend on a fixed port.
        ConfigServer server = ConfigServer.start(0, config.toString());
        try {
            System.setProperty("adconfig.baseUrl", server.getBaseUrl());
            Splash_Activity splash = startSplash(Duration.ZERO);
            // Up to 200 polls of 25 ms each give the background request about five seconds; each
            // idle lets results posted to the main thread apply.
            for (int i = 0; i < 200 && !RemoteConfigLoader.configLoaded; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(RemoteConfigLoader.configLoaded);
            // The splash is expected to POST a JSON body carrying only its own package name.
            assertEquals("{\"package_name\":\"" + app.getPackageName() + "\"}", server.lastRequestBody);
        } finally {
            server.stop();
        }
        // These values come from the default config served above, confirming it reached the static
        // fields, the interstitial limit and the default shared preferences.
        assertEquals("LOCAL-GOOGLE-INTERSTITIAL", AdConfigPrefs.interstitialAdUnit);
        assertEquals("LOCAL-FB-BANNER-CALNDER", AdConfigPrefs.fbExitId);
        assertEquals(3, InterstitialLoader.maxInterstitialAds);
        assertEquals("LOCAL-GOOGLE-INTERSTITIAL",
                PreferenceManager.getDefaultSharedPreferences(app).getString("google_interstitial", null));
        assertEquals("yes", PreferenceManager.getDefaultSharedPreferences(app).getString("splash_appopen_show", null));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("firsttime_load", false));

        assertTrue(RemoteConfigLoader.updateDialog.isShowing());
        RemoteConfigLoader.updateDialog.findViewById(R.id.btnUpdateApp).performClick();
        // The update dialog's button is expected to start the store link from the activity the
        // loader tracks as current.
        Intent store = nextStarted((Splash_Activity) RemoteConfigLoader.currentActivity);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=org.example.newer", store.getDataString());
    }

    /** Offline, the dialog shows; mobile data and Wi-Fi open their settings, skip goes on. */
    @Test
    public void offlineDialogButtons() {
        // A null active network makes the splash treat the device as offline and show its dialog.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Splash_Activity splash = startSplash(Duration.ZERO);
        assertTrue(splash.offlineDialog.isShowing());

        splash.offlineDialog.findViewById(R.id.btnMobileData).performClick();
        // The mobile data button opens the data roaming settings screen rather than a general
        // network screen.
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, nextStarted(splash).getAction());
        splash.offlineDialog.findViewById(R.id.imgWifi).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted(splash).getAction());

        splash.offlineDialog.findViewById(R.id.skipSplash).performClick();
        // Skipping posts its work, so the looper is idled before checking the dialog closed and
        // the splash moved on.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(splash.offlineDialog.isShowing());
        assertEquals(Language_Activity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /** First run opens the picker; "Español" then Select saves and applies "es" and opens StartAct. */
    @Test
    public void firstRunPicksLanguage() {
        // Two seconds of looper time is enough for the splash to finish its wait and start the
        // next screen.
        Splash_Activity splash = startSplash(Duration.ofSeconds(2));
        Intent picker = nextStarted(splash);
        assertEquals(Language_Activity.class.getName(), picker.getComponent().getClassName());

        // The picker is started with the splash's intent so any extras it carries reach the
        // activity.
        Language_Activity language = Robolectric.buildActivity(Language_Activity.class, picker).setup().get();
        RecyclerView list = language.findViewById(R.id.lan_recycle);
        // A RecyclerView creates row views only during layout, and the tall 4000-pixel height lets
        // every language row exist as a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txt_language_name)).getText().toString().equals("Español")) {
                row.performClick();
            }
        }
        // Clicking the "Español" row is expected to record index 3 before Select confirms it.
        assertEquals(3, Language_Activity.selectedIndex);
        language.findViewById(R.id.select).performClick();

        assertEquals("es", app.getSharedPreferences(LanguageLoader.PREF_NAME, 0).getString(LanguageLoader.KEY_LANGUAGE, null));
        assertEquals("es", language.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Choosing a language also sets lockedState, the flag the splash reads on later starts.
        assertTrue(app.getSharedPreferences("sharedPrefName", 0).getBoolean("lockedState", false));
        Intent next = shadowOf(language).getNextStartedActivity();
        assertEquals(StartAct.class.getName(), next.getComponent().getClassName());
        StartAct start = Robolectric.buildActivity(StartAct.class, next).setup().get();
        // The next screen's button text in Spanish shows the new locale reaches activities started
        // after the choice.
        assertEquals("Siguiente", ((TextView) start.findViewById(R.id.nextBtn)).getText().toString());
    }

    /** Once a language is picked the splash goes to StartAct, and to MainActivity once setup is done. */
    @Test
    public void laterStartRoutesToSetupOrHome() {
        // With lockedState already set, the splash skips the picker.
        app.getSharedPreferences("sharedPrefName", 0).edit().putBoolean("lockedState", true).commit();
        Splash_Activity splash = startSplash(Duration.ofSeconds(2));
        assertEquals(StartAct.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // userBasicInfo marks setup as done, which sends the next splash straight to MainActivity.
        new PrefsStore(app).editor.putBoolean("userBasicInfo", true).commit();
        splash = startSplash(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /** Back on the splash lets go of its network callback, and a later start in the same process still routes on. */
    @Test
    public void backOnSplashThenReopenRoutesOn() {
        app.getSharedPreferences("sharedPrefName", 0).edit().putBoolean("lockedState", true).commit();
        ShadowConnectivityManager network = shadowOf(app.getSystemService(ConnectivityManager.class));
        // Back while the splash still waits (before its window draws and the wait runs out).
        ActivityController<Splash_Activity> first = Robolectric.buildActivity(Splash_Activity.class).create().start().resume();
        // The splash registers a network callback while it waits, which must be released when it
        // goes away.
        assertTrue(network.getNetworkCallbacks().contains(first.get().networkCallback));
        first.get().onBackPressed();
        first.pause().stop().destroy();
        // Back during the wait must cancel routing, so no activity was started.
        assertNull(nextStarted(first.get()));
        assertFalse(network.getNetworkCallbacks().contains(first.get().networkCallback));

        Splash_Activity splash = startSplash(Duration.ofSeconds(2));
        assertEquals(StartAct.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /** Back on a picker that Android restored in a new process (no splash ran) routes on. */
    @Test
    public void backOnRestoredPickerRoutesOn() {
        // A null userPrefs mimics a new process in which Android restored the picker without the
        // splash ever running.
        Splash_Activity.userPrefs = null;
        Language_Activity language = Robolectric.buildActivity(Language_Activity.class).setup().get();
        language.onBackPressed();
        assertEquals(StartAct.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
    }
}
