/*
 * Lets the user record what happened on a chosen day (sexual activity, symptoms, moods, vaginal
 * discharge, lochia) and shows that day's saved note, temperature and weight. A horizontal date
 * strip reports date changes through a listener, which stores selectedDate, switches between the
 * item grid and a note-only panel, and calls refreshDayData. refreshDayData reads the database by
 * the date's millisecond string, marks matching items in the shared category list, and fills the
 * text fields. Item taps write through onSymptomClick with the same key, and the note, temperature
 * and weight views open editor activities whose results come back through onActivityResult.
 * onCreate must build the list and adapter before the first refreshDayData call.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_Category;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_Period_Info;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_Sub_Category;
import com.dalnolor.healthcare.womancalendar.Android_View.AdapterHorizanatalCal;
import com.dalnolor.healthcare.womancalendar.Android_View.View_FastScrolling.RecyclerScrolling;
import com.dalnolor.healthcare.womancalendar.R;
import com.dalnolor.healthcare.womancalendar.SymptomClickListener;
import kotlin.jvm.internal.Intrinsics;
import com.dalnolor.healthcare.womancalendar.AnalyticsLogger;
import com.dalnolor.healthcare.womancalendar.AppSettings;
import com.dalnolor.healthcare.womancalendar.DateUtils;
import com.dalnolor.healthcare.womancalendar.PrefsStore;
import com.dalnolor.healthcare.womancalendar.OnDateChangedListener;
import com.dalnolor.healthcare.womancalendar.PeriodDatabaseHelper;
import com.dalnolor.healthcare.womancalendar.BaseActivity;
import com.dalnolor.healthcare.womancalendar.RefreshRunnable;
import com.dalnolor.healthcare.womancalendar.AdConfigPrefs;
import com.dalnolor.healthcare.womancalendar.CategoryAdapter;
import com.dalnolor.healthcare.womancalendar.InterstitialLoader;
import com.dalnolor.healthcare.womancalendar.SymptomsBannerAdListener;
import com.yandex.metrica.YandexMetrica;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * onClick serves the back-to-today, note, temperature and weight views, and onSymptomClick is the
 * SymptomClickListener callback for category items.
 */
public class SymptomsNoteAct extends BaseActivity implements View.OnClickListener, SymptomClickListener {
    public AdapterHorizanatalCal horizontalCalendar;
    public com.google.android.gms.ads.AdView adMobView;
    public TextView noteTwoText, noteText, weightText, tempText;
    public LinearLayout googleBanner;
    public PeriodDatabaseHelper periodDatabaseHelper;
    public RecyclerScrolling recyclerView;
    public CategoryAdapter adapter;
    /**
     * Holds the categories shown by the adapter. refreshDayData changes the selected flags of
     * these same objects in place rather than building a new list.
     */
    public List<Model_Category> list = new ArrayList<>();
    public ProgressBar progressBar2;
    /**
     * Source of every database key and editor extra in this activity, always turned into a decimal
     * string of its epoch milliseconds.
     */
    public Date selectedDate;
    public Model_Period_Info model_period_info;
    public PrefsStore sharedPrefrence;
    public RelativeLayout fbAdRectangle;
    public com.facebook.ads.AdView fbAdView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_symptoms_note);
        DateUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        // The creation event is sent to Firebase Analytics, Yandex Metrica and InterstitialLoader
        // under the same name, a pattern onBackPressed repeats.
        MainApplication.mFirebaseAnalytics.logEvent("SymptomsNoteAct_onCreate", new Bundle());
        YandexMetrica.reportEvent("SymptomsNoteAct_onCreate");
        InterstitialLoader.logEvent(this, "SymptomsNoteAct_onCreate");
        this.googleBanner = findViewById(R.id.google_banner);
        this.fbAdRectangle = findViewById(R.id.fb_ad_rectangle);
        String fbBannerId = AdConfigPrefs.fbBottomId;
        fbAdView = new AdView(this, fbBannerId, AdSize.BANNER_HEIGHT_90);
        if (fbAdRectangle != null) {
            // Clearing the container first means it holds only this banner.
            fbAdRectangle.removeAllViews();
            fbAdRectangle.addView(fbAdView);
        }
        SymptomsBannerAdListener adListener = new SymptomsBannerAdListener(this);
        AdView.AdViewLoadConfig loadAdConfig = fbAdView.buildLoadAdConfig()
                .withAdListener(adListener)
                .build();
        fbAdView.loadAd(loadAdConfig);

        // This helper serves the writes in onSymptomClick and the period-info read. refreshDayData
        // opens a separate instance for its sub-category read.
        this.periodDatabaseHelper = new PeriodDatabaseHelper(this);
        sharedPrefrence = new PrefsStore(this);
        this.progressBar2 = findViewById(R.id.progrssBar);
        recyclerView = findViewById(R.id.recycler_view);
        this.model_period_info = new Model_Period_Info();
        this.noteText = (TextView) findViewById(R.id.noteTv);
        this.noteTwoText = (TextView) findViewById(R.id.noteTwoTv);
        this.tempText = (TextView) findViewById(R.id.tempTv);
        this.weightText = (TextView) findViewById(R.id.weightTv);
        this.horizontalCalendar = (AdapterHorizanatalCal) findViewById(R.id.horizontal_calendar);
        // The first day shown is the one stored in the AppSettings singleton, not necessarily
        // today.
        this.selectedDate = AppSettings.getInstance().getSelectedDate();
        OnDateChangedListener dateListener = new OnDateChangedListener() {
            public void onDateChanged(Date date) {
                SymptomsNoteAct.this.selectedDate = date;
                // A day after the current date shows only the note panel and hides the scrollable
                // item grid. Any other day shows the grid instead. The day's data is reloaded in
                // both cases.
                if (date.getTime() > DateUtils.getCurrentDate().getTime()) {
                    SymptomsNoteAct.this.findViewById(R.id.nestedScrollView).setVisibility(View.GONE);
                    SymptomsNoteAct.this.findViewById(R.id.noteRelativeLayout).setVisibility(View.VISIBLE);
                } else {
                    SymptomsNoteAct.this.findViewById(R.id.noteRelativeLayout).setVisibility(View.GONE);
                    SymptomsNoteAct.this.findViewById(R.id.nestedScrollView).setVisibility(View.VISIBLE);
                }
                SymptomsNoteAct.this.refreshDayData();
            }
        };
        horizontalCalendar.dateListener = dateListener;
        // Locale.US keeps the dd-MM-yyyy output free of locale-specific digits, because buildRange
        // receives these strings.
        horizontalCalendar.dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        horizontalCalendar.startDate = new Date();
        Calendar instance = Calendar.getInstance();
        instance.setTime(horizontalCalendar.startDate);
        // Calendar.MONTH is zero-based, so March reads index 2 of the strip's own monthNames
        // array. The title becomes the name, then " ," and the year.
        String monthName = horizontalCalendar.monthNames[instance.get(Calendar.MONTH)];
        String year = String.valueOf(instance.get(Calendar.YEAR));
        if (horizontalCalendar.monthTitle != null) {
            horizontalCalendar.monthTitle.setText(monthName + " ," + year);
        }
        // endDate is one month before startDate, so "end" is the
        // earlier bound. For example, a start of 15-03 gives an end of 15-02.
        instance.add(Calendar.MONTH, -1);
        horizontalCalendar.endDate = instance.getTime();
        String formatEndDate = horizontalCalendar.dateFormat.format(horizontalCalendar.endDate);
        // These checks throw if format returned null, before buildRange is handed a missing bound.
        Intrinsics.checkNotNullExpressionValue(formatEndDate, "mFormatter.format(mEndDate)");
        String formatStartDate = horizontalCalendar.dateFormat.format(horizontalCalendar.startDate);
        Intrinsics.checkNotNullExpressionValue(formatStartDate, "mFormatter.format(mStartD)");
        // The earlier bound is passed first, so the range runs from one month ago up to today.
        horizontalCalendar.dateRange = horizontalCalendar.buildRange(formatEndDate, formatStartDate);
        horizontalCalendar.setupCalendar(horizontalCalendar.dateRange, dateListener);
        // A span count of 1 makes the grid behave as a single column, one category per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager((Context) this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The list is built synchronously right here, so the progress bar is hidden at once.
        progressBar2.setVisibility(View.GONE);
        this.list = new ArrayList();
        // Each item carries a localized display name and a fixed English category tag such as
        // "Symptoms". refreshDayData matches saved rows on both values, so changing either one
        // stops existing saved rows from matching. Every item starts unselected.
        Model_Category model_category6 = new Model_Category("");
        ArrayList arrayList = new ArrayList();
        model_category6.setCategoryName(getResources().getString(R.string.sexual));
        arrayList.add(new Model_Sub_Category(getResources().getString(R.string.unprotec), (int) R.drawable.ic_intercourse_unprotected_sex, "Sexual activity", false));
        arrayList.add(new Model_Sub_Category(getResources().getString(R.string.protect_sex), (int) R.drawable.ic_intercourse_nosex, "Sexual activity", false));
        arrayList.add(new Model_Sub_Category(getResources().getString(R.string.kissing), (int) R.drawable.ic_intercourse_kissing, "Sexual activity", false));
        model_category6.setSubcategoryItemList(arrayList);
        list.add(model_category6);
        Model_Category model_category72 = new Model_Category("");
        ArrayList arrayList2 = new ArrayList();
        model_category72.setCategoryName(getResources().getString(R.string.Symptoms));
        arrayList2.add(new Model_Sub_Category(getResources().getString(R.string.good), (int) R.drawable.ic_symptoms_good, "Symptoms", false));
        arrayList2.add(new Model_Sub_Category(getResources().getString(R.string.abdominal), (int) R.drawable.ic_symptoms_cramps, "Symptoms", false));
        arrayList2.add(new Model_Sub_Category(getResources().getString(R.string.tender), (int) R.drawable.ic_symptoms_breasts, "Symptoms", false));
        arrayList2.add(new Model_Sub_Category(getResources().getString(R.string.low_back), (int) R.drawable.ic_symptoms_back_pain, "Symptoms", false));
        arrayList2.add(new Model_Sub_Category(getResources().getString(R.string.bloating), (int) R.drawable.ic_symptoms_bloating, "Symptoms", false));
        arrayList2.add(new Model_Sub_Category(getResources().getString(R.string.headache), (int) R.drawable.ic_symptoms_headache, "Symptoms", false));
        arrayList2.add(new Model_Sub_Category(getResources().getString(R.string.acne), (int) R.drawable.ic_symptoms_acne, "Symptoms", false));
        arrayList2.add(new Model_Sub_Category(getResources().getString(R.string.nausea), (int) R.drawable.ic_symptoms_nausea, "Symptoms", false));
        arrayList2.add(new Model_Sub_Category(getResources().getString(R.string.fatingue), (int) R.drawable.ic_symptoms_fatigue, "Symptoms", false));
        arrayList2.add(new Model_Sub_Category(getResources().getString(R.string.insomnia), (int) R.drawable.ic_symptoms_insomnia, "Symptoms", false));
        arrayList2.add(new Model_Sub_Category(getResources().getString(R.string.constipation), (int) R.drawable.ic_symptoms_constipation, "Symptoms", false));
        arrayList2.add(new Model_Sub_Category(getResources().getString(R.string.diarhea), (int) R.drawable.ic_symptoms_diarrhea, "Symptoms", false));
        arrayList2.add(new Model_Sub_Category(getResources().getString(R.string.gas), (int) R.drawable.ic_symptoms_gas, "Symptoms", false));
        arrayList2.add(new Model_Sub_Category(getResources().getString(R.string.spotting), (int) R.drawable.ic_symptoms_spotting, "Symptoms", false));
        model_category72.setSubcategoryItemList(arrayList2);
        list.add(model_category72);
        Model_Category model_category8 = new Model_Category("");
        ArrayList arrayList3 = new ArrayList();
        model_category8.setCategoryName(getResources().getString(R.string.moods));
        arrayList3.add(new Model_Sub_Category(getResources().getString(R.string.normal), (int) R.drawable.ic_moods_normal, "Moods", false));
        arrayList3.add(new Model_Sub_Category(getResources().getString(R.string.angry), (int) R.drawable.ic_moods_angry, "Moods", false));
        arrayList3.add(new Model_Sub_Category(getResources().getString(R.string.happy), (int) R.drawable.ic_moods_happy, "Moods", false));
        arrayList3.add(new Model_Sub_Category(getResources().getString(R.string.inlove), (int) R.drawable.ic_moods_in_love, "Moods", false));
        arrayList3.add(new Model_Sub_Category(getResources().getString(R.string.depress), (int) R.drawable.ic_moods_depressed, "Moods", false));
        arrayList3.add(new Model_Sub_Category(getResources().getString(R.string.emotinal), (int) R.drawable.ic_moods_emotional, "Moods", false));
        arrayList3.add(new Model_Sub_Category(getResources().getString(R.string.Exhausted), (int) R.drawable.ic_moods_exhausred, "Moods", false));
        arrayList3.add(new Model_Sub_Category(getResources().getString(R.string.anxiouse), (int) R.drawable.ic_moods_anxious, "Moods", false));
        arrayList3.add(new Model_Sub_Category(getResources().getString(R.string.sad), (int) R.drawable.ic_moods_sad, "Moods", false));
        arrayList3.add(new Model_Sub_Category(getResources().getString(R.string.worried), (int) R.drawable.ic_moods_worried, "Moods", false));
        arrayList3.add(new Model_Sub_Category(getResources().getString(R.string.stress), (int) R.drawable.ic_moods_stressed, "Moods", false));
        arrayList3.add(new Model_Sub_Category(getResources().getString(R.string.tense), (int) R.drawable.ic_moods_tense, "Moods", false));
        arrayList3.add(new Model_Sub_Category(getResources().getString(R.string.ill), (int) R.drawable.ic_moods_ill, "Moods", false));
        model_category8.setSubcategoryItemList(arrayList3);
        list.add(model_category8);
        Model_Category model_category9 = new Model_Category("");
        ArrayList arrayList4 = new ArrayList();
        model_category9.setCategoryName(getResources().getString(R.string.vaginal));
        arrayList4.add(new Model_Sub_Category(getResources().getString(R.string.dry), (int) R.drawable.ic_vag_dis_dry, "Vaginal discharge", false));
        arrayList4.add(new Model_Sub_Category(getResources().getString(R.string.sticky), (int) R.drawable.ic_vag_dis_sticky, "Vaginal discharge", false));
        arrayList4.add(new Model_Sub_Category(getResources().getString(R.string.creamy), (int) R.drawable.ic_vag_dis_creamy, "Vaginal discharge", false));
        arrayList4.add(new Model_Sub_Category(getResources().getString(R.string.watery), (int) R.drawable.ic_vag_dis_watery, "Vaginal discharge", false));
        arrayList4.add(new Model_Sub_Category(getResources().getString(R.string.egg_white), (int) R.drawable.ic_vag_dis_egg_white, "Vaginal discharge", false));
        arrayList4.add(new Model_Sub_Category(getResources().getString(R.string.unusual), (int) R.drawable.ic_vag_dis_unusual, "Vaginal discharge", false));
        arrayList4.add(new Model_Sub_Category(getResources().getString(R.string.positioncervix), (int) R.drawable.ic_vag_dis_spotting, "Vaginal discharge", false));
        arrayList4.add(new Model_Sub_Category(getResources().getString(R.string.texture), (int) R.drawable.ic_vag_dis_no_discharge, "Vaginal discharge", false));
        model_category9.setSubcategoryItemList(arrayList4);
        list.add(model_category9);
        Model_Category model_category10 = new Model_Category("");
        ArrayList arrayList5 = new ArrayList();
        model_category10.setCategoryName(getResources().getString(R.string.lochia));
        arrayList5.add(new Model_Sub_Category(getResources().getString(R.string.red), (int) R.drawable.ic_loc_red, "Lochia", false));
        arrayList5.add(new Model_Sub_Category(getResources().getString(R.string.pink), (int) R.drawable.ic_loc_brow_pink, "Lochia", false));
        arrayList5.add(new Model_Sub_Category(getResources().getString(R.string.yellowish), (int) R.drawable.ic_loc_yellowish_whitish, "Lochia", false));
        arrayList5.add(new Model_Sub_Category(getResources().getString(R.string.none), (int) R.drawable.ic_loc_none, "Lochia", false));
        model_category10.setSubcategoryItemList(arrayList5);
        list.add(model_category10);
        // The adapter gets the list reference itself, so later flag changes in refreshDayData act
        // on the objects it displays.
        this.adapter = new CategoryAdapter(this, list, this);
        recyclerView.setAdapter(this.adapter);
        // Applies the same future-date panel rule as the date listener, this time for the initial
        // date.
        if (selectedDate.getTime() > DateUtils.getCurrentDate().getTime()) {
            findViewById(R.id.nestedScrollView).setVisibility(View.GONE);
            findViewById(R.id.noteRelativeLayout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.noteRelativeLayout).setVisibility(View.GONE);
            findViewById(R.id.nestedScrollView).setVisibility(View.VISIBLE);
        }
        refreshDayData();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsLogger.logEvent(
                MainApplication.mFirebaseAnalytics,
                "SymptomsNoteAct_onResume",
                "SymptomsNoteAct_onResume"
        );
    }

    /**
     * Reloads everything shown for selectedDate. It resets and re-marks the item flags from saved
     * sub-category rows, posts a RefreshRunnable, then fills the temperature, weight and note
     * views from the period info. The date listener and onCreate both call it, and it can run
     * repeatedly for any date. The key is the raw millisecond value as text, so a time of 1234 ms
     * gives "1234". A saved row only matches if it was stored under exactly the same millisecond.
     */
    public final void refreshDayData() {
        int i;
        String str = "" + this.selectedDate.getTime();
        // Both checks throw at once if the list or key were null, before any database work.
        Intrinsics.checkNotNull(list);
        Intrinsics.checkNotNull(str);
        PeriodDatabaseHelper periodDatabaseHelper2 = new PeriodDatabaseHelper(this);
        ArrayList<Model_Sub_Category> subCategoriesByDate = periodDatabaseHelper2.getSubCategoriesByDate(str);
        // Select every sub-category saved for this date; each saved entry is consumed once matched
        int size = list.size() - 1;
        // The size guards skip the do-while bodies entirely for an empty category list, an empty
        // item list or no saved rows.
        if (size >= 0) {
            int i4 = 0;
            do {
                int i5 = i4 + 1;
                int size2 = list.get(i4).getSubcategoryItemList().size() - 1;
                if (size2 >= 0) {
                    int i6 = 0;
                    do {
                        int i7 = i6 + 1;
                        // Each item is cleared before matching, so selections left over from the
                        // previously shown date never survive.
                        list.get(i4).getSubcategoryItemList().get(i6).setSelected(false);
                        int size3 = subCategoriesByDate.size() - 1;
                        if (size3 >= 0) {
                            int i8 = 0;
                            do {
                                // Both the display name and the category tag must be equal.
                                // Intrinsics.areEqual also treats two nulls as equal.
                                if (Intrinsics.areEqual((Object) subCategoriesByDate.get(i8).getName(), (Object) list.get(i4).getSubcategoryItemList().get(i6).getName()) && Intrinsics.areEqual((Object) subCategoriesByDate.get(i8).getCategoryName(), (Object) list.get(i4).getSubcategoryItemList().get(i6).getCategoryName())) {
                                    list.get(i4).getSubcategoryItemList().get(i6).setSelected(true);
                                    subCategoriesByDate.remove(subCategoriesByDate.get(i8));
                                    // After a removal, the index steps back one and the bound
                                    // shrinks, so the next pass re-checks the same index, which
                                    // now holds the following row. With saved rows A, B, C (size3
                                    // = 2), a match on B at index 1 gives i = 0 and size3 = 1.
                                    // Index 1 then holds C and is checked, and the loop ends at
                                    // index 2. Every duplicate of a matching row is removed within
                                    // the same scan, so later items cannot match it again.
                                    i = i8 - 1;
                                    size3--;
                                } else {
                                    i = i8;
                                }
                                i8 = i + 1;
                            } while (i8 <= size3);
                        }
                        i6 = i7;
                    } while (i6 <= size2);
                }
                i4 = i5;
            } while (i4 <= size);
        }
        // Posted only after every flag has been set, so the runnable sees the final state for this
        // date.
        runOnUiThread(new RefreshRunnable(this));
        // Period info is looked up with the same millisecond key as the sub-category rows.
        this.model_period_info = this.periodDatabaseHelper.getPeriodInfoByDate("" + this.selectedDate.getTime());
        // Clearing all four fields first keeps a day with no saved data from showing the previous
        // day's values.
        this.tempText.setText("");
        this.noteText.setText("");
        this.noteTwoText.setText("");
        this.weightText.setText("");
        if (this.model_period_info != null) {
            // Celsius and Fahrenheit are stored as separate strings, and no conversion happens
            // here. The preference only chooses which one to show, for example "36.6" becomes
            // "36.6°C". A null or empty value leaves the field blank.
            if (this.sharedPrefrence.isTempUnit()) {
                if (!(this.model_period_info.getTemperatureInCelsius() == null || this.model_period_info.getTemperatureInCelsius().isEmpty())) {
                    TextView textView = this.tempText;
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(this.model_period_info.getTemperatureInCelsius());
                    sb3.append("°C");
                    textView.setText(sb3.toString());
                }
            } else if (!(this.model_period_info.getTemperatureInFahrenheit() == null || this.model_period_info.getTemperatureInFahrenheit().isEmpty())) {
                TextView textView2 = this.tempText;
                StringBuilder sb4 = new StringBuilder();
                sb4.append(this.model_period_info.getTemperatureInFahrenheit());
                sb4.append("°F");
                textView2.setText(sb4.toString());
            }
            // Weight follows the same pattern, with a space before the unit, so "60" is shown as
            // "60 KG".
            if (this.sharedPrefrence.isWeightUnit()) {
                if (!(this.model_period_info.getWeightInKG() == null || this.model_period_info.getWeightInKG().isEmpty())) {
                    TextView textView3 = this.weightText;
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append(this.model_period_info.getWeightInKG());
                    sb5.append(" KG");
                    textView3.setText(sb5.toString());
                }
            } else if (!(this.model_period_info.getWeightInLB() == null || this.model_period_info.getWeightInLB().isEmpty())) {
                TextView textView4 = this.weightText;
                StringBuilder sb6 = new StringBuilder();
                sb6.append(this.model_period_info.getWeightInLB());
                sb6.append(" LB");
                textView4.setText(sb6.toString());
            }
            // A non-empty note goes into both note views and makes them visible. Without a note
            // their visibility is left as it was, with empty text.
            if (!(this.model_period_info.getNote() == null || this.model_period_info.getNote().isEmpty())) {
                this.noteText.setText(this.model_period_info.getNote());
                this.noteTwoText.setText(this.model_period_info.getNote());
                this.noteText.setVisibility(View.VISIBLE);
                this.noteTwoText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A tapped item already carries its new state: selected is stored for the day, unselected is
     * removed.
     */
    @Override
    public void onSymptomClick(Model_Sub_Category item) {
        // Uses the same millisecond-string key as refreshDayData, so a stored item is found again
        // when the day is reloaded. The list is not reloaded here.
        String key = "" + this.selectedDate.getTime();
        if (item.isSelected()) {
            this.periodDatabaseHelper.addSymptom(key, item);
        } else {
            this.periodDatabaseHelper.deleteSymptom(key, item);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The request codes match the ones started in onClick: 1 is the note, 2 temperature, 3
        // weight. A cancelled editor leaves the fields unchanged.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // An empty returned note hides both note views. Otherwise the same text is shown
                // in both. This branch assumes the editor returned an intent carrying a "result"
                // string.
                String result = intent.getStringExtra("result");
                this.noteText.setText(result);
                this.noteTwoText.setText(result);
                if (result.isEmpty()) {
                    this.noteText.setVisibility(View.GONE);
                    this.noteTwoText.setVisibility(View.GONE);
                    return;
                }
                this.noteText.setVisibility(View.VISIBLE);
                this.noteTwoText.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // Temperature and weight results are shown as returned, and no unit suffix is
                // appended in this method.
                this.tempText.setText(intent.getStringExtra("result"));
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            this.weightText.setText(intent.getStringExtra("result"));
        }
    }

    @Override
    public final void onBackPressed() {
        // The back navigation is performed first, and the three analytics events are logged
        // afterwards.
        super.onBackPressed();
        MainApplication.mFirebaseAnalytics.logEvent("SymptomsNoteAct_onBack", new Bundle());
        YandexMetrica.reportEvent("SymptomsNoteAct_onBack");
        InterstitialLoader.logEvent(this, "SymptomsNoteAct_onBack");
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        Date today;
        switch (view.getId()) {
            case R.id.backToTodayBtn:
                // Only the field and the strip's selection are set here. This method does not call
                // refreshDayData or switch panels itself.
                today = DateUtils.getCurrentDate();
                this.selectedDate = today;
                this.horizontalCalendar.selectDate(today);
                return;
            case R.id.noteLayout:
            case R.id.noteLayoutTwo:
                intent = new Intent(this, AddNoteAct.class);
                // Every editor gets the date as its epoch-millisecond string under "selectedDate",
                // the same form used for database keys. Request codes 1, 2 and 3 route the results
                // in onActivityResult.
                intent.putExtra("selectedDate", this.selectedDate.getTime() + "");
                startActivityForResult(intent, 1);
                return;
            case R.id.tempLayout:
                intent = new Intent(this, UserTempAct.class);
                intent.putExtra("selectedDate", this.selectedDate.getTime() + "");
                startActivityForResult(intent, 2);
                return;
            case R.id.weightLayout:
                intent = new Intent(this, UserWeightAct.class);
                intent.putExtra("selectedDate", this.selectedDate.getTime() + "");
                startActivityForResult(intent, 3);
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up button is handled like the back key,
        // so the back analytics events are logged too.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // The superclass result is returned even after the home item has been handled here.
        return super.onOptionsItemSelected(menuItem);
    }
}
