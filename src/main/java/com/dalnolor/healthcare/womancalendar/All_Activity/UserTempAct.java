/*
 * Records a body temperature for one date. It shows a Celsius or a Fahrenheit picker depending on
 * the stored unit preference. On back it saves the reading in both units through
 * PeriodDatabaseHelper and returns a degree label as the activity result. Each picker's change
 * listener writes the shared selectedValue text, onResume resets that text to the visible picker's
 * current item, and onBackPressed parses it and passes the number to saveResult, which stores it
 * and finishes. onCreate also places an Audience Network banner in fbAdRectangle and starts
 * loading it.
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
import com.dalnolor.healthcare.womancalendar.ActionClickListener2;
import com.dalnolor.healthcare.womancalendar.ActionClickListener4;
import com.dalnolor.healthcare.womancalendar.AdConfigPrefs;
import com.dalnolor.healthcare.womancalendar.InterstitialLoader;
import com.dalnolor.healthcare.womancalendar.BaseActivity;
import com.dalnolor.healthcare.womancalendar.DateUtils;
import com.dalnolor.healthcare.womancalendar.NavClickListener;
import com.dalnolor.healthcare.womancalendar.PeriodDatabaseHelper;
import com.dalnolor.healthcare.womancalendar.PrefsStore;
import com.dalnolor.healthcare.womancalendar.TempAdListener;
import com.dalnolor.healthcare.womancalendar.ValueChangeListener;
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

public class UserTempAct extends BaseActivity {

    public com.google.android.gms.ads.AdView googleAdView;
    public AdView fbAdView;
    public PeriodDatabaseHelper periodRepository;
    public ValuePickClass celsiusPicker, fahrenheitPicker;
    public PrefsStore prefManager;
    public LinearLayout googleBanner;
    public RelativeLayout fbAdRectangle;
    public TextView saveBtn, btnDelete;
    public ImageView btnBackTez, btnSetting;
    public TextView titleTv;
    /**
     * Defaults to now, but onCreate replaces it with the date from the launching intent. It feeds
     * both the title and the stored record's date.
     */
    public Date selectedDate = new Date();
    /**
     * Holds the picked reading as picker text. onResume sets it to the visible picker's selected
     * item, so Float.parseFloat can read it on back.
     */
    public String selectedValue = "85.0";

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_temp);
        DateUtils.setStatusBarColor(this, getResources().getColor(R.color.white));

        MainApplication.mFirebaseAnalytics.logEvent("UserTempAct_onCreate", new Bundle());
        YandexMetrica.reportEvent("UserTempAct_onCreate");
        InterstitialLoader.logEvent(this, "UserTempAct_onCreate");

        titleTv = findViewById(R.id.titleTv);
        btnBackTez = findViewById(R.id.backBtn);
        btnSetting = findViewById(R.id.btnSetting);
        saveBtn = findViewById(R.id.btnSave);
        btnDelete = findViewById(R.id.btnDelete);
        prefManager = new PrefsStore(this);
        celsiusPicker = findViewById(R.id.tempPickerCelsius);
        fahrenheitPicker = findViewById(R.id.tempPickerFahrenheit);
        periodRepository = new PeriodDatabaseHelper(this);

        if (getIntent() != null) {
            // The caller must put the date as epoch milliseconds in a String extra named
            // selectedDate. A missing or non-numeric extra makes Long.valueOf throw, and creation
            // fails.
            this.selectedDate = new Date(Long.valueOf(getIntent().getStringExtra("selectedDate")));
        }

        // Comparing dd-MM-yyyy strings matches on calendar day in the default time zone, so any
        // time on today's date shows Today. Other dates show a short form such as Mar 05.
        if (new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()).equals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(selectedDate))) {
            titleTv.setText("Today");
        } else {
            titleTv.setText(new SimpleDateFormat("MMM dd", Locale.US).format(this.selectedDate));
        }

        List<String> celsiusValues = new ArrayList<>();
        // The counter is incremented before each add, so this yields whole degrees 30 through 49
        // (20 items) as "30.0" to "49.0".
        int i = 29;
        while (i < 29 + 20) {
            i++;
            // setScale(1), then floatValue and string concatenation, give text such as 37.0, the
            // form that Float.parseFloat later reads back.
            celsiusValues.add("" + BigDecimal.valueOf(i).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
        }
        celsiusPicker.setItems(celsiusValues);
        // Both pickers write the same field, so the last one changed wins until onResume resets it
        // from the visible picker.
        celsiusPicker.setOnValueChangeListener(new ValueChangeListener() {
            @Override
            public final void onValueChange(String value) {
                UserTempAct.this.selectedValue = value;
            }
        });
        List<String> fahrenheitValues = new ArrayList<>();
        // Same pattern for whole degrees 85 through 121 (37 items) as 85.0 to 121.0. The field
        // default 85.0 equals the first item.
        int i2 = 84;
        while (i2 < 84 + 37) {
            i2++;
            fahrenheitValues.add("" + BigDecimal.valueOf(i2).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
        }
        fahrenheitPicker.setItems(fahrenheitValues);
        fahrenheitPicker.setOnValueChangeListener(new ValueChangeListener() {
            @Override
            public final void onValueChange(String value) {
                UserTempAct.this.selectedValue = value;
            }
        });


        btnSetting.setOnClickListener(new NavClickListener(this, 0));
        btnDelete.setOnClickListener(new ActionClickListener2(this, 5));
        saveBtn.setOnClickListener(new ActionClickListener4(this, 5));
        btnBackTez.setOnClickListener(new NavClickListener(this, 1));

        googleBanner = findViewById(R.id.google_banner);
        fbAdRectangle = findViewById(R.id.fb_ad_rectangle);


        String string = AdConfigPrefs.fbTopId;
        // The banner uses the fbTopId placement at the 90-high banner size. It is added only when
        // the layout has an fb_ad_rectangle container, and any earlier child is cleared first.
        fbAdView = new AdView(this, string, AdSize.BANNER_HEIGHT_90);

        if (fbAdRectangle != null) {
            fbAdRectangle.removeAllViews();
            fbAdRectangle.addView(fbAdView);
        }
        TempAdListener listener = new TempAdListener(this);

        AdView.AdViewLoadConfig loadAdConfig2 = fbAdView.buildLoadAdConfig().withAdListener(listener).build();
        // Loading runs asynchronously. Its outcome is reported to the TempAdListener built with
        // this activity.
        fbAdView.loadAd(loadAdConfig2);


    }


    @Override
    public final void onResume() {
        super.onResume();

        MainApplication.mFirebaseAnalytics.logEvent("UserTempAct_onResume", new Bundle());
        YandexMetrica.reportEvent("UserTempAct_onResume");


        // Both layouts are hidden before one is shown, so exactly one picker is visible.
        // selectedValue follows that picker's selection (its first item when none).
        findViewById(R.id.celsiusLayout).setVisibility(View.GONE);
        findViewById(R.id.fahrenheitLayout).setVisibility(View.GONE);


        // A true isTempUnit means Celsius here, and saveResult reads the same preference. The
        // picker shown and the unit stored therefore agree unless the preference changes in
        // between.
        if (prefManager.isTempUnit()) {
            findViewById(R.id.celsiusLayout).setVisibility(View.VISIBLE);
            selectedValue = celsiusPicker.adapter.items.get(Math.max(celsiusPicker.adapter.selectedPosition, 0));
        } else {
            findViewById(R.id.fahrenheitLayout).setVisibility(View.VISIBLE);
            selectedValue = fahrenheitPicker.adapter.items.get(Math.max(fahrenheitPicker.adapter.selectedPosition, 0));
        }

    }

    // Method to handle saving the result and finishing the activity
    public final void saveResult(float result) {
        // result arrives in the preferred unit, and the other unit is derived from it. Both are
        // kept as one-decimal strings formatted with Locale.US, so the decimal separator is always
        // a dot.
        Intent intent = new Intent();
        String updateTempValue;
        String updateFarenhValue;
        // Check the selected unit and update result and intent extra accordingly
        if (prefManager.isTempUnit()) {
            updateTempValue = String.format(Locale.US, "%.1f", result);
            // Example: 37.0 is stored as 37.0 °C and, through 37 × 9 / 5 + 32, as 98.6 °F.
            updateFarenhValue = String.format(Locale.US, "%.1f", (result * 9 / 5) + 32);
            // The label uses the picker text rather than the formatted number, for example 37.0°C.
            intent.putExtra("result", selectedValue + "\u00B0C");
        } else {
            updateFarenhValue = String.format(Locale.US, "%.1f", result);
            // Example: 100.0 °F gives (100 − 32) × 5 / 9 = 37.78, which is stored as 37.8.
            updateTempValue = String.format(Locale.US, "%.1f", (result - 32) * 5 / 9);
            intent.putExtra("result", selectedValue + "\u00B0F");
        }
        // Create a Model_Period_Info object to save temperature info
        Model_Period_Info periodInfo = new Model_Period_Info();
        // The record's date is selectedDate as epoch milliseconds in a string, including whatever
        // time-of-day part the intent carried.
        periodInfo.setDate("" + selectedDate.getTime());
        periodInfo.setTemperatureInFahrenheit(updateFarenhValue);
        periodInfo.setTemperatureInCelsius(updateTempValue);
        // Save the temperature info to the repository
        periodRepository.saveTemperatureInfo(periodInfo);
        // Set the result with the intent and finish the activity
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Leaving by back always saves the current selection (saveResult finishes); this path has
        // no way to discard it.
        saveResult(Float.parseFloat(selectedValue));
        // finish does not return early, so these analytics calls still run after the result is
        // set.
        MainApplication.mFirebaseAnalytics.logEvent("UserTempAct_onBack", new Bundle());
        YandexMetrica.reportEvent("UserTempAct_onBack");
        InterstitialLoader.logEvent(this, "UserTempAct_onBack");
    }

}
