/*
 * Runs the app's home screen. onCreate resolves the UI language, starts Play update checks, asks
 * for the notification permission, builds the bottom exit dialog, sets up the native and banner
 * ads, and binds the home views. onResume then rebuilds the home card from the period database and
 * PrefsStore: either a countdown to ovulation or to the next period, or pregnancy progress in
 * pregnancy mode. It also fills the quick-view list with today's entries. Ad loading is
 * coordinated through the static flags in AdConfigPrefs and App_OpenAds, which other screens
 * share. The static view fields exist so that the static populateNativeAd can reach this screen's
 * views, so onCreate must assign them before any ad is shown.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.dalnolor.healthcare.womancalendar.All_Ads.App_OpenAds;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_PeriodEdit;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_Sub_Category;
import com.dalnolor.healthcare.womancalendar.AppUpdateInfoListener;
import com.dalnolor.healthcare.womancalendar.ActionClickListener;
import com.dalnolor.healthcare.womancalendar.ActionClickListener4;
import com.dalnolor.healthcare.womancalendar.AdConfigPrefs;
import com.dalnolor.healthcare.womancalendar.AnalyticsLogger;
import com.dalnolor.healthcare.womancalendar.InterstitialLoader;
import com.dalnolor.healthcare.womancalendar.BannerAdListener;
import com.dalnolor.healthcare.womancalendar.BaseActivity;
import com.dalnolor.healthcare.womancalendar.DateUtils;
import com.dalnolor.healthcare.womancalendar.ExitCancelListener;
import com.dalnolor.healthcare.womancalendar.ExitConfirmListener;
import com.dalnolor.healthcare.womancalendar.ExitDialogCancelListener;
import com.dalnolor.healthcare.womancalendar.InstallStateListener;
import com.dalnolor.healthcare.womancalendar.LanguageLoader;
import com.dalnolor.healthcare.womancalendar.LocaleUtils;
import com.dalnolor.healthcare.womancalendar.PermissionCancelListener;
import com.dalnolor.healthcare.womancalendar.PermissionYesListener;
import com.dalnolor.healthcare.womancalendar.PeriodDatabaseHelper;
import com.dalnolor.healthcare.womancalendar.PrefsStore;
import com.dalnolor.healthcare.womancalendar.R;
import com.dalnolor.healthcare.womancalendar.RateAppDialog;
import com.dalnolor.healthcare.womancalendar.RateUsClickListener;
import com.dalnolor.healthcare.womancalendar.CycleAdapter;
import com.dalnolor.healthcare.womancalendar.UpdateCheckListener;
import com.dalnolor.healthcare.womancalendar.AppSettings;
import com.dalnolor.healthcare.womancalendar.receiver.ScreenOnOffReceiver;
import com.yandex.metrica.YandexMetrica;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * ApplySharedPref is suppressed because countHomeVisit writes with commit(), which blocks until
 * the counter is on disk. As the OnClickListener, the class routes taps by view id in onClick.
 */
@SuppressLint("ApplySharedPref")
public class MainActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView quickViewRecycler;
    public TextView dateText,titleText, ovulationDayText,dayLeftText, periodDateText, subTitleText, editPeriodButton;
    public AppSettings session;
    public PeriodDatabaseHelper calendarDb;
    public PrefsStore periodSettings;
    /**
     * Static, and rebuilt on every onCreate. onBackPressed shows it instead of finishing the
     * activity.
     */
    public static Dialog exitDialog;
    /**
     * Static so that the static populateNativeAd can hide this label without an activity
     * reference; it is set in onCreate.
     */
    public static LinearLayout adsTextLayout;
    /**
     * Holds the inflated native ad view. It is static for the same reason as adsTextLayout.
     */
    public static FrameLayout adContainer;
    public LinearLayout googleBannerExitLayout;
    public RelativeLayout fbAdRectangleExitLayout;
    public com.facebook.ads.AdView fbBannerAd;
    /**
     * Checked only in onActivityResult. The runtime permission requests in this class use code 101
     * instead.
     */
    public int postNotificationRequestCode = 111;
    /**
     * Activity-private preferences, opened in countHomeVisit, where the home visit counter is
     * stored under "counterHome".
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Mirror of the persisted "counterHome" value, reloaded and incremented on each counted visit.
     */
    public static int homeCounter;
    /**
     * Loaded from the default shared preferences key "SubmitClick" and defaults to 0 when the key
     * is absent.
     */
    public int submitClickCount;
    public SharedPreferences sharedPrefs;
    public Dialog permissionDialog;
    public AppUpdateManager appUpdateManager;
    public com.google.android.gms.ads.AdView admobBannerAd;
    /**
     * One-shot flag: when onResume finds it true, it clears it and asks for the notification
     * permission again if it is still missing.
     */
    public boolean pendingPermissionCheck = false;
    /**
     * Built at field initialisation with this activity. It is registered with appUpdateManager in
     * onCreate and onStart and unregistered in onStop.
     */
    public InstallStateListener installStateListener = new InstallStateListener(this);
    public ScreenOnOffReceiver screenOnOffReceiver;
    /**
     * Static handle to the latest created home screen, assigned right after the layout is set in
     * onCreate.
     */
    public static MainActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DateUtils.setStatusBarColor(this, getResources().getColor(R.color.app_background));
        // Language choice falls back in order: the saved language, then the device language if
        // LocaleUtils supports it, then "en".
        Splash_Activity.language = LanguageLoader.getSavedLanguage(getApplicationContext());

        if (Splash_Activity.language == null) {
            Splash_Activity.language = Locale.getDefault().getLanguage();
            if (!LocaleUtils.isSupportedLanguage(Splash_Activity.language)) {
                Splash_Activity.language = "en";
            }
        }
        // Applied before setContentView, so the layout is inflated only after the chosen language
        // has been set on the activity.
        LocaleUtils.setAppLanguage(this, Splash_Activity.language);
        setContentView(R.layout.activity_main);
        instance = this;
        MainApplication.mFirebaseAnalytics.logEvent("MainAct_onCreate", new Bundle());
        YandexMetrica.reportEvent("MainAct_onCreate");
        appUpdateManager = AppUpdateManagerFactory.create(MainActivity.this);
        // Asks Play for the current update info as soon as the screen is created; the listener
        // receives this activity and the value 6.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateInfoListener(this, 6));

        // Registered here and again in onStart; onStop removes it.
        appUpdateManager.registerListener(installStateListener);

        // This branch runs only above S_V2, that is on TIRAMISU or later. So the SDK test inside
        // it is always false, and the result depends only on checkSelfPermission.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            boolean isPermissionGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED;

            if (!isPermissionGranted) {
                // Code 101 is the one onRequestPermissionsResult reacts to.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
            }
        }

        // The exit dialog sits at the bottom of the screen at full width and content height. Its
        // window background is transparent, so only the inflated layout is visible.
        exitDialog = new Dialog(this);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.setContentView(R.layout.dialog_exit_new);
        exitDialog.getWindow().setGravity(Gravity.BOTTOM);
        exitDialog.setCancelable(true);
        exitDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        exitDialog.getWindow().getAttributes().windowAnimations = R.style.Exi_diolog_theme1;

        TextView btn_rate_us = (TextView) exitDialog.findViewById(R.id.btn_rate_us);
        TextView lin_cancle = (TextView) exitDialog.findViewById(R.id.lin_cancle);
        TextView btn_exit = (TextView) exitDialog.findViewById(R.id.btn_exit);
        // Both App_OpenAds flags are raised while the dialog and receiver are set up and lowered
        // again further down, so when onCreate finishes, both are false.
        App_OpenAds.shouldShowOnStart = true;
        App_OpenAds.adSuppressed = true;

        btn_rate_us.setOnClickListener(new RateUsClickListener(this));

        lin_cancle.setOnClickListener(new ExitCancelListener());
        btn_exit.setOnClickListener(new ExitConfirmListener(this));
        exitDialog.setOnCancelListener(new ExitDialogCancelListener());

        // Listens for screen on and off broadcasts for the life of the activity; onDestroy
        // unregisters it.
        screenOnOffReceiver = new ScreenOnOffReceiver();
        IntentFilter fil = new IntentFilter();
        fil.addAction(Intent.ACTION_SCREEN_OFF);
        fil.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenOnOffReceiver, fil);
        App_OpenAds.shouldShowOnStart = false;
        App_OpenAds.adSuppressed = false;

        // Creates the app-open ad helper only when no app-open ad is cached and the application
        // object exists.
        if (App_OpenAds.appOpenAd == null && MainApplication.getInstance() != null) {
            new App_OpenAds(MainApplication.getInstance());
        }
        // Until AdConfigPrefs is initialised, an interstitial load is started. Afterwards,
        // String.matches needs the whole rewardFlag to equal "yes" before the event is logged.
        if (!AdConfigPrefs.initialized) {
            InterstitialLoader.loadInterstitial(this);
        } else if (AdConfigPrefs.rewardFlag.matches("yes")) {
            InterstitialLoader.logEvent(this, "Main_oncreate");
        }
        // These two statics must be assigned before populateNativeAd runs, since it reads
        // adsTextLayout directly.
        adContainer = findViewById(R.id.framelayout);
        adsTextLayout = findViewById(R.id.ll_adstext);


            // A cached native ad is reused when one exists and is marked loaded. Otherwise a new
            // request starts, unless rewardLoaded shows that one is already pending.
            if (AdConfigPrefs.nativeAd != null && AdConfigPrefs.openLoaded) {
                populateNativeAd(adContainer, this);
            } else {
                if (!AdConfigPrefs.rewardLoaded) {
                    loadNativeAd(AdConfigPrefs.resultAdUnit);
                }
            }

        // With premiumFlag equal to "yes", a 90-dp Audience Network banner is loaded into the exit
        // dialog's rectangle slot, using fbNativeId as the placement.
        if (AdConfigPrefs.premiumFlag.equals("yes")) {
            googleBannerExitLayout = (LinearLayout) exitDialog.findViewById(R.id.google_banner_exit);
            fbAdRectangleExitLayout = exitDialog.findViewById(R.id.fb_ad_rectangle_exit);


            fbBannerAd = new com.facebook.ads.AdView(this, AdConfigPrefs.fbNativeId, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
            // The rectangle container may not exist in the dialog layout; in that case the banner
            // still loads but is never attached.
            if (fbAdRectangleExitLayout != null) {
                fbAdRectangleExitLayout.removeAllViews();
                fbAdRectangleExitLayout.addView(fbBannerAd);
            }
            com.facebook.ads.AdListener adListener = new BannerAdListener(this);

            com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = fbBannerAd.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build();
            fbBannerAd.loadAd(loadAdConfig);
        }

        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        submitClickCount = sharedPrefs.getInt("SubmitClick", 0);
        // Unlike the check above, this one is not gated by SDK level. Below TIRAMISU it counts as
        // granted and the visit is counted at once. On TIRAMISU or later without the permission,
        // counting waits for a grant in onRequestPermissionsResult.
        boolean isPermissionGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;

        if (!isPermissionGranted) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
        } else {
            countHomeVisit();
        }
        // These fields must be ready before onResume, which reads calendarDb, periodSettings and
        // the text views on every resume.
        calendarDb = new PeriodDatabaseHelper(this);
        session = AppSettings.getInstance();
        dateText = findViewById(R.id.dateTv);
        titleText = findViewById(R.id.titleTv);
        ovulationDayText = findViewById(R.id.ovulationDayTv);
        dayLeftText = findViewById(R.id.dayLeftTv);
        periodDateText = findViewById(R.id.periodDateTv);
        subTitleText = findViewById(R.id.subTitleTv);
        editPeriodButton = findViewById(R.id.editPeriodBtn);
        periodSettings = new PrefsStore(this);
        quickViewRecycler = findViewById(R.id.quick_view_recycler_view);
        // The quick-view list scrolls sideways in normal order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        quickViewRecycler.setLayoutManager(linearLayoutManager);

        Calendar date = Calendar.getInstance();
        // Uses the default locale's month name; for example, the fifth of March shows as "March,
        // 05".
        String getdate = new SimpleDateFormat("MMMM, dd").format(date.getTime());
        dateText.setText(getdate);

        editPeriodButton.setOnClickListener(new ActionClickListener4(this,2));

    }


    /**
     * Fills the shared native ad layout from AdConfigPrefs.nativeAd, so that ad must be non-null
     * and adsTextLayout already set. The four asset views are registered first and then given text
     * or images. A missing body or call-to-action is made INVISIBLE so it keeps its space, while a
     * missing icon is made GONE so the row collapses. setNativeAd comes after the views are bound,
     * and the container's old content is removed before the new view is added.
     */
    public static void populateNativeAd(FrameLayout frameLayout, Activity activity) {
        adsTextLayout.setVisibility(View.GONE);
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native, null);
        NativeAd nativeAd = AdConfigPrefs.nativeAd;
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        adView.setNativeAd(nativeAd);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Reacts only to code 101. An empty result array, which the platform gives when the
        // request is interrupted, is ignored.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 101 && grantResults.length > 0) {
            // Pairs each requested permission with its result so the notification permission can
            // be looked up by name.
            HashMap<String, Integer> permissionMap = new HashMap<>();

            for (int i = 0; i < permissions.length; i++) {
                permissionMap.put(permissions[i], grantResults[i]);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On a grant, the home visit is counted here, because onCreate skipped counting
                // while the permission was missing.
                if (!permissionMap.isEmpty() && permissionMap.get(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    countHomeVisit();
                    Toast.makeText(this, "Permission granted successfully", Toast.LENGTH_SHORT).show();
                } else {
                    // If the system still allows a rationale, the request is simply made again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
                    } else {
                        // Otherwise the system prompt will no longer appear. A custom dialog that
                        // cannot be dismissed by back or outside taps is shown, and its yes and
                        // cancel buttons get their own listeners.
                        permissionDialog = new Dialog(this, R.style.Custom_Dialog);
                        permissionDialog.setContentView(R.layout.permission_dia);
                        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        permissionDialog.setCanceledOnTouchOutside(false);
                        permissionDialog.setCancelable(false);
                        permissionDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                        permissionDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        if (!permissionDialog.isShowing()) {
                            permissionDialog.show();
                        }

                        TextView yes = (TextView) permissionDialog.findViewById(R.id.yes);
                        TextView no = (TextView) permissionDialog.findViewById(R.id.cancel);
                        yes.setOnClickListener(new PermissionYesListener(this));
                        no.setOnClickListener(new PermissionCancelListener(this));
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Routes taps by view id. Ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.quickViewLayout:
            case R.id.addNotedBtn:
                // The shared session's selected date is set to today at midnight before the notes
                // screen starts.
                session.selectedDate = DateUtils.startOfDay(new Date());
                Intent intent2 = new Intent(MainActivity.this, SymptomsNoteAct.class);
                startActivity(intent2);
                break;
            case R.id.settingLayout:
                Intent intent1 = new Intent(this, AppSettingAct.class);
                startActivity(intent1);
                break;
            case R.id.calenderLayout:
                Intent intent3 = new Intent(this, CalenderAct.class);
                startActivity(intent3);
                break;

            case R.id.enterYourLastPeriodTv:
            case R.id.editPeriodBtn:
                // In pregnancy mode, the edit button and the empty-state prompt open the pregnancy
                // settings instead of the period date picker.
                if (periodSettings.isPregnancyMood()) {
                    Intent intent5 = new Intent(this, SettingPregnancyAct.class);
                    startActivity(intent5);
                } else {
                    Intent intent4 = new Intent(this, SelectPeriodDateAct.class);
                    startActivity(intent4);
                }
                break;
            case R.id.reportLayout:
                Intent intent = new Intent(MainActivity.this, AllReportAct.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        // The home card is rebuilt on every resume, so changes made on other screens appear on
        // return.
        super.onResume();
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "MainAct_onResume", "MainAct_onResume");
        if (periodSettings.isPregnancyMood()) {
            editPeriodButton.setText(getResources().getString(R.string.pregenncy));
        } else {
            editPeriodButton.setText(getResources().getString(R.string.edit_period));
        }
        // All four home sections are hidden first; each branch below makes visible only the one it
        // fills.
        findViewById(R.id.lastPeriodInfoLayout).setVisibility(View.GONE);
        findViewById(R.id.enterYourLastPeriodTv).setVisibility(View.GONE);
        findViewById(R.id.periodInfoLayout).setVisibility(View.GONE);
        findViewById(R.id.periodDropIv).setVisibility(View.GONE);
        Calendar cal = Calendar.getInstance();
        Date date = Calendar.getInstance().getTime();
        // Today at midnight, in milliseconds. It is compared directly with the day keys in the
        // edits map and with the ovulation date.
        long currentDate = DateUtils.startOfDay(date).getTime();
        HashMap<Long, Model_PeriodEdit> periodEditsThisMonth = calendarDb.getPeriodEditsForMonth(cal);
        // A value of 0 means no period start is recorded, and the skip-ahead loop below is then
        // bypassed.
        long periodStartDate = calendarDb.getLastPeriodStartDate();
        Calendar cal2 = Calendar.getInstance();
        // Example: last start March 1, cycle length 28, today March 20. The loop adds 28 days once
        // and stops at March 29. A start on or after today is left as it is.
        long nextPeriodStart = 0;
        if (periodStartDate != 0) {
            cal2.setTimeInMillis(periodStartDate);
            long today = DateUtils.getCurrentDate().getTime();
            // Step forward by whole cycles until the next predicted period start is not in the past
            while (periodStartDate < today) {
                cal2.add(Calendar.DATE, periodSettings.getCycleLength());
                periodStartDate = DateUtils.startOfDay(cal2.getTime()).getTime();
            }
            nextPeriodStart = periodStartDate;
        }
        // Day count between the projected next start and today, used for the "Next Period" and
        // "Period" texts. When no start is recorded, nextPeriodStart stays 0.
        int nextVioadays = DateUtils.daysBetween(nextPeriodStart,currentDate);
        ovulationDayText.setText("");
        if (!periodSettings.isPregnancyMood()) {
            // This branch applies when the current month has period edits; otherwise the card
            // falls back to the last recorded start.
            if (periodEditsThisMonth.size() > 0) {
                findViewById(R.id.periodInfoLayout).setVisibility(View.VISIBLE);
                long startDate = 0;
                // HashMap order is not defined, so this takes whichever entry with period day 1 it
                // meets first. If none has day 1 (a period begun last month), the last stored start
                // is used.
                for (Map.Entry<Long, Model_PeriodEdit> entry : periodEditsThisMonth.entrySet()) {
                    if (entry.getValue().getPeriodDay() == 1) {
                        startDate = entry.getKey();
                        break;
                    }
                }
                if (startDate == 0) startDate = calendarDb.getLastPeriodStartDate();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startDate);
                // Ovulation is taken as the period start plus 14 days; for example, a start on
                // March 3 gives March 17.
                calendar.add(Calendar.DATE, 14);
                long ovulationDate = calendar.getTimeInMillis();
                int daysToOvulation = DateUtils.daysBetween(ovulationDate, currentDate);


                // Only an exact day key for today counts as a period day.
                if (periodEditsThisMonth.containsKey(currentDate)) {
                    Model_PeriodEdit periodEdit = periodEditsThisMonth.get(currentDate);
                    int periodDay = periodEdit.getPeriodDay();
                    String period_day = "";
                    // The ordinal suffix comes from the day number: 1 becomes "1st", 3 becomes
                    // "3rd" and 5 becomes "5th".
                    if (periodDay == 1) {
                        period_day = "1st";
                    } else if (periodDay == 2) {
                        period_day = "2nd";
                    } else if (periodDay == 3) {
                        period_day = "3rd";
                    } else {
                        period_day = ""+periodEdit.getPeriodDay()+"th";
                    }
                    periodDateText.setText(period_day);
                    dayLeftText.setText(getResources().getString(R.string.dayy));
                    titleText.setText(getResources().getString(R.string.per));
                    subTitleText.setText("Ovulation : " + daysToOvulation + " Days left");
                    findViewById(R.id.periodDropIv).setVisibility(View.VISIBLE);
                } else if (currentDate == ovulationDate) {
                    titleText.setText(getResources().getString(R.string.predication));
                    periodDateText.setText("");
                    dayLeftText.setText("Ovulation\nDay");
                    subTitleText.setText("Next Period : " + nextVioadays + " Days left");
                } else if (currentDate > ovulationDate) {
                    titleText.setText(getResources().getString(R.string.per));
                    periodDateText.setText(nextVioadays + "");
                    dayLeftText.setText("Day\nLeft");
                    subTitleText.setText("");
                } else {
                    titleText.setText(getResources().getString(R.string.ovulation));
                    periodDateText.setText(daysToOvulation+"");
                    dayLeftText.setText("days\nleft");
                    subTitleText.setText("Next Period : " + nextVioadays + " Days left");
                }
            } else {
                // With no edits this month, the card is driven by the most recent recorded start
                // alone.
                long lastPeriodStartDate = calendarDb.getLastPeriodStartDate();
                if (lastPeriodStartDate != 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(lastPeriodStartDate);
                    calendar.add(Calendar.DATE, 14);
                    long ovulationDate = calendar.getTimeInMillis();
                    // Treated below as the number of days since the last start; it is shown as
                    // "Days ago" when it passes 38.
                    int differntPeriodDate = DateUtils.daysBetween(currentDate, lastPeriodStartDate);
                    if (currentDate == ovulationDate) {
                        findViewById(R.id.periodInfoLayout).setVisibility(View.VISIBLE);
                        titleText.setText(getResources().getString(R.string.predication));
                        periodDateText.setText("");
                        dayLeftText.setText("");
                        ovulationDayText.setText(getResources().getString(R.string.ovulation_day));
                        subTitleText.setText("Period : " + nextVioadays + " Days left");
                    } else if (differntPeriodDate > 38) {
                        findViewById(R.id.lastPeriodInfoLayout).setVisibility(View.VISIBLE);
                        SimpleDateFormat formatOfRecieveDate = new SimpleDateFormat("MMMM dd");
                        String dateToStr = formatOfRecieveDate.format(new Date(lastPeriodStartDate));
                        ((TextView) findViewById(R.id.lastPeriodDateTv)).setText(dateToStr);
                        ((TextView) findViewById(R.id.lastPeriodDaysAgoTv)).setText(differntPeriodDate + " Days ago");
                    } else {
                        findViewById(R.id.periodInfoLayout).setVisibility(View.VISIBLE);
                        // Days past the cycle length. With a 28-day cycle, 20 days since the start
                        // gives -8, shown as "8 Day Left"; 30 days gives 2, shown as "2 Day Late";
                        // exactly 28 gives "About to start".
                        int differntcclLenghtDay = differntPeriodDate - periodSettings.getCycleLength();
                        titleText.setText(getResources().getString(R.string.per));
                        if (differntcclLenghtDay == 0) {
                            periodDateText.setText("");
                            dayLeftText.setText("");
                            subTitleText.setText("");
                            ovulationDayText.setText("About to start");
                        } else {
                            if (differntcclLenghtDay < 0) {
                                dayLeftText.setText("Day\nLeft");
                                periodDateText.setText(differntcclLenghtDay * -1 + "");
                                int ovulationDaysLeft = DateUtils.daysBetween(ovulationDate, currentDate);
                                // When the ovulation count comes out negative, the subtitle is
                                // left blank.
                                subTitleText.setText(ovulationDaysLeft < 0 ? "" : "Ovulation : " + ovulationDaysLeft + " Days left");
                            } else {
                                dayLeftText.setText("Day\nLate");
                                periodDateText.setText(differntcclLenghtDay + "");
                                subTitleText.setText("");
                            }
                        }
                    }
                } else {
                    // No start has ever been recorded, so only the prompt to enter the last period
                    // is shown.
                    findViewById(R.id.enterYourLastPeriodTv).setVisibility(View.VISIBLE);
                }
            }
        } else {
            SimpleDateFormat formatOfRecieveDate1 = new SimpleDateFormat("MMMM dd,yyyy");
            String dateToStr = formatOfRecieveDate1.format(periodSettings.getStartDateGestation());
            String sonBirthDate = formatOfRecieveDate1.format(periodSettings.getDueDateOfChildBirth());
            findViewById(R.id.periodInfoLayout).setVisibility(View.VISIBLE);
            // With the default option 0, the card shows days until the due date; any other value
            // shows weeks and days since gestation began.
            if (periodSettings.prefs.getInt("displayOptionOnHomePage", 0) == 0) {
                titleText.setText(getResources().getString(R.string.baby_birth));
                int differnt = DateUtils.daysBetween(periodSettings.getDueDateOfChildBirth(),DateUtils.getCurrentDate().getTime());
                periodDateText.setText(differnt+ "");
                dayLeftText.setText("days\nleft");
                subTitleText.setText("Estimate Due\nDate " + sonBirthDate);
            } else {
                int differnt = DateUtils.daysBetween(DateUtils.getCurrentDate().getTime(), periodSettings.getStartDateGestation());
                titleText.setText(getResources().getString(R.string.pregnancy));
                periodDateText.setText("");
                // The day count is split into weeks and days; for example, 45 days shows as "6
                // Week" and "3 Days ".
                dayLeftText.setText((differnt / 7) + " Week" + "\n" + differnt % 7 + " Days ");
                subTitleText.setText("Start Date Of\nGestation " + dateToStr);
            }
        }
        // Today's quick-view entries are looked up by the decimal string of today's midnight time
        // in milliseconds.
        ArrayList<Model_Sub_Category> allQuickViewDatesList = calendarDb.getSubCategoriesByDate(DateUtils.getCurrentDate().getTime() + "");
        CycleAdapter quickViewRecyclerAdapter = new CycleAdapter(allQuickViewDatesList, 0);
        quickViewRecycler.setAdapter(quickViewRecyclerAdapter);
        quickViewRecycler.setNestedScrollingEnabled(false);
        // With no entries, the section is made INVISIBLE, so its space in the layout is kept.
        if (allQuickViewDatesList.size() == 0) {
            findViewById(R.id.quickViewLayout).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.quickViewLayout).setVisibility(View.VISIBLE);
        }

        // Update availability is checked again on every resume, this time through
        // UpdateCheckListener.
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(new UpdateCheckListener(this));
        // The flag is cleared before the request is made, so each time it is set it triggers at
        // most one permission request.
        if (pendingPermissionCheck) {
            pendingPermissionCheck = false;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                boolean isPermissionGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED;

                if (!isPermissionGranted) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 111 when it returns RESULT_OK.
        if (requestCode == postNotificationRequestCode && resultCode == RESULT_OK) {
            Toast.makeText(this, "Permission granted successfully", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(screenOnOffReceiver);
    }

    /**
     * Starts a native ad request only when no ad is cached (openLoaded) and none is pending
     * (rewardLoaded). Both pending flags are set before the request so that repeated calls skip
     * it. On success, the ad is cached in AdConfigPrefs and shown at once in adContainer.
     */
    public void loadNativeAd(String mediumNativeId) {
        if (AdConfigPrefs.openLoaded || AdConfigPrefs.rewardLoaded) {

        } else {
            AdConfigPrefs.rewardLoaded = true;
            AdConfigPrefs.nativeLoaded = true;

            AdLoader adLoader = new AdLoader.Builder(this, mediumNativeId)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            AdConfigPrefs.openLoaded = true;
                            // nativeLoaded is cleared on success so that a later click is allowed
                            // to start a reload.
                            AdConfigPrefs.nativeLoaded = false;
                            AdConfigPrefs.nativeAd = nativeAd;
                            populateNativeAd(adContainer, MainActivity.this);
                        }
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // The cached ad is dropped and no request is left pending, so a later
                            // screen asks for a new one.
                            AdConfigPrefs.nativeAd = null;
                            AdConfigPrefs.openLoaded = false;
                            AdConfigPrefs.rewardLoaded = false;
                            AdConfigPrefs.nativeLoaded = false;
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            // Opening or closing the ad marks interstitialLoaded and asks
                            // App_OpenAds to show on the next start.
                            AdConfigPrefs.interstitialLoaded = true;
                            App_OpenAds.shouldShowOnStart = true;
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            AdConfigPrefs.interstitialLoaded = true;
                            App_OpenAds.shouldShowOnStart = true;
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            App_OpenAds.shouldShowOnStart = true;
                            // A clicked ad is dropped and its flags cleared. Because nativeLoaded
                            // was reset on success, the recursive call passes loadNativeAd's guard
                            // and requests a fresh ad.
                            AdConfigPrefs.nativeAd = null;
                            AdConfigPrefs.openLoaded = false;
                            AdConfigPrefs.rewardLoaded = false;
                            if (!AdConfigPrefs.nativeLoaded) {
                                loadNativeAd(AdConfigPrefs.resultAdUnit);
                            }
                        }
                    }).build();

            Bundle extras = new Bundle();
            // The content rating limit from AdConfigPrefs is sent to AdMob through the mediation
            // extras bundle.
            extras.putString("max_ad_content_rating", AdConfigPrefs.maxAdContentRating);
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            adLoader.loadAd(adRequest);
        }
    }

    @SuppressLint("WrongConstant")
    public void countHomeVisit() {
        if (!Language_Activity.initialized) {
            prefs = getPreferences(MODE_PRIVATE);
            prefsEditor = prefs.edit();
            homeCounter = prefs.getInt("counterHome", 0);
            homeCounter++;
            prefsEditor.putInt("counterHome", homeCounter);
            prefsEditor.commit();
            if (homeCounter == 2) {
                new RateAppDialog(this).show();
            }
        }
    }

    @Override
    public void onPause() {
        // Nothing beyond the default pause handling.
        super.onPause();

    }

    @Override
    public void onBackPressed() {
        AppSettings.instance = null;
        MainApplication.mFirebaseAnalytics.logEvent("MainAct_onBack", new Bundle());
        YandexMetrica.reportEvent("MainAct_onBack");
        YandexMetrica.reportEvent("Act_Main_showExitDialog");
        if (exitDialog != null && !exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    public void showUpdateSnackbar() {
        // The snackbar stays until acted on; its RESTART action is handled by ActionClickListener
        // with the value 5.
        Snackbar snackbar =
                Snackbar.make(findViewById(R.id.mainView), "App Update Alomost done.", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", new ActionClickListener(this, 5));
        snackbar.setActionTextColor(getResources().getColor(R.color.black));
        snackbar.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered again on each return, since onStop unregisters it.
        appUpdateManager.registerListener(installStateListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with registerListener in onCreate and onStart.
        appUpdateManager.unregisterListener(installStateListener);
        // Logged after the update listener has been removed.
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "MainAct_onStop", "MainAct_onStop");
    }
}
