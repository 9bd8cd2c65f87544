/*
 * Lets the user turn pregnancy mode on or off and choose what the pregnancy summary shows. Its
 * state lives in a PrefsStore, and PeriodDatabaseHelper supplies the last period start. onCreate
 * binds the views, logs an analytics event, loads a banner ad and calls refreshPregnancyViews,
 * which redraws the screen from the stored values. Most clicks handled by onClick open a dialog
 * whose buttons write to the store; the dialogs built inline here then call refreshPregnancyViews
 * so the screen shows what was just saved. Due and gestation dates are kept as epoch milliseconds
 * and shown in a "MMMM dd,yyyy" format.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.dalnolor.healthcare.womancalendar.DueDateChangedListener;
import com.dalnolor.healthcare.womancalendar.DueDateSetListener;
import com.dalnolor.healthcare.womancalendar.GestationDateChangedListener;
import com.dalnolor.healthcare.womancalendar.GestationDateSetListener;
import com.dalnolor.healthcare.womancalendar.PregnancyAdListener;
import com.dalnolor.healthcare.womancalendar.ActionClickListener4;
import com.dalnolor.healthcare.womancalendar.AnalyticsLogger;
import com.dalnolor.healthcare.womancalendar.InterstitialLoader;
import com.dalnolor.healthcare.womancalendar.AdConfigPrefs;
import com.dalnolor.healthcare.womancalendar.BaseActivity;
import com.dalnolor.healthcare.womancalendar.DateUtils;
import com.dalnolor.healthcare.womancalendar.PeriodDatabaseHelper;
import com.dalnolor.healthcare.womancalendar.PrefsStore;
import com.dalnolor.healthcare.womancalendar.R;
import com.yandex.metrica.YandexMetrica;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements View.OnClickListener so views can route clicks to onClick, which dispatches on the
 * clicked view's id.
 */
public class SettingPregnancyAct extends BaseActivity implements View.OnClickListener {
    /**
     * Stored displayOptionOnHomePage value for the due-date countdown; refreshPregnancyViews
     * treats any other value as the weeks-and-days count since the gestation start, and the pref
     * is read with a literal 0 default equal to this constant.
     */
    public static final int DEFAULT_DISPLAY_OPTION = 0;
    public TextView displayOnHomePageTv;
    public TextView estimateDueDateTv;
    public TextView estimatedStartOfGestationTv;
    public com.google.android.gms.ads.AdView googleAdView;
    public LinearLayout googleBannerLayout;
    public AdView bannerAdView;
    public RelativeLayout fbAdLayout;
    public LinearLayout pregnancyStartLayout;
    public RelativeLayout pregnancyDetailLayout;
    /**
     * Source of the last period start used when pregnancy mode is turned on; created in onCreate,
     * so it is null before then.
     */
    public PeriodDatabaseHelper periodDataStore;
    /**
     * Holds the pregnancy-mode flag, gestation start, due date and display option; created in
     * onCreate, and every click handler and dialog listener reads or writes it.
     */
    public PrefsStore pregnancyPrefs;
    public SwitchCompat pregnancySwitch;
    /**
     * Both calendars are reset to DateUtils.getCurrentDate() in onCreate.
     */
    public Calendar selectedCalendar = Calendar.getInstance();
    public Calendar todayCalendar = Calendar.getInstance();

    /**
     * In pregnancy mode, shows the detail layout and only the row that matches the display option;
     * otherwise shows the start layout. It ends by syncing the switch to the stored mode, so it
     * has to run after any change to the mode.
     */
    public final void refreshPregnancyViews() {
        if (pregnancyPrefs.isPregnancyMood()) {

            pregnancyStartLayout.setVisibility(View.GONE);
            pregnancyDetailLayout.setVisibility(View.VISIBLE);
            int displayOptionOnHomePage = pregnancyPrefs.prefs.getInt("displayOptionOnHomePage", 0);
            // Option 0 shows the due-date row; any other stored value shows the gestation-start
            // row.
            if (displayOptionOnHomePage == 0) {

                findViewById(R.id.estimatedStartOfGestationLayout).setVisibility(View.GONE);
                findViewById(R.id.estimatedDueDateLayout).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.estimatedStartOfGestationLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.estimatedDueDateLayout).setVisibility(View.GONE);
            }

            String gestationDate = new SimpleDateFormat("MMMM dd,yyyy").format(pregnancyPrefs.getStartDateGestation());
            String dueData = new SimpleDateFormat("MMMM dd,yyyy").format(pregnancyPrefs.getDueDateOfChildBirth());

            // All three labels are cleared because each branch below fills in only its own labels,
            // and text from the other option would otherwise stay on screen.
            estimatedStartOfGestationTv.setText("");
            estimateDueDateTv.setText("");
            displayOnHomePageTv.setText("");

            if (pregnancyPrefs.prefs.getInt("displayOptionOnHomePage", 0) == 0) {

                long currentDateMilli = DateUtils.getCurrentDate().getTime();
                long dueDateMili = pregnancyPrefs.getDueDateOfChildBirth();
                // The count comes from DateUtils.daysBetween with the due date first and today
                // second, and is shown as-is, so its sign and rounding come from that helper.
                int daysToBabyBirth = DateUtils.daysBetween(dueDateMili, currentDateMilli);
                estimateDueDateTv.setText(dueData);
                displayOnHomePageTv.setText(daysToBabyBirth + " Days to Baby Birth");
            } else {

                long currentDateMilli2 = DateUtils.getCurrentDate().getTime();
                long gestationDateMilli2 = pregnancyPrefs.getStartDateGestation();

                // For example, 45 days gives 45 / 7 = 6 weeks and 45 % 7 = 3 days, shown as "6
                // Week 3 Days since pregnancy"; Java integer division and remainder keep the sign
                // of a negative count.
                int daysPregnancy = DateUtils.daysBetween(currentDateMilli2, gestationDateMilli2);
                int weeksPregnancy = daysPregnancy / 7;
                int daysPregnancy2 = daysPregnancy % 7;
                displayOnHomePageTv.setText(weeksPregnancy + " Week " + daysPregnancy2 + " Days since pregnancy");
                estimatedStartOfGestationTv.setText(gestationDate);
            }
        } else {
            pregnancyStartLayout.setVisibility(View.VISIBLE);
            pregnancyDetailLayout.setVisibility(View.GONE);
        }
        // Runs in both branches, so the switch follows the stored flag after every refresh.
        pregnancySwitch.setChecked(pregnancyPrefs.isPregnancyMood());
    }

    @Override
    public void onClick(View v) {
        // Each case returns, and ids not listed fall to default and do nothing.
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                return;
            case R.id.btnRemovePregnancy:
                // No refresh happens here, because the activity closes right after the mode is
                // turned off.
                pregnancyPrefs.setPregnancyMood(false);
                finish();
                return;
            case R.id.btnTurnOnByMistake:
                new AlertDialog.Builder(this).setMessage("If you've turned pregnancy mode on by mistake, you can turn it off here").setPositiveButton("Turn Off", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike the remove button, this keeps the activity open, so the refresh
                        // swaps the detail layout for the start layout.
                        pregnancyPrefs.setPregnancyMood(false);
                        refreshPregnancyViews();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                return;
            case R.id.displayOnHomePageLayout:
                // Both figures are computed the same way refreshPregnancyViews computes them, so
                // each choice shows the current numbers.
                long gestationDateMilli2 = pregnancyPrefs.getStartDateGestation();
                long currentDateMilli2 = DateUtils.getCurrentDate().getTime();
                int daysPregnancy = DateUtils.daysBetween(currentDateMilli2, gestationDateMilli2);
                int weeksPregnancy = daysPregnancy / 7;
                int daysPregnancy2 = daysPregnancy % 7;
                long currentDateMilli = DateUtils.getCurrentDate().getTime();
                long dueDateMili = pregnancyPrefs.getDueDateOfChildBirth();
                int daysToBabyBirth = DateUtils.daysBetween(dueDateMili, currentDateMilli);
                // Item 0 is the due-date countdown and item 1 the weeks-and-days count, which
                // matches the option values refreshPregnancyViews reads. The stored option
                // preselects the checked item, and tapping an item saves its index at once, with
                // no confirm button.
                new AlertDialog.Builder(this).setTitle("Please choose an option to show on the homepage").setSingleChoiceItems(new CharSequence[]{daysToBabyBirth + " Days to baby", weeksPregnancy + "W" + daysPregnancy2 + "D since pregnancy"}, pregnancyPrefs.prefs.getInt("displayOptionOnHomePage", 0), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        PrefsStore prefsStore = pregnancyPrefs;
                        prefsStore.editor.putInt("displayOptionOnHomePage", which);
                        // Committed before refreshPregnancyViews so the redraw reads the newly
                        // chosen option.
                        prefsStore.editor.commit();
                        refreshPregnancyViews();
                        dialog.dismiss();
                    }
                }).create().show();
                return;
            case R.id.enablePergnancyOption:
                new AlertDialog.Builder(this).setMessage("Congratulations... Click continue to turn on your pregnancy mode.").setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        long mensLastPeriodStartDate = periodDataStore.getLastPeriodStartDate();
                        // A stored value of 0 is treated as no recorded period, and today becomes
                        // the gestation start instead.
                        if (mensLastPeriodStartDate == 0) {
                            mensLastPeriodStartDate = DateUtils.getCurrentDate().getTime();
                        }
                        pregnancyPrefs.setPregnancyMood(true);
                        pregnancyPrefs.setStartDateGestation(mensLastPeriodStartDate);
                        Calendar instance = Calendar.getInstance();
                        instance.setTime(new Date(mensLastPeriodStartDate));
                        // Adding 280 days, which is 40 weeks, rolls over months and years as needed.
                        instance.add(Calendar.DATE, 280);
                        // The due date is the start plus 280 days, snapped to the start of its day
                        // by DateUtils.startOfDay. For example, a start on March 10 of a non-leap
                        // year lands on December 15.
                        long dueDateMilli = DateUtils.startOfDay(instance.getTime()).getTime();
                        PrefsStore prefsStore = pregnancyPrefs;
                        prefsStore.editor.putLong("dueDateOfChildBirth", dueDateMilli);
                        prefsStore.editor.commit();
                        dialog.dismiss();
                        refreshPregnancyViews();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                return;
            case R.id.estimatedDueDateLayout:
                // Inflated with a null parent because the AlertDialog hosts the view through
                // setView.
                View dueDatePickerView = getLayoutInflater().inflate(R.layout.preg_due_date_picker, null);
                AlertDialog.Builder gestationDueDateDialog = new AlertDialog.Builder(this);
                gestationDueDateDialog.setView(dueDatePickerView);
                // The dialog is not cancelable, so back presses and outside taps leave it open;
                // closing goes through the listeners attached to its views below.
                gestationDueDateDialog.setCancelable(false);
                LinearLayout dueDateSetBtn = (LinearLayout) dueDatePickerView.findViewById(R.id.setBtn);
                final DatePicker gestationDueDatePicker = (DatePicker) dueDatePickerView.findViewById(R.id.datePicker1);
                final TextView dishplayDate = (TextView) dueDatePickerView.findViewById(R.id.dateDetailTv);
                // DatePicker.setOnDateChangedListener exists only from API 26 (O), so on older
                // devices the live date label is hidden and no listener is attached.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    dishplayDate.setVisibility(View.VISIBLE);
                    gestationDueDatePicker.setOnDateChangedListener(new DueDateChangedListener(this, dishplayDate));
                } else {
                    dishplayDate.setVisibility(View.GONE);
                }
                dishplayDate.setText("");
                // The dialog is created before the button listeners because each of them is handed
                // this AlertDialog instance.
                final AlertDialog gestationDueDateAlertDialog = gestationDueDateDialog.create();
                dueDateSetBtn.setOnClickListener(new DueDateSetListener(this, gestationDueDateAlertDialog));
                dueDatePickerView.findViewById(R.id.closeIv).setOnClickListener(new DismissDialogClickListener(gestationDueDateAlertDialog));
                dueDatePickerView.findViewById(R.id.cancelCv).setOnClickListener(new CancelDialogClickListener(gestationDueDateAlertDialog));
                // A transparent window background lets the inflated layout's own background show
                // instead of the default dialog frame.
                gestationDueDateAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                gestationDueDateAlertDialog.show();
                return;
            case R.id.estimatedStartOfGestationLayout:
                View element = getLayoutInflater().inflate(R.layout.preg_gestation_date_picker, null);
                AlertDialog.Builder gestationDialog = new AlertDialog.Builder(this);
                gestationDialog.setView(element);
                gestationDialog.setCancelable(false);
                LinearLayout setGestationDate = (LinearLayout) element.findViewById(R.id.setBtn);
                final DatePicker gestationDatePicker = (DatePicker) element.findViewById(R.id.datePicker1);
                final TextView displayDateTV = (TextView) element.findViewById(R.id.dateDetailTv);
                // The latest selectable date is tomorrow (now plus one day), which keeps the
                // gestation start from being set further ahead.
                Calendar maxDateCalendar = Calendar.getInstance();
                maxDateCalendar.add(Calendar.DATE, 1);
                gestationDatePicker.setMaxDate(maxDateCalendar.getTime().getTime());
                Calendar instance2 = Calendar.getInstance();
                // The picker opens on the stored gestation start.
                instance2.setTimeInMillis(pregnancyPrefs.getStartDateGestation());
                // MONTH is 0-based, which is also what DatePicker expects.
                int dayOfMonth = instance2.get(Calendar.DAY_OF_MONTH);
                int month = instance2.get(Calendar.MONTH);
                int year = instance2.get(Calendar.YEAR);
                // init sets the date with a null listener, and the change listener is attached
                // only afterwards, so this initial setup does not fire it.
                gestationDatePicker.init(year, month, dayOfMonth, null);
                gestationDatePicker.updateDate(year, month, dayOfMonth);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    displayDateTV.setVisibility(View.VISIBLE);
                    gestationDatePicker.setOnDateChangedListener(new GestationDateChangedListener(this, displayDateTV));
                } else {
                    displayDateTV.setVisibility(View.GONE);
                }
                // The initial text labels the stored gestation date the picker opens on.
                new GestationDateChangedListener(this, displayDateTV).onDateChanged(gestationDatePicker, year, month, dayOfMonth);
                final AlertDialog gestationDateAlertDialog = gestationDialog.create();
                setGestationDate.setOnClickListener(new GestationDateSetListener(this, gestationDateAlertDialog));
                element.findViewById(R.id.closeIv).setOnClickListener(new DismissDialogClickListener(gestationDateAlertDialog));
                element.findViewById(R.id.cancelCv).setOnClickListener(new CancelDialogClickListener(gestationDateAlertDialog));
                gestationDateAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                gestationDateAlertDialog.show();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before every findViewById below, and the store and database
        // must exist before refreshPregnancyViews at the end reads them.
        setContentView(R.layout.act_setting_pregnancy);
        DateUtils.setStatusBarColor(this, getResources().getColor(R.color.white));

        // The same event name is sent to Firebase Analytics, Yandex Metrica and
        // InterstitialLoader.logEvent.
        String event = "SetPregnancyAct_onCreate";
        Bundle bundle = new Bundle();
        MainApplication.mFirebaseAnalytics.logEvent(event, bundle);
        YandexMetrica.reportEvent(event);
        InterstitialLoader.logEvent(SettingPregnancyAct.this, event);

        pregnancyPrefs = new PrefsStore(this);
        periodDataStore = new PeriodDatabaseHelper(this);

        estimatedStartOfGestationTv = (TextView) findViewById(R.id.estimatedStartOfGestationTv);

        estimateDueDateTv = (TextView) findViewById(R.id.estimateDueDateTv);

        displayOnHomePageTv = (TextView) findViewById(R.id.displayOnHomePageTv);
        pregnancySwitch = (SwitchCompat) findViewById(R.id.pregnancySc);
        pregnancyStartLayout = (LinearLayout) findViewById(R.id.pregnancy_start_setting_layout);
        pregnancyDetailLayout = (RelativeLayout) findViewById(R.id.pregnancy_detail_option_layout);
        Calendar calendar = todayCalendar;
        calendar.setTime(DateUtils.getCurrentDate());
        selectedCalendar.setTime(DateUtils.getCurrentDate());
        // The enable row gets an ActionClickListener4 with code 4 instead of this activity as its
        // listener.
        findViewById(R.id.enablePergnancyOption).setOnClickListener(new ActionClickListener4(this, 4));


        googleBannerLayout = findViewById(R.id.google_banner);
        fbAdLayout = findViewById(R.id.fb_ad_rectangle);

        // Facebook banner, 90 dp high, using the placement id held in AdConfigPrefs.fbExitId.
        bannerAdView = new AdView(SettingPregnancyAct.this, AdConfigPrefs.fbExitId, AdSize.BANNER_HEIGHT_90);
        // The banner is attached only if the layout has the container; the load below runs either
        // way.
        if (fbAdLayout != null) {
            fbAdLayout.removeAllViews();
            fbAdLayout.addView(bannerAdView);
        }
        AdView.AdViewLoadConfig loadAdConfig = bannerAdView.buildLoadAdConfig().withAdListener(new PregnancyAdListener(SettingPregnancyAct.this)).build();
        bannerAdView.loadAd(loadAdConfig);
        // Called last, once the views, prefs and database are all in place.
        refreshPregnancyViews();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged through AnalyticsLogger each time the activity comes back to the foreground.
        String event = "SetPregnancyAct_onResume";
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, event, event);
    }

    @Override
    public final void onBackPressed() {
        // super runs first and handles the back press, and then the back event is logged.
        super.onBackPressed();
        InterstitialLoader.logEvent(SettingPregnancyAct.this, "setting_onback");
    }
}
