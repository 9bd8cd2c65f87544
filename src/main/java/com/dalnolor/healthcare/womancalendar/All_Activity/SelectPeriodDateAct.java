/*
 * Shows a scrolling list of month calendars for picking period dates, with a bottom banner ad. On
 * creation a background task clears the shared period-edit map held by AppSettings and refills it
 * from the period table. The task then builds 36 month calendars, oldest first. Back on the main
 * thread, it attaches the month adapter and scrolls to the newest month. Tapping the date label
 * jumps back to that month, and the edit button starts a new copy of this screen.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_PeriodEdit;
import com.dalnolor.healthcare.womancalendar.Android_View.EditPeriodRecyclerClass;
import com.dalnolor.healthcare.womancalendar.R;
import com.dalnolor.healthcare.womancalendar.AppSettings;
import com.dalnolor.healthcare.womancalendar.DateUtils;
import com.dalnolor.healthcare.womancalendar.ActionClickListener4;
import com.dalnolor.healthcare.womancalendar.PeriodDateAdListener;
import com.dalnolor.healthcare.womancalendar.PeriodDatabaseHelper;
import com.dalnolor.healthcare.womancalendar.BaseActivity;
import com.dalnolor.healthcare.womancalendar.AdConfigPrefs;
import com.dalnolor.healthcare.womancalendar.MonthListAdapter;
import com.dalnolor.healthcare.womancalendar.InterstitialLoader;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class SelectPeriodDateAct extends BaseActivity {

    public RelativeLayout bottomLayout;
    public EditPeriodRecyclerClass periodRecycler;

    /**
     * Months shown by the recycler, oldest first, so the last entry is the current month;
     * LoadPeriodDatesTask fills it before the adapter is set.
     */
    public ArrayList<Calendar> monthCalendars = new ArrayList<>();
    public PeriodDatabaseHelper dbHelper;


    public RelativeLayout fbAdContainer;
    public AdView fbAdView;
    public LinearLayout googleBannerLayout;
    public com.google.android.gms.ads.AdView googleAdView;
    public static final int zeroValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_period_date);

        DateUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_app_color));
        dbHelper = new PeriodDatabaseHelper(this);

        Bundle zeroBundle = new Bundle();
        // Logs the screen opening to Firebase, AppMetrica and InterstitialLoader under one event
        // name, with no parameters.
        MainApplication.mFirebaseAnalytics.logEvent("SelectPerDateAct_onCreate", zeroBundle);
        YandexMetrica.reportEvent("SelectPerDateAct_onCreate");
        InterstitialLoader.logEvent(SelectPeriodDateAct.this, "SelectPerDateAct_onCreate");

        TextView monthTv = (TextView) findViewById(R.id.monthTv);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout);

        TextView currentDateTv = (TextView) findViewById(R.id.currentDateTv);
        periodRecycler = (EditPeriodRecyclerClass) findViewById(R.id.recycler_view);
        periodRecycler.setSpeed(0.7);
        periodRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Database reading and list building run off the main thread. The adapter is attached only
        // when the task finishes, so the list stays empty until then.
        new LoadPeriodDatesTask().execute();

        bottomLayout.setOnClickListener(new ActionClickListener4(SelectPeriodDateAct.this, 3));

        googleBannerLayout = findViewById(R.id.google_banner);
        fbAdContainer = findViewById(R.id.fb_ad_rectangle);

        LinearLayout linNativAds = findViewById(R.id.lin_nativ_Ads);

        String bottomBannerId = AdConfigPrefs.fbBottomId;
        fbAdView = new AdView(this, bottomBannerId, AdSize.BANNER_HEIGHT_90);

        // The banner is built and loaded even when the layout lacks this container; it is just not
        // shown.
        if (fbAdContainer != null) {
            fbAdContainer.removeAllViews();
            fbAdContainer.addView(fbAdView);
        }

        PeriodDateAdListener adListener = new PeriodDateAdListener(SelectPeriodDateAct.this);

        // Now that the AdView has been created, build the load config
        AdView.AdViewLoadConfig loadAdConfig = fbAdView.buildLoadAdConfig()
                .withAdListener(adListener)
                .build();

        // Load the ad
        fbAdView.loadAd(loadAdConfig);

    }

    public void onClick(View v) {

        if (v.getId() == R.id.currentDateTv) {
            // The last position holds the current month, for example 35 when 36 months are loaded.
            periodRecycler.scrollToPosition(monthCalendars.size() - 1);
        } else if (v.getId() == R.id.editPeriodBtn) {
            // Starts another instance of this same activity on top of the current one.
            startActivity(new Intent(this, SelectPeriodDateAct.class));
        }
    }

    public class LoadPeriodDatesTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... v) {

            // Load the saved period dates into the shared edit map
            HashMap<Long, Model_PeriodEdit> periodEdits = AppSettings.getInstance().periodEdits;
            // Cleared first so entries from an earlier load do not survive. Each row is stored
            // under its date, so when a date repeats, the row read last is kept.
            periodEdits.clear();
            try {
                Cursor cursor = dbHelper.getReadableDatabase()
                        .rawQuery("SELECT  * FROM tbl_period_date ORDER BY period_date", null);
                if (cursor.moveToFirst()) {
                    do {
                        Model_PeriodEdit periodEdit = new Model_PeriodEdit();
                        String periodDateString = cursor.getString(cursor.getColumnIndex("period_date"));
                        int periodDay = cursor.getInt(cursor.getColumnIndex("period_day"));
                        // Dates are stored as text and parsed to a long. A row that fails to parse
                        // throws into the catch below, which stops the reading, but the months are
                        // still built.
                        long periodDate = Long.parseLong(periodDateString);
                        // Rows loaded from the database count as chosen by the user, not by the
                        // system.
                        periodEdit.setSystemSelect(false);
                        periodEdit.setUserSelect(true);
                        periodEdit.setPeriodDay(periodDay);
                        periodEdit.setPeriodDate(periodDate);
                        periodEdits.put(periodDate, periodEdit);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Populate the monthCalendars list
            for (int i = 0; i < 36; i++) {
                Calendar calendar;
                // At i = 0 the current month is appended; each later i inserts the month i back at
                // the front. After i = 2 the list reads [two months ago, one month ago, this
                // month], and it finally starts with 35 months ago at index 0.
                if (i == zeroValue) {
                    calendar = Calendar.getInstance();
                    monthCalendars.add(calendar);
                } else {
                    calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, -i);
                    monthCalendars.add(zeroValue, calendar);
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread once the task ends, so the views can be touched here.
            periodRecycler.setAdapter(new MonthListAdapter(monthCalendars));
            periodRecycler.scrollToPosition(monthCalendars.size() - 1);

        }

    }
}
