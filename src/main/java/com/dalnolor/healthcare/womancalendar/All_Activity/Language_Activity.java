/*
 * Language picker screen. It lists the languages from LocaleUtils.getLanguages with flag icons and
 * shows an AdMob native ad in a frame. The select button applies and saves the language at
 * selectedIndex, marks the first install done and sets a lockedState preference. When
 * Splash_Activity.canProceed is true, it then moves to MainActivity or StartAct depending on the
 * userBasicInfo preference. Ad state is shared through static AdConfigPrefs flags: openLoaded with
 * nativeAd holds a cached ad, nativeLoaded marks a request in flight, and rewardLoaded stays set
 * from request start until a click or failure. Static view fields let the static showNativeAd
 * reach the current screen.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dalnolor.healthcare.womancalendar.All_Ads.App_OpenAds;
import com.dalnolor.healthcare.womancalendar.AdConfigPrefs;
import com.dalnolor.healthcare.womancalendar.AnalyticsLogger;
import com.dalnolor.healthcare.womancalendar.InterstitialLoader;
import com.dalnolor.healthcare.womancalendar.BaseActivity;
import com.dalnolor.healthcare.womancalendar.DateUtils;
import com.dalnolor.healthcare.womancalendar.LanguageAdapter;
import com.dalnolor.healthcare.womancalendar.LanguageItem;
import com.dalnolor.healthcare.womancalendar.LanguageLoader;
import com.dalnolor.healthcare.womancalendar.LocaleUtils;
import com.dalnolor.healthcare.womancalendar.PrefManager;
import com.dalnolor.healthcare.womancalendar.PrefsStore;
import com.dalnolor.healthcare.womancalendar.R;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.List;

public class Language_Activity extends BaseActivity {
    /**
     * Read from the check extra; when true, back simply finishes instead of navigating onward.
     */
    public boolean launchedForCheck;
    public static ArrayList languageList = new ArrayList();
    /**
     * Twelve flag drawables, handed to LanguageAdapter together with the language list.
     */
    public int[] flagResIds = {R.drawable.ic_english, R.drawable.ic_hindi, R.drawable.ic_mandarin, R.drawable.ic_spanish, R.drawable.ic_arabic, R.drawable.ic_japanese, R.drawable.ic_french, R.drawable.ic_russian, R.drawable.ic_portuguese, R.drawable.ic_urdu, R.drawable.ic_german, R.drawable.ic_bengali};

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DateUtils.setStatusBarColor(this, getResources().getColor(R.color.app_background));
        setContentView(R.layout.language_act);
        // Editor for the sharedPrefName file, kept in a static field and used by the select button
        // to write lockedState.
        lockedStateEditor = getSharedPreferences("sharedPrefName", MODE_PRIVATE).edit();
        MainApplication.mFirebaseAnalytics.logEvent("Language_Activity_Oncreate", new Bundle());
        YandexMetrica.reportEvent("Language_Activity_Oncreate");

        // Re-applies a previously saved language code, if one exists, each time the screen is
        // created.
        String currentLanguages = LanguageLoader.getSavedLanguage(this);
        if (currentLanguages != null) {
            LocaleUtils.setAppLanguage(this, currentLanguages);
        }

        launchedForCheck = getIntent().getBooleanExtra("check", false);
        languageRecycler = findViewById(R.id.lan_recycle);
        selectButton = findViewById(R.id.select);
        adFrameLayout = findViewById(R.id.framelayout);
        adsTextLayout = findViewById(R.id.ll_adstext);
        adsLayout = findViewById(R.id.ads_layout);

        // Without prior ad initialization an interstitial is requested. Otherwise an event is
        // logged only when rewardFlag is exactly yes.
        if (!AdConfigPrefs.initialized) {
            InterstitialLoader.loadInterstitial(this);
        } else {
            if (AdConfigPrefs.rewardFlag.matches("yes")) InterstitialLoader.logEvent(this, "language_oncreat");
        }

        // Creates the app-open ad helper only while no app-open ad is held and the application
        // instance exists.
        if (App_OpenAds.appOpenAd == null && MainApplication.getInstance() != null) {
            new App_OpenAds(MainApplication.getInstance());
        }

        adsLayout.setVisibility(View.VISIBLE);

        // A cached ad that is marked loaded is shown at once. Otherwise a new request is made,
        // unless rewardLoaded shows one was already started.
        if (AdConfigPrefs.nativeAd != null && AdConfigPrefs.openLoaded) {
            showNativeAd(adFrameLayout, Language_Activity.this);

        } else if (!AdConfigPrefs.rewardLoaded) {
            loadNativeAd(AdConfigPrefs.nativeAdUnit);
        }

        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        languageRecycler.setLayoutManager(verticalLayoutManager);
        final ArrayList languages = LocaleUtils.getLanguages();
        languageAdapter = new LanguageAdapter(this, languages, flagResIds);
        languageRecycler.setAdapter(languageAdapter);
        // LanguageAdapter's callback is a static field, so the latest screen replaces any earlier
        // callback. LanguageAdapterCallback's handler body is empty.
        LanguageAdapter.callback = new LanguageAdapterCallback();
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the first install as done; commit writes synchronously, before navigation
                // starts.
                PrefManager prefManager = MainApplication.getPrefManager();
                prefManager.editor.putBoolean("IS_FIRST_INSTALL_APP", false);
                prefManager.editor.commit();
                // selectedIndex is the tapped row (LanguageAdapterCallback), 0 until one is tapped.
                Language_Activity.this.setAppLanguage(languages, selectedIndex);
                // lockedState is set only after a language has been applied and saved.
                lockedStateEditor.putBoolean("lockedState", true);
                lockedStateEditor.apply();

                Toast.makeText(Language_Activity.this, "" + Language_Activity.this.getResources().getString(R.string.language_set), Toast.LENGTH_SHORT).show();
                // Any running MainActivity is finished before the next screen starts.
                if (MainActivity.instance != null) {
                    MainActivity.instance.finish();
                }
                // When canProceed is false the screen stays open after saving; no navigation or
                // finish happens.
                if (Splash_Activity.canProceed) {
                    Intent intent;
                    if (Splash_Activity.userPrefs == null) {
                        Splash_Activity.userPrefs = new PrefsStore(Language_Activity.this);
                    }
                    // Users with basic info go to MainActivity, the only target that gets the
                    // NEW_TASK and CLEAR_TOP flags; everyone else goes to StartAct.
                    if (Splash_Activity.userPrefs.prefs.getBoolean("userBasicInfo", false)) {
                        intent = new Intent(Language_Activity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else {
                        intent = new Intent(Language_Activity.this, StartAct.class);
                    }
                    Language_Activity.this.startActivity(intent);
                    Language_Activity.this.finish();
                }
            }

        });


    }

    @Override
    public final void onPause() {
        super.onPause();
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "Language_Activity_onPause", "Language_Activity_onPause");
    }


    @Override
    public final void onResume() {
        super.onResume();
        // interstitialLoaded is a one-shot signal from the native ad's opened and closed
        // callbacks. It sets App_OpenAds.shouldShowOnStart to true once and is then cleared;
        // otherwise shouldShowOnStart is set to false.
        if (AdConfigPrefs.interstitialLoaded) {
            App_OpenAds.shouldShowOnStart = true;
            AdConfigPrefs.interstitialLoaded = false;
        } else {
            App_OpenAds.shouldShowOnStart = false;
        }

        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "Language_Activity_onResume", "Language_Activity_onResume");
    }


    @Override
    public final void onBackPressed() {
        // Without the check extra, back repeats the select button's navigation but saves nothing
        // and adds no intent flags. If canProceed is false, the press does nothing and the screen
        // stays.
        if (!launchedForCheck) {
            if (Splash_Activity.canProceed) {
                Intent intent;
                if (Splash_Activity.userPrefs == null) {
                    Splash_Activity.userPrefs = new PrefsStore(this);
                }

                if (Splash_Activity.userPrefs.prefs.getBoolean("userBasicInfo", false)) {
                    intent = new Intent(this, MainActivity.class);
                } else {
                    intent = new Intent(this, StartAct.class);
                }
                startActivity(intent);
                finish();
            }
        } else {
            finish();
        }
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "Setting_Activity_onBackPressed", "Setting_Activity_onBackPressed");
    }

    /**
     * Requests one native ad, but only while no ad is cached and no earlier request is still
     * marked by rewardLoaded. rewardLoaded and nativeLoaded are set before the request, and the
     * callbacks below reset them.
     */
    public final void loadNativeAd(String adUnitId) {
        if (!AdConfigPrefs.openLoaded && !AdConfigPrefs.rewardLoaded) {
            AdConfigPrefs.rewardLoaded = true;
            AdConfigPrefs.nativeLoaded = true;

            AdLoader adLoader = new AdLoader.Builder(this, adUnitId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public final void onNativeAdLoaded(NativeAd nativeAd) {
                    AdConfigPrefs.openLoaded = true;
                    AdConfigPrefs.nativeLoaded = false;
                    AdConfigPrefs.nativeAd = nativeAd;
                    showNativeAd(adFrameLayout, Language_Activity.this);
                }
            }).withAdListener(new AdListener() {
                @Override
                public final void onAdClicked() {
                    super.onAdClicked();
                    App_OpenAds.shouldShowOnStart = true;
                    AdConfigPrefs.nativeAd = null;
                    AdConfigPrefs.openLoaded = false;
                    AdConfigPrefs.rewardLoaded = false;
                    if (!AdConfigPrefs.nativeLoaded) {
                        loadNativeAd(AdConfigPrefs.nativeAdUnit);
                    }
                }

                @Override
                public final void onAdClosed() {
                    super.onAdClosed();
                    AdConfigPrefs.interstitialLoaded = true;
                    App_OpenAds.shouldShowOnStart = true;
                }

                @Override
                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    AdConfigPrefs.nativeAd = null;
                    AdConfigPrefs.openLoaded = false;
                    AdConfigPrefs.rewardLoaded = false;
                    AdConfigPrefs.nativeLoaded = false;
                }

                @Override
                public final void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public final void onAdOpened() {
                    super.onAdOpened();
                    AdConfigPrefs.interstitialLoaded = true;
                    App_OpenAds.shouldShowOnStart = true;
                }
            }).build();
            Bundle bundle = new Bundle();
            // AdMob network extra that caps the ad content rating, using the value from
            // AdConfigPrefs.maxAdContentRating.
            bundle.putString("max_ad_content_rating", AdConfigPrefs.maxAdContentRating);
            adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build());
        }
    }

    /**
     * Inflates the google_native layout, binds the cached AdConfigPrefs.nativeAd into it and
     * replaces the frame's contents. It needs nativeAd to be non-null and the static adsTextLayout
     * to be set. Both callers ensure this: onCreate checks the cached ad, and the load callback
     * stores the ad first.
     */
    public static void showNativeAd(FrameLayout frameLayout, Activity activity) {
        adsTextLayout.setVisibility(View.GONE);

        int nativeLayoutId = R.layout.google_native;
        NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(nativeLayoutId, null);

        NativeAd nativeAd = AdConfigPrefs.nativeAd;

        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.appinstall_headline1));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.appinstall_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.appinstall_call_to_action));

        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing body or call-to-action is made INVISIBLE, so its space is kept. A missing icon
        // is made GONE, so its space collapses.
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // Registering the ad after all asset views are bound lets the SDK track impressions and
        // clicks on them.
        nativeAdView.setNativeAd(nativeAd);

        frameLayout.removeAllViews();
        frameLayout.addView(nativeAdView);

    }

    @Override
    public final void onStop() {
        super.onStop();
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "Language_Activity_onStop", "Language_Activity_onStop");
    }


    /**
     * Applies the locale code at index i, stores i in selectedIndex and saves the code under
     * LanguageLoader.KEY_LANGUAGE with apply, which writes in the background. i must be a valid
     * index into languages; for example, 0 picks the first entry.
     */
    private void setAppLanguage(ArrayList languages, int i) {
        LocaleUtils.setAppLanguage(this, ((LanguageItem) ((List) languages).get(i)).code);
        selectedIndex = i;

        String currentLanguage = ((LanguageItem) ((List) languages).get(i)).code;

        SharedPreferences preferences = getSharedPreferences(LanguageLoader.PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(LanguageLoader.KEY_LANGUAGE, currentLanguage);
        editor.apply();

    }


    /**
     * Static, so it keeps its value across instances of this screen within the process. It is 0 by
     * default, which picks the first language.
     */
    public static int selectedIndex;
    /**
     * Static, so the static showNativeAd and the ad load callback can reach the current screen's
     * container.
     */
    public static FrameLayout adFrameLayout;
    public RecyclerView languageRecycler;
    public static SharedPreferences.Editor lockedStateEditor;
    public ImageView selectButton;
    public static LanguageAdapter languageAdapter;
    public static boolean interstitialInstance = false;
    public static boolean initialized;
    /**
     * Static for the same reason; showNativeAd hides it once an ad is shown.
     */
    public static LinearLayout adsTextLayout;
    public RelativeLayout adsLayout;

}
