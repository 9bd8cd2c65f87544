/*
 * Records a body weight for one date. It shows a kilogram or a pound picker according to the
 * stored weight-unit preference. On back it writes the value in both units through
 * PeriodDatabaseHelper and returns a unit label as the activity result. The picker listeners keep
 * selectedValue current, onResume resets it to the visible picker's item, and onBackPressed parses
 * it into saveWeight, which stores it and finishes the activity. onCreate also loads an Audience
 * Network banner into fbAdRectangle.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.dalnolor.healthcare.womancalendar.ActionClickListener;
import com.dalnolor.healthcare.womancalendar.ActionClickListener4;
import com.dalnolor.healthcare.womancalendar.AdConfigPrefs;
import com.dalnolor.healthcare.womancalendar.InterstitialLoader;
import com.dalnolor.healthcare.womancalendar.BaseActivity;
import com.dalnolor.healthcare.womancalendar.DateUtils;
import com.dalnolor.healthcare.womancalendar.PeriodDatabaseHelper;
import com.dalnolor.healthcare.womancalendar.PrefsStore;
import com.dalnolor.healthcare.womancalendar.ValueChangeListener;
import com.dalnolor.healthcare.womancalendar.WeightAdListener;
import com.dalnolor.healthcare.womancalendar.WeightNavClickListener;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_Period_Info;
import com.dalnolor.healthcare.womancalendar.Android_View.View_NumerPicker.ValuePickClass;
import com.dalnolor.healthcare.womancalendar.R;
import com.yandex.metrica.YandexMetrica;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UserWeightAct extends BaseActivity {

    public com.google.android.gms.ads.AdView googleAdView;
    public AdView fbAdView;
    public ValuePickClass kgPicker, lbPicker;
    public PeriodDatabaseHelper periodRepository;
    public PrefsStore unitPreferenceManager;
    public LinearLayout googleBanner;
    public RelativeLayout fbAdRectangle;
    public TextView saveBtn, btnDelete;
    public ImageView btnBackTez, btnSetting;
    public TextView titleTv;
    /**
     * Starts as now and is overwritten in onCreate from the intent. It supplies the title and the
     * saved record's date.
     */
    public Date selectedDate = new Date();
    /**
     * onResume sets it to the visible picker's selected item. Float.parseFloat reads "20" and the
     * picker's "20.0" alike.
     */
    public String selectedValue = "20";

    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.act_user_weight);
        DateUtils.setStatusBarColor(this, getResources().getColor(R.color.white));

        MainApplication.mFirebaseAnalytics.logEvent("UserWeightAct_onCreate", new Bundle());
        YandexMetrica.reportEvent("UserWeightAct_onCreate");
        InterstitialLoader.logEvent(this, "UserWeightAct_onCreate");

        // Initialize views
        btnBackTez = findViewById(R.id.backBtn);
        btnSetting = findViewById(R.id.btnSetting);
        titleTv = findViewById(R.id.titleTv);
        saveBtn = findViewById(R.id.btnSave);
        btnDelete = findViewById(R.id.btnDelete);
        unitPreferenceManager = new PrefsStore(this);
        kgPicker = findViewById(R.id.weightPickerKg);
        lbPicker = findViewById(R.id.weightPickerLb);
        periodRepository = new PeriodDatabaseHelper(this);

        if (getIntent() != null) {
            // Requires a String extra named selectedDate holding epoch milliseconds. If it is
            // absent or not numeric, Long.valueOf throws during creation.
            this.selectedDate = new Date(Long.valueOf(getIntent().getStringExtra("selectedDate")));
        }

        // The dd-MM-yyyy comparison is by calendar day in the default time zone, so any time today
        // reads Today. Otherwise the title is a short form such as Mar 05.
        if (new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()).equals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(selectedDate))) {
            titleTv.setText("Today");
        } else {
            titleTv.setText(new SimpleDateFormat("MMM dd", Locale.US).format(this.selectedDate));
        }

        // Picker Kg
        List<String> kgValues = new ArrayList<>();
        // Because the counter rises before each add, this yields whole kilograms 20 through 299
        // (280 items) as 20.0 to 299.0.
        int i = 19;
        while (i < 19 + 280) {
            i++;
            kgValues.add("" + BigDecimal.valueOf(i).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
        }
        kgPicker.setItems(kgValues);
        // Both pickers share selectedValue, so the most recent change wins until onResume resets
        // it from the picker on screen.
        kgPicker.setOnValueChangeListener(new ValueChangeListener() {
            @Override
            public final void onValueChange(String newValue) {
                UserWeightAct.this.selectedValue = newValue;
            }
        });
        // Picker LB
        List<String> lbValues = new ArrayList<>();
        // Yields whole pounds 40 through 659 (620 items) as "40.0" to "659.0".
        int i2 = 39;
        while (i2 < 39 + 620) {
            i2++;
            lbValues.add("" + BigDecimal.valueOf(i2).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
        }
        lbPicker.setItems(lbValues);
        lbPicker.setOnValueChangeListener(new ValueChangeListener() {
            @Override
            public final void onValueChange(String newValue) {
                UserWeightAct.this.selectedValue = newValue;
            }
        });


        btnSetting.setOnClickListener(new WeightNavClickListener(this, 0));
        btnDelete.setOnClickListener(new ActionClickListener4(this, 6));
        saveBtn.setOnClickListener(new ActionClickListener(this, 6));
        btnBackTez.setOnClickListener(new WeightNavClickListener(this, 1));

        googleBanner = findViewById(R.id.google_banner);
        fbAdRectangle = findViewById(R.id.fb_ad_rectangle);


        String string = AdConfigPrefs.fbSplashId;
        // The banner uses the fbSplashId placement at the 90-high banner size. It is attached only
        // if the layout has the fb_ad_rectangle container, which is emptied first.
        fbAdView = new AdView(this, string, AdSize.BANNER_HEIGHT_90);

        if (fbAdRectangle != null) {
            fbAdRectangle.removeAllViews();
            fbAdRectangle.addView(fbAdView);
        }
        WeightAdListener listener = new WeightAdListener(this);

        AdView.AdViewLoadConfig loadAdConfig2 = fbAdView.buildLoadAdConfig().withAdListener(listener).build();
        // Loading runs asynchronously. Results go to the WeightAdListener created with this
        // activity.
        fbAdView.loadAd(loadAdConfig2);


    }


    @Override
    public final void onResume() {
        super.onResume();

        MainApplication.mFirebaseAnalytics.logEvent("UserWeightAct_onResume", new Bundle());
        YandexMetrica.reportEvent("UserWeightAct_onResume");

        // Both layouts are hidden before one is shown, so exactly one picker is visible.
        // selectedValue follows that picker's selection (its first value when none).
        findViewById(R.id.lbLayout).setVisibility(View.GONE);
        findViewById(R.id.kgLayout).setVisibility(View.GONE);


        // A true isWeightUnit means kilograms, here and in saveWeight, so the picker shown and the
        // unit saved agree while the preference stays unchanged.
        if (unitPreferenceManager.isWeightUnit()) {
            findViewById(R.id.kgLayout).setVisibility(View.VISIBLE);
            selectedValue = kgPicker.adapter.items.get(Math.max(kgPicker.adapter.selectedPosition, 0));
        } else {
            findViewById(R.id.lbLayout).setVisibility(View.VISIBLE);
            selectedValue = lbPicker.adapter.items.get(Math.max(lbPicker.adapter.selectedPosition, 0));
        }

    }

    // Method to handle saving the weight info and finishing the activity
    public final void saveWeight(float weight) {
        // weight arrives in the preferred unit, and the other unit is computed from it. Both are
        // kept as one-decimal strings in Locale.US format.
        Intent intent = new Intent();

        String lbWeight;
        String kgWeight;

        // Check if the weight unit is KG or LB
        if (unitPreferenceManager.isWeightUnit()) {
            kgWeight = String.format(Locale.US, "%.1f", weight);
            // Example: 65 kg gives 65 × 2.20462 = 143.30, which is stored as 143.3 lb.
            lbWeight = String.format(Locale.US, "%.1f", (double) weight * 2.20462);
            // The label uses the picker text, e.g. "65.0 KG".
            intent.putExtra("result", selectedValue + " KG");
        } else {
            lbWeight = String.format(Locale.US, "%.1f", weight);
            // Example: 150 lb gives 150 × 0.453592 = 68.04, which is stored as 68.0 kg.
            kgWeight = String.format(Locale.US, "%.1f", (double) weight * 0.453592);
            intent.putExtra("result", selectedValue + " LB");
        }

        // Create a Model_Period_Info object to save weight info
        Model_Period_Info periodInfo = new Model_Period_Info();
        // The record's date is selectedDate in epoch milliseconds as a string, including its
        // time-of-day part.
        periodInfo.setDate("" + selectedDate.getTime());
        periodInfo.setWeightInLB(lbWeight);
        periodInfo.setWeightInKG(kgWeight);

        // Save the weight info to the repository
        periodRepository.saveWeightInfo(periodInfo);

        // Set the result with the intent and finish the activity
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public final void onBackPressed() {


        // Leaving by back always saves the current selection (saveWeight finishes); this path has
        // no way to discard it.
        saveWeight(Float.parseFloat(selectedValue));
        // finish does not stop this method, so the analytics events still fire after the result is
        // set.
        MainApplication.mFirebaseAnalytics.logEvent("UserWeightAct_onBack", new Bundle());
        YandexMetrica.reportEvent("UserWeightAct_onBack");
        InterstitialLoader.logEvent(this, "UserWeightAct_onBack");
    }

}
