/*
 * Shows a month calendar and, for the chosen day, a cycle or pregnancy status line plus that day's
 * logged symptoms, note, weight and temperature. Day taps reach onCycleDaySelected through the
 * listener stored on the shared AppSettings instance. That method writes the status text, moves
 * selectedDate to the start of that day and starts a DataLoadTask. The task hides the detail
 * sections, reads both records from PeriodDatabaseHelper off the UI thread, and shows each section
 * again only when it has data. onResume reloads the same way, and onCreate also places a Facebook
 * banner ad.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.dalnolor.healthcare.womancalendar.ActionClickListener;
import com.dalnolor.healthcare.womancalendar.ActionClickListener2;
import com.dalnolor.healthcare.womancalendar.ActionClickListener3;
import com.dalnolor.healthcare.womancalendar.AdConfigPrefs;
import com.dalnolor.healthcare.womancalendar.CalendarAdListener;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_Period_Info;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_Sub_Category;
import com.dalnolor.healthcare.womancalendar.AnalyticsLogger;
import com.dalnolor.healthcare.womancalendar.InterstitialLoader;
import com.dalnolor.healthcare.womancalendar.AppSettings;
import com.dalnolor.healthcare.womancalendar.BaseActivity;
import com.dalnolor.healthcare.womancalendar.CalendarFragment;
import com.dalnolor.healthcare.womancalendar.CycleAdapter;
import com.dalnolor.healthcare.womancalendar.CycleDayListener;
import com.dalnolor.healthcare.womancalendar.DateUtils;
import com.dalnolor.healthcare.womancalendar.PeriodDatabaseHelper;
import com.dalnolor.healthcare.womancalendar.PrefsStore;
import com.dalnolor.healthcare.womancalendar.R;
import com.yandex.metrica.YandexMetrica;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalenderAct extends BaseActivity implements View.OnClickListener, CycleDayListener {
    
    public com.facebook.ads.AdView fbAdView;
    public com.google.android.gms.ads.AdView googleAdView;

    public CalendarFragment calendarFragment;
    public ImageView editNoteBtn,currentDateImage;
    public LinearLayout symptomsLayout,noteLayout,weightAndTempLayout,cycleDescriptionLayout;
    public TextView dateTv,noteTv,weightTv,tempTv,cycleTv,cycleDescriptionTv,monthTv;
    public RecyclerView recyclerView;
    public PrefsStore userSettings;
    /**
     * Set through DateUtils.startOfDay in onCreate and in onCycleDaySelected, so DataLoadTask
     * looks records up by a day-start key rather than by the current instant.
     */
    public Date selectedDate = new Date();
    public PeriodDatabaseHelper periodRepository;
    public RelativeLayout editPeriodBtn,fbAdContainer;
    public LinearLayout googleBannerContainer;
    public AppSettings cycleManager;
    public ImageView illustrationImage;

    /**
     * AsyncTask runs onPreExecute, then doInBackground, then onPostExecute, so the two result
     * fields are written off the UI thread and only read afterwards on it.
     */
    public final class DataLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Starts empty and is replaced by the query result, so onPostExecute can always call
         * size() on it.
         */
        public ArrayList<Model_Sub_Category> subCategories = new ArrayList<>();
        public Model_Period_Info periodInfo;

        @Override
        public final void onPostExecute(Void unused) {
            // The pattern gives an abbreviated month, a two-digit day and a four-digit year for
            // the header label.
            dateTv.setText(new SimpleDateFormat("MMM dd, yyyy").format(selectedDate.getTime()));
            recyclerView.setAdapter( new CycleAdapter( subCategories,1));
            // The list does not take part in nested scrolling.
            ViewCompat.setNestedScrollingEnabled(recyclerView,false);
            // onPreExecute hid this section, so a day with no symptom entries leaves it hidden.
            if (subCategories.size() != 0) {
                symptomsLayout.setVisibility( View.VISIBLE );
            }
            // Clearing first keeps the previous day's values from staying on screen when the new
            // day has no record or empty fields.
            tempTv.setText("");
            noteTv.setText("");
            weightTv.setText("");

            if (periodInfo != null) {

                // Celsius and Fahrenheit are stored separately; only the unit chosen in the
                // settings is shown, and a null or empty value leaves the label blank.
                if (userSettings.isTempUnit()) {

                    if (periodInfo.getTemperatureInCelsius() != null && !periodInfo.getTemperatureInCelsius().isEmpty()) {
                        tempTv.setText(periodInfo.getTemperatureInCelsius() +"°C");
                    }

                }else{
                    if (periodInfo.getTemperatureInFahrenheit() != null && !periodInfo.getTemperatureInFahrenheit().isEmpty()) {
                        tempTv.setText(periodInfo.getTemperatureInFahrenheit() +"°F");
                    }

                }

                // Weight follows the same rule: KG when the setting is true, LB otherwise.
                if (userSettings.isWeightUnit()) {

                    if (periodInfo.getWeightInKG() != null && !periodInfo.getWeightInKG().isEmpty()) {
                        weightTv.setText(periodInfo.getWeightInKG() + " KG");
                    }

                }else {
                    if (periodInfo.getWeightInLB() != null && !periodInfo.getWeightInLB().isEmpty()) {
                        weightTv.setText(periodInfo.getWeightInLB() + " LB");
                    }

                }

                if (periodInfo.getNote() != null && !periodInfo.getNote().isEmpty()) {
                    if (!periodInfo.getNote().isEmpty()) {
                        noteLayout.setVisibility(View.VISIBLE);
                        noteTv.setText(periodInfo.getNote());
                    }
                }

                // The section is shown when at least one of the two labels got text; for example,
                // a weight of 60 KG with no temperature still shows it.
                if (weightTv.getText().toString().isEmpty() && tempTv.getText().toString().isEmpty()) {
                    
                }else{
                    weightAndTempLayout.setVisibility( View.VISIBLE );
                }

            }
            super.onPostExecute(unused);
        }

        @Override
        public final Void doInBackground(Void... voids) {
            // Both lookups use the decimal millisecond string of selectedDate as the key.
            subCategories = periodRepository.getSubCategoriesByDate (""+selectedDate.getTime());
            periodInfo = periodRepository.getPeriodInfoByDate (""+selectedDate.getTime());

            return null;
        }

        @Override
        public final void onPreExecute() {
            // Each load starts with all three sections hidden; onPostExecute shows only those that
            // have data.
            noteLayout.setVisibility( View.GONE );
            symptomsLayout.setVisibility( View.GONE );
            weightAndTempLayout.setVisibility( View.GONE );
            super.onPreExecute();
        }
    }

    @Override
    public void onClick(View view) {
        // Next and previous move the calendar by one month and then copy the calendar's new month
        // into the header; the null check skips this while the fragment has no calendar yet.
        switch (view.getId()) {
            case R.id.nextBtn:
                if (calendarFragment.customCalendar != null) {
                    calendarFragment.customCalendar.showNextMonth();
                    updateMonthLabel(calendarFragment.customCalendar.getCal());
                }
                return;
            case R.id.previousBtn:
                if (calendarFragment.customCalendar != null) {
                    calendarFragment.customCalendar.showPreviousMonth();
                    updateMonthLabel(calendarFragment.customCalendar.getCal());
                }
                return;
            // All four detail views open SymptomsNoteAct.
            case R.id.editNotedBtn:
            case R.id.noteLayout:
            case R.id.symptomsAndMoodLayout:
            case R.id.weightAndTempLayout:
            startActivity(new Intent(CalenderAct.this,SymptomsNoteAct.class));
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCycleDaySelected(Date date, int dayNumber, boolean isPeriodStatsEntry) {
        String prefix;
        // Only dates after the current moment get the "Predication" prefix; past dates show no
        // prefix.
        if (date.getTime() < System.currentTimeMillis()) {
            prefix = "";
        } else {
            prefix = "Predication : \n";
        }
        // The description is shown again only for non-stats cycle days.
        this.cycleDescriptionLayout.setVisibility(View.GONE);
        // Cycle text is used when pregnancy mode is off or gestation starts after the selected
        // date; otherwise the pregnancy branch below runs.
        if (!this.userSettings.isPregnancyMood() || this.userSettings.getStartDateGestation() > date.getTime()) {
            // Day number 0 clears both texts and leaves the description hidden.
            if (dayNumber == 0) {
                this.cycleTv.setText("");
                this.cycleDescriptionTv.setText("");
            } else if (!isPeriodStatsEntry) {
                this.cycleDescriptionLayout.setVisibility(View.VISIBLE);
                // Ovulation is checked before fertility, so a day in both sets is reported as
                // ovulation. For example, a future day 14 in ovulationDays reads "Predication :
                // \nCycle Day 14 - Ovulation Day" with the HIGH line.
                if (this.cycleManager.ovulationDays.contains(date.getTime())) {
                    this.cycleTv.setText(prefix + "Cycle Day " + dayNumber + " - Ovulation Day");
                    this.cycleDescriptionTv.setText("HIGH - Chance of getting pregnant");
                } else if (this.cycleManager.fertilityDays.contains(date.getTime())) {
                    this.cycleTv.setText(prefix + "Cycle Day " + dayNumber + " - Fertility window");
                    this.cycleDescriptionTv.setText("MEDIUM - Chance of getting pregnant");
                } else {
                    this.cycleTv.setText(prefix + "Cycle Day " + dayNumber);
                    this.cycleDescriptionTv.setText("LOW - Chance of getting pregnant");
                }
            } else {
                // Stats entries get only the day number; the description layout stays hidden.
                this.cycleTv.setText(prefix + "Cycle Day " + dayNumber);
            }
        } else {
            // The day count from DateUtils.daysBetween is split into whole weeks and remaining
            // days; for example, 45 gives "Pregnancy 6 Week 3 Days ".
            int days = DateUtils.daysBetween(date.getTime(), this.userSettings.getStartDateGestation());
            this.cycleTv.setText(new StringBuilder("Pregnancy ").append(days / 7).append(" Week ").append(days % 7).append(" Days ").toString());
        }
        // A new task is created for each selection because an AsyncTask instance can run only
        // once.
        this.selectedDate = DateUtils.startOfDay(date);
        new DataLoadTask().execute(new Void[0]);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_calender);
        DateUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        MainApplication.mFirebaseAnalytics.logEvent("CalenderAct_onCreate", new Bundle());
        YandexMetrica.reportEvent("CalenderAct_onCreate");
        InterstitialLoader.logEvent(CalenderAct.this, "CalenderAct_onCreate");
        
        // Views are bound before the cycle-day listener is set and the fragment is added, because
        // that callback writes to them.
        editPeriodBtn = findViewById(R.id.editPeriodBtn);
        symptomsLayout = findViewById(R.id.symptomsAndMoodLayout);
        weightAndTempLayout = findViewById(R.id.weightAndTempLayout);
        cycleDescriptionLayout = findViewById(R.id.cycleDescriptionLayout);
        noteLayout = findViewById(R.id.noteLayout);
        monthTv = findViewById(R.id.monthTv);
        dateTv = findViewById(R.id.dateTv);
        noteTv = findViewById(R.id.noteTv);
        tempTv = findViewById(R.id.tempTv);
        weightTv = findViewById(R.id.weightTv);
        cycleTv = findViewById(R.id.cycleTv);
        cycleDescriptionTv = findViewById(R.id.cycleDescriptionTv);
        currentDateImage = findViewById(R.id.currentDateLayout);
        editNoteBtn = findViewById(R.id.editNotedBtn);
        illustrationImage = findViewById(R.id.imgIll);
        recyclerView = findViewById(R.id.recycler_view);

        userSettings = new PrefsStore(this);
        cycleManager = AppSettings.getInstance();
        // The listener is stored on the shared AppSettings instance and forwards each call to this
        // activity's method. Each onCreate of this activity replaces it.
        cycleManager.cycleDayListener = new CycleDayListener() {
            @Override
            public final void onCycleDaySelected(Date date, int dayNumber, boolean isPeriodStatsEntry) {
                CalenderAct.this.onCycleDaySelected(date, dayNumber, isPeriodStatsEntry);
            }
        };
        periodRepository = new PeriodDatabaseHelper(this);

        calendarFragment = new CalendarFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("someInt", 0);
        calendarFragment.setArguments(bundle2);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().setReorderingAllowed(true).add(R.id.fragment_container_view, calendarFragment, null).commit();
        // The header starts at the current month; after that only the next and previous buttons
        // change it.
        updateMonthLabel(Calendar.getInstance());
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        cycleTv.setText("");
        // The initial selection is the start of today, so the first load in onResume uses a
        // day-start key.
        this.selectedDate = DateUtils.startOfDay(this.selectedDate);

        DateUtils.scheduleCycleUpdate(this);

        editPeriodBtn.setOnClickListener( new ActionClickListener3(CalenderAct.this,0));
        currentDateImage.setOnClickListener( new ActionClickListener(CalenderAct.this,1));
        illustrationImage.setOnClickListener(new ActionClickListener2(CalenderAct.this,1));
        editNoteBtn.setOnClickListener( new ActionClickListener3(CalenderAct.this,1));
    

        googleBannerContainer = findViewById(R.id.google_banner);
        fbAdContainer = findViewById(R.id.fb_ad_rectangle);

        LinearLayout nativAdsContainer = findViewById( R.id.lin_nativ_Ads );


        // A 90-height Facebook banner built with the placement id from AdConfigPrefs.
        fbAdView = new com.facebook.ads.AdView(CalenderAct.this, AdConfigPrefs.fbExitId, AdSize.BANNER_HEIGHT_90);
        
        // The ad is added to the container only when that view exists; the load below runs either
        // way.
        if (fbAdContainer != null) {
            fbAdContainer.removeAllViews();
            fbAdContainer.addView(fbAdView);
        }

        // CalendarAdListener receives this activity so ad events can act on it.
        com.facebook.ads.AdView.AdViewLoadConfig loadAdConfig = fbAdView.buildLoadAdConfig()
                .withAdListener( new CalendarAdListener( CalenderAct.this))
                .build();
        fbAdView.loadAd(loadAdConfig);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "CalenderAct_onResume","CalenderAct_onResume");

        // The flag is cleared before the update is scheduled, so one request leads to one
        // reschedule.
        if (this.cycleManager.pendingRefresh) {
            this.cycleManager.pendingRefresh = false;
            DateUtils.scheduleCycleUpdate(this);
        }
        // Reloads on every resume, so data changed while this screen was in the background appears
        // on return.
        new DataLoadTask().execute(new Void[0]);
    }

    public final void updateMonthLabel(Calendar cal) {
        // "MMM yyyy" gives an abbreviated month and a four-digit year for the month header.
        monthTv.setText( new SimpleDateFormat("MMM yyyy").format(cal.getTime()));
    }

    @Override
    public final void onBackPressed() {
        // Analytics events are sent after super.onBackPressed has started closing the activity.
        super.onBackPressed();
        MainApplication.mFirebaseAnalytics.logEvent("CalenderAct_onBack", new Bundle());
        YandexMetrica.reportEvent("CalenderAct_onBack");
        InterstitialLoader.logEvent(CalenderAct.this, "CalenderAct_onback");
    }
}
