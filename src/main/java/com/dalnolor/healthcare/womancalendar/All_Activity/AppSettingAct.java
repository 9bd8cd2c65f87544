/*
 * Runs the app settings screen. It applies the saved language, or the device language, or English,
 * before inflating the layout. It hooks each settings row to a listener object built with this
 * activity and shows the stored period and cycle lengths. The public onClick dispatches by view id
 * to the back, export, length, pregnancy and delete actions. The length dialogs commit a value to
 * PrefsStore and relabel through refreshLengthTexts. The pregnancy date picker writes period days
 * to PeriodDatabaseHelper and a gestation start and due date to prefs. Deleting all records
 * rebuilds the tables, resets flags and restarts at StartAct.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.dalnolor.healthcare.womancalendar.All_Models.Model_PeriodEdit;
import com.dalnolor.healthcare.womancalendar.AnalyticsLogger;
import com.dalnolor.healthcare.womancalendar.BaseActivity;
import com.dalnolor.healthcare.womancalendar.DateUtils;
import com.dalnolor.healthcare.womancalendar.LanguageClickListener;
import com.dalnolor.healthcare.womancalendar.LanguageLoader;
import com.dalnolor.healthcare.womancalendar.LocaleUtils;
import com.dalnolor.healthcare.womancalendar.PeriodDatabaseHelper;
import com.dalnolor.healthcare.womancalendar.PrefsStore;
import com.dalnolor.healthcare.womancalendar.R;
import com.dalnolor.healthcare.womancalendar.SettingsRowAltClickListener;
import com.dalnolor.healthcare.womancalendar.SettingsRowClickListener;
import com.dalnolor.healthcare.womancalendar.SettingsRowThirdClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class AppSettingAct extends BaseActivity {

    public ImageView backButton;
    public SwitchCompat pregnancySwitch;
    public TextView periodLengthText, cycleLengthText;
    public RelativeLayout periodLengthLayout, cycleLengthLayout, enablePregnancyLayout, exportDocumentLayout, deleteAllRecordLayout, shareLayout, rateUsLayout, policyLayout, languagesLayout;
    public PrefsStore prefs;
    public PeriodDatabaseHelper database;
    /**
     * Shared, mutable day cursor used by both the picker's date-change listener and the set
     * button; after a save it holds the start date plus 280 days, not the picked date.
     */
    public Calendar selectedDate = Calendar.getInstance();
    /**
     * Each of the three row listener classes is given three views, told apart by the int passed
     * with the activity: this 0, then 1 or 2.
     */
    public static final int DEFAULT_INT = 0;
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "AppSettingAct_onBack", "AppSettingAct_onBack");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DateUtils.setStatusBarColor(this,getResources().getColor(R.color.white));
        // Result is stored in the static Splash_Activity.language. Fallback order: saved value,
        // then the device language, then "en" if the device language is not supported.
        Splash_Activity.language = LanguageLoader.getSavedLanguage(getApplicationContext());
        if (Splash_Activity.language == null) {
            Splash_Activity.language = Locale.getDefault().getLanguage();
            if (!LocaleUtils.isSupportedLanguage(Splash_Activity.language)) {
                Splash_Activity.language = "en";
            }
        }
        // Runs before setContentView, so any locale change it makes is in place when the layout's
        // strings are loaded.
        LocaleUtils.setAppLanguage(this, Splash_Activity.language);

        setContentView(R.layout.act_app_settings);
        prefs = new PrefsStore(this);
        database = new PeriodDatabaseHelper(this);

        backButton = findViewById(R.id.backBtn);
        pregnancySwitch = findViewById(R.id.pregnancySc);
        periodLengthText = findViewById(R.id.periodLengthTv);
        cycleLengthText = findViewById(R.id.cycleLengthTv);
        periodLengthLayout = findViewById(R.id.periodLengthLayout);
        cycleLengthLayout = findViewById(R.id.cycleLengthLayout);
        enablePregnancyLayout = findViewById(R.id.enablePregnancyOption);
        exportDocumentLayout = findViewById(R.id.exportDocumentToDoctorLayout);
        deleteAllRecordLayout = findViewById(R.id.deleteAllRecord);
        shareLayout = findViewById(R.id.rlyShare);
        rateUsLayout = findViewById(R.id.rateUs);
        policyLayout = findViewById(R.id.rlyPolicy);
        languagesLayout = findViewById(R.id.languages_change);

        // Grouping by class and index: share, back and export use SettingsRowClickListener 0, 1
        // and 2. Policy, period length and delete use the Alt class. Rate us, cycle length and
        // pregnancy use the Third class.
        shareLayout.setOnClickListener(new SettingsRowClickListener(this,DEFAULT_INT));
        policyLayout.setOnClickListener(new SettingsRowAltClickListener(this, DEFAULT_INT));
        rateUsLayout.setOnClickListener(new SettingsRowThirdClickListener(this,DEFAULT_INT));
        backButton.setOnClickListener(new SettingsRowClickListener(this,1));
        periodLengthLayout.setOnClickListener(new SettingsRowAltClickListener(this, 1));
        cycleLengthLayout.setOnClickListener(new SettingsRowThirdClickListener(this, 1));
        exportDocumentLayout.setOnClickListener(new SettingsRowClickListener(this,2));
        deleteAllRecordLayout.setOnClickListener(new SettingsRowAltClickListener(this,2));
        enablePregnancyLayout.setOnClickListener(new SettingsRowThirdClickListener(this,2));
        languagesLayout.setOnClickListener(new LanguageClickListener(this));

        // Shown as the number plus " Days", for example "5 Days"; refreshLengthTexts repeats this
        // after a dialog change.
        periodLengthText.setText(prefs.getPeriodLength() + " Days");
        cycleLengthText.setText(prefs.getCycleLength() + " Days");
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "AppSettingAct_onCreate", "AppSettingAct_onCreate");
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "AppSettingAct_onResume", "AppSettingAct_onResume");
        // Read on every resume so the switch matches pregnancy mode after returning from
        // SettingPregnancyAct or after the date picker turned it on.
        pregnancySwitch.setChecked(prefs.isPregnancyMood());
    }

    /**
     * Not cancelable, so back or an outside tap does nothing; only the set button, close icon or
     * cancel view dismiss it.
     */
    public final void showPregnancyDatePicker() {
        View dialogView = getLayoutInflater().inflate(R.layout.preg_gestation_date_picker, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);

        LinearLayout setButton = dialogView.findViewById(R.id.setBtn);
        DatePicker pickDate = (DatePicker) dialogView.findViewById(R.id.datePicker1);
        TextView dateDetail = (TextView) dialogView.findViewById(R.id.dateDetailTv);

        // Upper bound is this moment plus one day, so tomorrow is still pickable; a future day
        // simply gets an empty label.
        Calendar setMaxDate = Calendar.getInstance();
        setMaxDate.add(Calendar.DATE, 1);
        pickDate.setMaxDate(setMaxDate.getTime().getTime());

        // The date-change listener is attached only on API 26 and up; below that the relative-day
        // label is hidden and the picker is read only when set is pressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dateDetail.setVisibility(View.VISIBLE);
            pickDate.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    selectedDate.set(Calendar.MONTH, monthOfYear);
                    selectedDate.set(Calendar.DATE, dayOfMonth);
                    selectedDate.set(Calendar.YEAR, year);

                    // Label the picked day relative to today; future days get no label
                    int days = DateUtils.daysBetween(DateUtils.getCurrentDate().getTime(), selectedDate.getTimeInMillis());
                    String additionalDetail = "";
                    if (days == 0) {
                        // Examples: days 0 gives "Today, Monday", days 1 gives "Yesterday, Sunday"
                        // and days 3 gives "3 days ago, Friday"; the weekday name follows the
                        // default locale.
                        additionalDetail = new StringBuilder("Today, ").append(new SimpleDateFormat("EEEE").format(selectedDate.getTimeInMillis())).toString();
                    } else if (days == 1) {
                        additionalDetail = new StringBuilder("Yesterday, ").append(new SimpleDateFormat("EEEE").format(selectedDate.getTimeInMillis())).toString();
                    } else if (days > 0) {
                        additionalDetail = days + " days ago, " + new SimpleDateFormat("EEEE").format(selectedDate.getTimeInMillis());
                    }

                    dateDetail.setText(additionalDetail);
                }
            });
        } else {
            dateDetail.setVisibility(View.GONE);
        }

        // Initial label assumes the picker opens on today.
        String additionalDetail = new StringBuilder("Today, ").append(new SimpleDateFormat("EEEE").format(Calendar.getInstance().getTimeInMillis())).toString();
        dateDetail.setText(additionalDetail);

        final AlertDialog alertDialog = dialogBuilder.create();

        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the picker directly rather than relying on the change listener, so this
                // also works on versions where that listener was never attached.
                selectedDate.set(pickDate.getYear(), pickDate.getMonth(), pickDate.getDayOfMonth());
                // This truncates to the start of the day so that every stored key is day-aligned.
                selectedDate.setTime(DateUtils.startOfDay(new Date(selectedDate.getTimeInMillis())));
                // Kept before the loop because the loop moves selectedDate forward.
                long lastPeriodStartDate = selectedDate.getTimeInMillis();

                // Keyed by day-start millis with periodDay counting from 1. With a period length
                // of 5 starting June 1, the keys run June 1 to June 5 with days 1 to 5. A length
                // of 0 saves an empty map.
                HashMap<Long, Model_PeriodEdit> periodDates = new HashMap<>();

                // Mark one user-selected entry per day of the configured period length
                for (int i = 0; i < prefs.getPeriodLength(); i++) {
                    Model_PeriodEdit model = new Model_PeriodEdit();
                    model.setPeriodDay(i + 1);
                    model.setUserSelect(true);
                    model.setSystemSelect(false);
                    periodDates.put(selectedDate.getTimeInMillis(), model);
                    selectedDate.add(Calendar.DATE, 1);
                }

                database.savePeriodDates(periodDates);
                prefs.setStartDateGestation(lastPeriodStartDate);
                // The due date is that start plus 280 days, as TurnOnPregnancyListener stores it.
                selectedDate.setTimeInMillis(lastPeriodStartDate);
                selectedDate.add(Calendar.DATE, 280);
                // Due date is truncated to the day again and committed directly through the
                // editor; pregnancy mode is then set through its own setter.
                prefs.editor.putLong("dueDateOfChildBirth", DateUtils.startOfDay(selectedDate.getTime()).getTime());
                prefs.editor.putInt("displayOptionOnHomePage", 1);
                prefs.editor.commit();
                prefs.setPregnancyMood(true);

                alertDialog.dismiss();

                // This activity stays on the stack, so returning runs onResume and updates the
                // switch.
                startActivity(new Intent(AppSettingAct.this, SettingPregnancyAct.class));
            }
        });

        dialogView.findViewById(R.id.closeIv).setOnClickListener(new DismissDialogClickListener(alertDialog));
        dialogView.findViewById(R.id.cancelCv).setOnClickListener(new CancelDialogClickListener(alertDialog));

        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
    }
    /**
     * Confirmation dialog; only the Delete button clears data, and Cancel just dismisses it.
     */
    public final void showDeleteAllRecordsDialog(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(getResources().getString(R.string.delete_all_record))
                .setPositiveButton(getResources().getString(R.string.Delete),new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics,"DeleteAllRecords","DeleteAllRecords");
                        // The three tables are dropped, then the helper's onCreate runs on the
                        // same connection to rebuild the schema empty.
                        SQLiteDatabase db = database.getWritableDatabase();
                        db.execSQL("DROP TABLE IF EXISTS tbl_period_date");
                        db.execSQL("DROP TABLE IF EXISTS tbl_period_symptoms");
                        db.execSQL("DROP TABLE IF EXISTS tbl_period_info");
                        database.onCreate(db);
                        // Prefs are reset along with the tables: the userBasicInfo flag goes false
                        // and pregnancy mode is turned off.
                        prefs.editor.putBoolean("userBasicInfo", false);
                        prefs.editor.commit();
                        prefs.setPregnancyMood(false);
                        Toast.makeText(AppSettingAct.this,"Delete All Records",Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                        startActivity(new Intent(AppSettingAct.this, StartAct.class));
                        // Clears every activity in this task below and including this one, leaving
                        // StartAct as the running screen.
                        finishAffinity();
                    }
                });
        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DismissOnNegativeClickListener());

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Handles back, export, both lengths, pregnancy and delete by view id; any other id, such as
     * share, policy, rate us or languages, does nothing here.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.exportDocumentToDoctorLayout:
                startActivity(new Intent(AppSettingAct.this, ExportPdfReportAct.class));
                break;
            case R.id.cycleLengthLayout:
                showCycleLengthDialog();
                break;
            case R.id.periodLengthLayout:
                showPeriodLengthDialog();
                break;
            case R.id.enablePregnancyOption:
                // A last period start of 0 means none is recorded, so the picker collects one
                // first; otherwise pregnancy settings open directly.
                if (database.getLastPeriodStartDate() == 0) {
                    showPregnancyDatePicker();
                } else {
                    startActivity(new Intent(AppSettingAct.this, SettingPregnancyAct.class));
                }
                break;
            case R.id.deleteAllRecord:
                showDeleteAllRecordsDialog();
                break;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home button goes through onBackPressed, so it logs the same analytics event; the
        // superclass result is always returned.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void showCycleLengthDialog() {
        String[] listItems = new String[]{"22 Days", "23 Days", "24 Days", "25 Days", "26 Days", "27 Days", "28 Days", "29 Days", "30 Days", "31 Days", "32 Days", "33 Days", "34 Days"};

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setItems(listItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // List position maps to days as which + 22: position 0 gives 22 and position 12
                // gives 34.
                prefs.editor.putInt("cycleLength", which + 22);
                prefs.editor.commit();
                refreshLengthTexts();
            }
        });

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    public final void showPeriodLengthDialog() {
        String[] listItems = new String[]{"3 Days", "4 Days", "5 Days", "6 Days", "7 Days", "8 Days"};

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setItems(listItems, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Position maps to days as which + 3, giving 3 to 8.
                prefs.editor.putInt("periodLength", which + 3);
                prefs.editor.commit();
                refreshLengthTexts();
            }
        });

        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Reads back from prefs, so the labels show what was committed rather than the tapped list
     * text.
     */
    public final void refreshLengthTexts() {
        periodLengthText.setText(prefs.getPeriodLength() + " Days");
        cycleLengthText.setText(prefs.getCycleLength() + " Days");
    }
}
