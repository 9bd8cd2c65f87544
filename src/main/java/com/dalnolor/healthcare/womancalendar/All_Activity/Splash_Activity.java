/*
 * Runs the launch screen: it picks and applies the app language, resets shared ad and navigation
 * flags, copies stored ad unit ids into static fields, and then either shows an offline dialog or
 * calls fetchConfig. fetchConfig builds an HTTP client and an AdApi proxy, posts the package name
 * with ConfigCallback handling the reply, and schedules timeoutRunnable, which after a delay opens
 * Language_Activity, MainActivity or StartAct. A network callback and the pause and resume
 * handlers show or hide the offline dialog and cancel or re-post that pending navigation.
 * loadNativeAd uses the static instance as its context and hands a loaded native ad to
 * Language_Activity once that screen's views exist.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.dalnolor.healthcare.womancalendar.All_Ads.App_OpenAds;
import com.dalnolor.healthcare.womancalendar.R;
import com.dalnolor.healthcare.womancalendar.BuiltInConverters;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import com.dalnolor.healthcare.womancalendar.Platform;
import com.dalnolor.healthcare.womancalendar.CallAdapter;
import com.dalnolor.healthcare.womancalendar.ExecutorCallAdapterFactory;
import okhttp3.MediaType;
import com.dalnolor.healthcare.womancalendar.AnalyticsLogger;
import com.dalnolor.healthcare.womancalendar.OptionalConverter;
import com.dalnolor.healthcare.womancalendar.AdLoadTask;
import com.dalnolor.healthcare.womancalendar.RemoteConfigLoader;
import com.dalnolor.healthcare.womancalendar.AdApi;
import com.dalnolor.healthcare.womancalendar.PrefsStore;
import com.dalnolor.healthcare.womancalendar.SplashDismissListener;
import com.google.gson.Gson;
import okhttp3.HttpUrl;
import com.dalnolor.healthcare.womancalendar.MobileDataClickListener;
import com.dalnolor.healthcare.womancalendar.GsonConverterFactory;
import com.dalnolor.healthcare.womancalendar.BaseActivity;
import com.dalnolor.healthcare.womancalendar.WifiClickListener;
import com.dalnolor.healthcare.womancalendar.ApiInvocationHandler;
import com.dalnolor.healthcare.womancalendar.SkipClickListener;
import com.dalnolor.healthcare.womancalendar.RetrofitInstance;
import com.dalnolor.healthcare.womancalendar.LanguageLoader;
import okhttp3.RequestBody;
import com.dalnolor.healthcare.womancalendar.DefaultCallAdapter;
import com.dalnolor.healthcare.womancalendar.AdConfigPrefs;
import com.dalnolor.healthcare.womancalendar.ConfigCallback;
import androidx.activity.result.ActivityResult;
import com.dalnolor.healthcare.womancalendar.InterstitialLoader;
import androidx.activity.result.ActivityResultCallback;
import com.dalnolor.healthcare.womancalendar.LocaleUtils;
import com.yandex.metrica.YandexMetrica;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class Splash_Activity extends BaseActivity {
    /**
     * Opened in onCreate from the "sharedPrefName" file; its lockedState entry fills isLocked.
     */
    public static SharedPreferences prefs;
    /**
     * Replaced on every onCreate; its userBasicInfo flag chooses between MainActivity and StartAct
     * on the locked path of timeoutRunnable.
     */
    public static PrefsStore userPrefs;

    /**
     * Read from lockedState in onCreate: false sends the user to Language_Activity, true to
     * MainActivity or StartAct.
     */
    public static Boolean isLocked = false;

    /**
     * Set in onCreate; loadNativeAd needs it as the ad loader context and sends no request while
     * it is null.
     */
    public static Splash_Activity instance;
    /**
     * Reset to false in onCreate and set to true by timeoutRunnable just before the update dialog
     * is shown.
     */
    public static boolean mainLaunched;
    /**
     * Set by onPause; onResume does its retry work only while this is true and clears it first.
     */
    public static boolean paused;
    /**
     * Cleared by onBackPressed and reset to true in onCreate; the locked branch of timeoutRunnable
     * navigates only while it is true.
     */
    public static boolean canProceed = true;
    public ImageView splashImage;
    public Handler handler;
    /**
     * Replaced on each fetchConfig call; onPause removes it from handler and onResume may post it
     * again.
     */
    public Runnable timeoutRunnable;
    /**
     * Milliseconds fetchConfig waits before timeoutRunnable runs, so 2000 gives a two-second
     * splash.
     */
    public int splashDelay = 2000;
    public Dialog offlineDialog;

    /**
     * Set to true only when dismissOfflineDialog actually closed a showing dialog; the network
     * callback and onResume set it back to false.
     */
    public boolean offlineDismissed;

    public static String language;

    /**
     * Code forwarded to onActivityResult by the launcher callback: 100 after the write-settings
     * screen is launched, -1 otherwise.
     */
    public int requestCode = -1;

    /**
     * Stays null until registerSettingsLauncher runs, so every launch is guarded by a null check.
     */
    public ActivityResultLauncher<Intent> settingsLauncher = null;


    /**
     * Registers a StartActivityForResult launcher whose callback forwards the stored requestCode,
     * the result code and the data to onActivityResult and then sets requestCode to -1. It is
     * called from onCreate, before the activity starts, which the AndroidX registration API
     * requires.
     */
    public final void registerSettingsLauncher() {
        ActivityResultContracts.StartActivityForResult startActivityContract = new ActivityResultContracts.StartActivityForResult();
        ActivityResultCallback resultCallback2 = new ActivityResultCallback() {
            @Override
            public void onActivityResult(Object o) {
                ActivityResult result = (ActivityResult) o;
                Splash_Activity.this.onActivityResult(requestCode, result.getResultCode(), result.getData());
                requestCode = -1;

            }
        };
        settingsLauncher = registerForActivityResult(startActivityContract, resultCallback2);
    }


    @SuppressLint("LongLogTag")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the layout extend under the status bar, which is then made transparent so the
        // splash image fills the screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        getWindow().setStatusBarColor(Color.TRANSPARENT);

        setContentView(R.layout.act_splash);

        // Language choice falls through three steps: the saved language, then the device language
        // if LocaleUtils supports it, otherwise "en"; with nothing saved and an unsupported device
        // code the app runs in English.
        language = LanguageLoader.getSavedLanguage(getApplicationContext());
        if (language == null) {
            String deviceLanguage = Locale.getDefault().getLanguage();
            if (LocaleUtils.isSupportedLanguage(deviceLanguage)) {
                language = deviceLanguage;
            } else {
                language = "en";
            }
        }
        LocaleUtils.setAppLanguage(this, language);


        userPrefs = new PrefsStore( this);
        // Constructed only for its side effects; the new object is not kept.
        new AdConfigPrefs(this);

        splashImage = findViewById(R.id.image);

        // One full turn around the image's centre, lasting three seconds and played once.
        Animation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(3000);
        rotate.setRepeatCount(0);
        splashImage.setAnimation(rotate);


        App_OpenAds.shouldShowOnStart = true;
        App_OpenAds.adPending = true;

        // Published for loadNativeAd, which uses this activity as its context.
        instance = Splash_Activity.this;
        YandexMetrica.reportEvent("splash_screen_onCreate");
        Bundle bundle1 = new Bundle();
        MainApplication.mFirebaseAnalytics.logEvent("splash_screen_onCreate", bundle1);

        // These statics outlive the activity, so each new splash resets them to start from the
        // same state.
        App_OpenAds.shouldShowOnStart = true;
        mainLaunched = false;
        paused = false;
        canProceed = true;
        RemoteConfigLoader.configLoaded = false;
        Language_Activity.initialized = false;

        InterstitialLoader.clickThreshold1 = 1;
        InterstitialLoader.clickThreshold2 = 2;
        InterstitialLoader.clickDelay = 5000;
        InterstitialLoader.retryCount = 0;

        // lockedState defaults to false, so a fresh install goes to Language_Activity.
        prefs = getSharedPreferences("sharedPrefName", Context.MODE_PRIVATE);
        isLocked = prefs.getBoolean("lockedState", false);

        AdConfigPrefs prefsInitializer = AdConfigPrefs.instance;
        // The default preferences are attached here if nothing has set them yet, so the
        // firsttime_load read below cannot hit a null store.
        if (prefsInitializer.prefs == null) {
            prefsInitializer.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        }

        // Only when firsttime_load is true are the stored ad unit ids copied into the
        // AdConfigPrefs statics; otherwise those statics keep whatever they already hold.
        boolean isFirstTime = prefsInitializer.prefs.getBoolean("firsttime_load", false);
        if (isFirstTime) {
            AdConfigPrefs.appOpenAdUnit = AdConfigPrefs.instance.getPref(this, "google_appopen");
            AdConfigPrefs.interstitialAdUnit = AdConfigPrefs.instance.getPref(this, "google_interstitial");
            AdConfigPrefs.settingsAdUnit = AdConfigPrefs.instance.getPref(this, "google_banner_exit");
            AdConfigPrefs.addNoteAdUnit = AdConfigPrefs.instance.getPref(this, "google_banner_addnot");
            AdConfigPrefs.allReportAdUnit = AdConfigPrefs.instance.getPref(this, "google_banner_allreport");
            AdConfigPrefs.openAdUnit = AdConfigPrefs.instance.getPref(this, "google_banner_calnder");
            AdConfigPrefs.exitAdUnit = AdConfigPrefs.instance.getPref(this, "google_banner_temweght");
            AdConfigPrefs.rewardAdUnit = AdConfigPrefs.instance.getPref(this, "google_banner_userweghit");
            AdConfigPrefs.pdfReportAdUnit = AdConfigPrefs.instance.getPref(this, "google_banner_pdfreport");
            AdConfigPrefs.splashAdUnit = AdConfigPrefs.instance.getPref(this, "google_banner_usertepm");
            AdConfigPrefs.nativeAdUnit = AdConfigPrefs.instance.getPref(this, "google_native_banner");
            AdConfigPrefs.resultAdUnit = AdConfigPrefs.instance.getPref(this, "google_native_banner_main");
            AdConfigPrefs.fbBannerId = AdConfigPrefs.instance.getPref(this, "fb_interstitial");
            AdConfigPrefs.fbNativeId = AdConfigPrefs.instance.getPref(this, "fb_banner_exit");
            AdConfigPrefs.fbInterId = AdConfigPrefs.instance.getPref(this, "fb_banner_addnot");
            AdConfigPrefs.fbRewardId = AdConfigPrefs.instance.getPref(this, "fb_banner_allreport");
            AdConfigPrefs.fbExitId = AdConfigPrefs.instance.getPref(this, "fb_banner_calnder");
            AdConfigPrefs.fbBottomId = AdConfigPrefs.instance.getPref(this, "fb_banner_temweght");
            AdConfigPrefs.fbSplashId = AdConfigPrefs.instance.getPref(this, "fb_banner_userweghit");
            AdConfigPrefs.fbResultId = AdConfigPrefs.instance.getPref(this, "fb_banner_pdfreport");
            AdConfigPrefs.fbTopId = AdConfigPrefs.instance.getPref(this, "fb_banner_usertepm");
        }

        // An interstitial load starts here only while AdConfigPrefs is not yet marked initialized.
        if (!AdConfigPrefs.initialized) {
            InterstitialLoader.loadInterstitial(this);
        }

        // The offline dialog is built once per activity with a transparent, full-screen window;
        // the show and dismiss helpers reuse this single instance.
        offlineDialog = new Dialog(this);
        offlineDialog.setContentView(R.layout.dialog_offline);
        offlineDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        offlineDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Back can cancel the dialog, but a touch outside it cannot.
        offlineDialog.setCancelable(true);

        WindowManager.LayoutParams params = offlineDialog.getWindow().getAttributes();
        params.windowAnimations = R.style.DialogTheme;
        offlineDialog.getWindow().setGravity(Gravity.CENTER);
        offlineDialog.setCanceledOnTouchOutside(false);

        ImageView skipBtn = offlineDialog.findViewById(R.id.skipSplash);
        TextView mobileView = offlineDialog.findViewById(R.id.btnMobileData);
        TextView wifiView = offlineDialog.findViewById(R.id.imgWifi);

        // Each button listener receives this activity so it can act on the splash screen.
        mobileView.setOnClickListener(new MobileDataClickListener(this));

        wifiView.setOnClickListener(new WifiClickListener(this));

        skipBtn.setOnClickListener(new SkipClickListener(this));

        offlineDialog.setOnDismissListener(new SplashDismissListener(this));

        // Offline at start shows the dialog and schedules no navigation; online starts the config
        // fetch with the normal delay.
        if (!isNetworkAvailable(this)) {
            showOfflineDialog();
        } else {
            fetchConfig(splashDelay);
        }

        // Asks for a network with internet over Wi-Fi or cellular so networkCallback can follow
        // connectivity. If the call throws, the write-settings screen for this package is opened
        // with code 100, and onActivityResult tries the request again when the user comes back;
        // the inner catch repeats the same steps.
        try {
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .build();
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getSystemService(CONNECTIVITY_SERVICE);
            connectivityManager.requestNetwork(networkRequest, networkCallback);
        } catch (Exception e) {
            try {
                e.printStackTrace();
                registerSettingsLauncher();
                Intent writeSettingsIntent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                writeSettingsIntent.setData(Uri.parse("package:" + getPackageName()));
                requestCode = 100;

                if (settingsLauncher != null) {
                    settingsLauncher.launch(writeSettingsIntent);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                registerSettingsLauncher();
                Intent writeSettingsIntent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                writeSettingsIntent.setData(Uri.parse("package:" + getPackageName()));
                requestCode = 100;

                if (settingsLauncher != null) {
                    settingsLauncher.launch(writeSettingsIntent);
                }
            }
        }
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "SplashAct_onCreate", "SplashAct_onCreate");
    }





    /**
     * Connectivity callbacks do not arrive on the UI thread, so each dialog change is posted with
     * runOnUiThread and skipped once the activity is finishing.
     */
    public ConnectivityManager.NetworkCallback networkCallback =
            new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    if (!isFinishing()) {
                        runOnUiThread(() -> {
                            // offlineDismissed is set back to false right after the dismiss, so a
                            // dialog closed because the network came back does not stay marked as
                            // dismissed.
                            dismissOfflineDialog();
                            offlineDismissed = false;
                        });
                    }
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                    super.onCapabilitiesChanged(network, networkCapabilities);
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    if (!isFinishing()) {
                        // A lost network brings the offline dialog back; showOfflineDialog does
                        // nothing if it is already showing.
                        runOnUiThread(() -> showOfflineDialog());
                    }
                }
            };

    /**
     * Runs the whole config request and then schedules navigation after fetchConfigDelay
     * milliseconds. Called from onCreate and onResume on the main thread, which the Handler
     * created below depends on.
     */
    public final void fetchConfig(final int fetchConfigDelay) {
        // A fresh update dialog tied to this activity replaces any earlier one, and
        // waitingForSplash is raised before the request starts.
        RemoteConfigLoader.updateDialog = new Dialog(Splash_Activity.this);
        RemoteConfigLoader.waitingForSplash = true;

        Bundle bundle = new Bundle();
        MainApplication.mFirebaseAnalytics.logEvent("GETADSKEY_LOADDATA", bundle);
        YandexMetrica.reportEvent("GETADSKEY_LOADDATA");

        // The task is stored on RemoteConfigLoader and posted at once, with no delay, on its
        // handler.
        AdLoadTask timeoutCallback = new AdLoadTask();
        RemoteConfigLoader.splashTimeoutTask = timeoutCallback;
        Handler timeoutHandler = RemoteConfigLoader.timeoutHandler;
        timeoutHandler.post(timeoutCallback);

        // Timeouts of one minute each, stored in milliseconds.
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MINUTES;
        httpBuilder.connectTimeout(1, unit);
        httpBuilder.readTimeout(1, unit);
        httpBuilder.writeTimeout(1, unit);
        OkHttpClient okHttpClient = httpBuilder.build();

        Platform platform = Platform.instance;
        List converterFactories = new ArrayList<>();
        List<CallAdapter.Factory> adapterFactories = new ArrayList<>();

        // The base URL can be overridden by the adconfig.baseUrl system property. It must end in a
        // slash: a path ending in "api/" gives path segments whose last entry is "", which passes,
        // while one ending in "api" leaves "api" last and throws.
        HttpUrl baseUrl = HttpUrl.get(
                System.getProperty("adconfig.baseUrl", "http://203.0.113.1/firebasev2/api/"));
        List<String> pathSegments = baseUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        Gson gson = new Gson();
        GsonConverterFactory gsonFactory = new GsonConverterFactory(gson);
        converterFactories.add(gsonFactory);

        // Callbacks run on the platform's default executor. When default methods are supported the
        // adapter list is DefaultCallAdapter then the executor factory, otherwise only the
        // executor factory.
        Executor executor = platform.defaultCallbackExecutor();
        List<CallAdapter.Factory> allAdapterFactories = new ArrayList<>(adapterFactories);
        ExecutorCallAdapterFactory executorFactory = new ExecutorCallAdapterFactory(executor);
        if (platform.supportsDefaultMethods) {
            allAdapterFactories.addAll(Arrays.asList(DefaultCallAdapter.instance, executorFactory));
        } else {
            allAdapterFactories.add(executorFactory);
        }
        final List<CallAdapter.Factory> unmodifiableAdapterFactories =
                Collections.unmodifiableList(allAdapterFactories);

        // Capacity is sized exactly: with default-method support it is 1 + 1 + 1 = 3, filled as
        // BuiltInConverters, the Gson factory, then OptionalConverter.
        List converterFactoryList = new ArrayList<>(1
                + converterFactories.size()
                + (platform.supportsDefaultMethods ? 1 : 0));
        converterFactoryList.add(new BuiltInConverters());
        converterFactoryList.addAll(converterFactories);
        if (platform.supportsDefaultMethods) {
            converterFactoryList.add(OptionalConverter.instance);
        }
        final List unmodifiableConverterFactories =
                Collections.unmodifiableList(converterFactoryList);

        RetrofitInstance retrofitInstance = new RetrofitInstance(
                okHttpClient,
                baseUrl,
                unmodifiableConverterFactories,
                unmodifiableAdapterFactories,
                executor
        );

        // The API type and every interface it extends must be non-generic interfaces.
        if (!AdApi.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Breadth-first walk over AdApi and all its superinterfaces; a generic superinterface Base
        // would fail with "Type parameters are unsupported on Base which is an interface of"
        // followed by the AdApi class name.
        ArrayDeque<Class<?>> interfaceQueue = new ArrayDeque<>(1);
        interfaceQueue.add(AdApi.class);
        while (!interfaceQueue.isEmpty()) {
            Class<?> candidate = interfaceQueue.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                message.append(candidate.getName());
                if (candidate != AdApi.class) {
                    message.append(" which is an interface of ");
                    message.append(AdApi.class.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(interfaceQueue, candidate.getInterfaces());
        }

        // With eager validation on, every declared method is loaded up front, so a bad declaration
        // throws here; static methods are always skipped, and default methods are skipped when the
        // platform supports them.
        if (retrofitInstance.validateEagerly) {
            for (Method method : AdApi.class.getDeclaredMethods()) {
                if (!(platform.supportsDefaultMethods && method.isDefault()) && !Modifier.isStatic(
                        method.getModifiers())) {
                    retrofitInstance.loadServiceMethod(method);
                }
            }
        }
        // Calls on the proxy go to ApiInvocationHandler, which holds the RetrofitInstance built
        // above; the proxy is stored for RemoteConfigLoader.
        RemoteConfigLoader.adApi = (AdApi) Proxy.newProxyInstance(AdApi.class.getClassLoader(),
                new Class<?>[]{AdApi.class},
                new ApiInvocationHandler(retrofitInstance));



        // Set before the body is built, because the package name is read through it.
        RemoteConfigLoader.currentActivity = this;

        // The body is {"package_name": "<this package>"}; a JSONException is only printed and
        // leaves the body as "{}".
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("package_name", RemoteConfigLoader.currentActivity.getPackageName());
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
        final String json2 = jsonBody.toString();

        // An unparsable media type is left null.
        MediaType mediaType = null;
        try {
            mediaType = MediaType.get("application/json");
        } catch (IllegalArgumentException ignored) {
        }

        // Charset trace: "application/json" carries no charset, so it is rewritten to
        // "application/json; charset=utf-8" and the bytes stay UTF-8; a type that named its own
        // charset would use that one, and a null type keeps UTF-8 with no media type.
        byte[] bytes;
        Charset charset = StandardCharsets.UTF_8;
        if (mediaType != null) {
            Charset mediaCharset = mediaType.charset(null);
            if (mediaCharset == null) {
                String utf8Type = mediaType + "; charset=utf-8";
                MediaType utf8MediaType = null;
                try {
                    utf8MediaType = MediaType.get(utf8Type);
                } catch (IllegalArgumentException ignored) {
                }
                mediaType = utf8MediaType;
            } else {
                charset = mediaCharset;
            }
        }

        bytes = json2.getBytes(charset);
        // The body covers the whole array, from offset 0 to bytes.length.
        RequestBody requestBody = RequestBody.create(bytes, mediaType, 0, bytes.length);

        // The request is asynchronous; the reply is handled by ConfigCallback while the delayed
        // navigation below is already scheduled.
        RemoteConfigLoader.adApi.postConfig(requestBody).enqueue(new ConfigCallback());

        // A new Handler is created on each call and bound to the calling thread's looper, which is
        // the main thread here.
        handler = new Handler();

        // Create a Runnable task to execute after a delay.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                //When the internet connection is available.
                if (isNetworkAvailable(Splash_Activity.this)) {
                    //mark the launch and show the update dialog when ads_purchased equals "yes".
                    if (AdConfigPrefs.adsPurchased.equals("yes")) {
                        // The flag is raised and the update dialog shown, and navigation below
                        // still runs.
                        mainLaunched = true;
                        RemoteConfigLoader.showUpdateDialog();
                    }
                    AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "SplashAct_intent_Mainact", "SplashAct_intent_Mainact");
                    if (!isLocked) {
                        // The unlocked path opens Language_Activity without finishing the splash.
                        startActivity(new Intent(Splash_Activity.this, Language_Activity.class));
                    } else {
                        if (canProceed) {
                            // With userBasicInfo true the user goes to MainActivity, otherwise to
                            // StartAct; finish removes the splash from the back stack.
                            Intent intent = userPrefs.prefs.getBoolean("userBasicInfo", false)
                                    ? new Intent(Splash_Activity.this, MainActivity.class)
                                    : new Intent(Splash_Activity.this, StartAct.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }

                //when the internet connection is not available.
                else {
                    //show the offline dialog.
                    if (!isFinishing()) {
                        // Going offline here only shows the dialog; no new navigation is scheduled
                        // from this branch.
                        showOfflineDialog();
                    }
                }
            }
        };
        // fetchConfigDelay is in milliseconds; with splashDelay this runs two seconds after the
        // request is sent.
        handler.postDelayed(timeoutRunnable, fetchConfigDelay);
    }

    /**
     * Requests at most one native ad at a time: it proceeds only while openLoaded and rewardLoaded
     * are both false, and it sets rewardLoaded and nativeLoaded before the request, so a second
     * call made before the result arrives sends nothing.
     */
    public static void loadNativeAd(String adUnitId) {
        if (!AdConfigPrefs.openLoaded && !AdConfigPrefs.rewardLoaded) {
            AdConfigPrefs.rewardLoaded = true;
            AdConfigPrefs.nativeLoaded = true;

            Splash_Activity splash = instance;
            if (splash != null) {
                AdLoader.Builder builder = new AdLoader.Builder(splash, adUnitId);
                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd ad) {
                        // A loaded ad keeps openLoaded true, which blocks further requests until a
                        // click or failure clears it.
                        AdConfigPrefs.openLoaded = true;
                        AdConfigPrefs.nativeLoaded = false;
                        AdConfigPrefs.nativeAd = ad;
                        // Show the ad right away when the language screen is ready for it.
                        if (Language_Activity.adFrameLayout != null && Language_Activity.adsTextLayout != null) {
                            Language_Activity.showNativeAd(Language_Activity.adFrameLayout, Splash_Activity.instance);
                        }
                    }
                });
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // A click clears the stored ad and the guards, then requests a replacement
                        // with nativeAdUnit rather than the id first passed in.
                        AdConfigPrefs.nativeAd = null;
                        AdConfigPrefs.openLoaded = false;
                        AdConfigPrefs.rewardLoaded = false;
                        if (!AdConfigPrefs.nativeLoaded) {
                            loadNativeAd(AdConfigPrefs.nativeAdUnit);
                        }
                    }
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Closing the ad turns off showOnStart, and opening it turns the flag back
                        // on.
                        App_OpenAds.shouldShowOnStart = false;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // A failure clears every flag, so the next loadNativeAd call can try
                        // again.
                        AdConfigPrefs.nativeAd = null;
                        AdConfigPrefs.openLoaded = false;
                        AdConfigPrefs.rewardLoaded = false;
                        AdConfigPrefs.nativeLoaded = false;
                    }
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Code to execute when an ad finishes loading.
                    }
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        // Code to execute when an ad opens an overlay that
                        // covers the screen.
                        App_OpenAds.shouldShowOnStart = true;
                    }
                });
                AdLoader adLoader = builder.build();
                Bundle extras = new Bundle();
                // The content rating cap travels to the request as AdMob network extras.
                extras.putString("max_ad_content_rating", AdConfigPrefs.maxAdContentRating);
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
                adLoader.loadAd(adRequest);
            }
        }
    }

    /**
     * Any failure while querying the ConnectivityManager counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception exception) {
            exception.printStackTrace();
            networkInfo = null;
        }
        // A network that is still connecting also counts as available.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Blocks the locked-path navigation in timeoutRunnable if it fires after the user leaves.
        canProceed = false;
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "SplashAct_onBack", "SplashAct_onBack");
    }

    public final void dismissOfflineDialog() {
        Dialog dialog = offlineDialog;
        // The flag is raised only when a showing dialog was actually closed.
        if (dialog != null && dialog.isShowing()) {
            offlineDialog.dismiss();
            offlineDismissed = true;
        }
    }

    public final void showOfflineDialog() {
        Dialog dialog = offlineDialog;
        // Guards against showing the same dialog twice.
        if (dialog != null && !dialog.isShowing()) {
            offlineDialog.show();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering throws when the callback was never registered, and that exception is only
        // printed.
        try {
            ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        } catch (Exception e) {
            // Not registered when requestNetwork failed in onCreate.
            e.printStackTrace();
        }
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "SplashAct_onDestroy", "SplashAct_onDestroy");
    }

    @Override
    public final void onPause() {
        super.onPause();
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "SplashAct_onpause", "SplashAct_onpause");
        // Leaving the screen closes both dialogs and removes the pending navigation, so nothing
        // opens while the app is in the background.
        Dialog dialog = RemoteConfigLoader.updateDialog;
        if (dialog != null && dialog.isShowing()) {
            RemoteConfigLoader.updateDialog.dismiss();
        }
        dismissOfflineDialog();
        paused = true;
        Handler handler = this.handler;
        if (handler != null) {
            Runnable runnable = timeoutRunnable;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "SplashAct_onResume", "SplashAct_onResume");

        // Resume cases: config already loaded re-posts navigation after 3000 ms; otherwise,
        // offline shows the dialog, and online closes it and fetches again.
        if (paused) {
            paused = false;
            if (RemoteConfigLoader.configLoaded) {
                Handler handler = this.handler;
                if (handler != null) {
                    Runnable runnable = timeoutRunnable;
                    if (runnable != null) {
                        handler.postDelayed(runnable, 3000);
                        return;
                    }
                }
            } else if (!isNetworkAvailable(this)) {
                offlineDismissed = false;
                showOfflineDialog();
                return;
            } else {
                dismissOfflineDialog();
                fetchConfig(splashDelay);
                return;
            }
            // Reached only when config is loaded but there is no handler or runnable to re-post,
            // so the fetch starts over.
            fetchConfig(splashDelay);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = new Bundle();
        MainApplication.mFirebaseAnalytics.logEvent("onActivityResult", bundle);
        // Code 100 means the user is back from the write-settings screen, so the network request
        // is tried again; if it still throws, the settings screen is launched once more through
        // settingsLauncher.
        if (requestCode == 100) {
            try {
                NetworkRequest networkRequest = new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .build();

                ConnectivityManager connectivityManager = (ConnectivityManager)
                        getSystemService(CONNECTIVITY_SERVICE);
                connectivityManager.requestNetwork(networkRequest, networkCallback);

            } catch (Exception exception) {
                try {
                    exception.printStackTrace();
                    Intent writeSettingsIntent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    writeSettingsIntent.setData(Uri.parse("package:" + getPackageName()));
                    this.requestCode = 100;

                    if (settingsLauncher != null) {
                        settingsLauncher.launch(writeSettingsIntent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Intent writeSettingsIntent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    writeSettingsIntent.setData(Uri.parse("package:" + getPackageName()));
                    this.requestCode = 100;

                    if (settingsLauncher != null) {
                        settingsLauncher.launch(writeSettingsIntent);
                    }

                }
            }
        }
    }
}
