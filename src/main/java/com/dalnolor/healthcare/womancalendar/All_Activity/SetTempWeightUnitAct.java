/*
 * Lets the user pick temperature and weight units from two spinners. Each spinner writes a boolean
 * to PrefsStore as soon as an item is selected: position 0 stores true and any other position
 * stores false. On creation each spinner is moved to position 1 when its stored value is false,
 * and a bottom banner ad is loaded. Lifecycle events go to analytics. Tapping a unit row opens the
 * matching dropdown, and the back button closes the screen.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.dalnolor.healthcare.womancalendar.R;
import com.dalnolor.healthcare.womancalendar.UnitsAdListener;
import com.dalnolor.healthcare.womancalendar.AnalyticsLogger;
import com.dalnolor.healthcare.womancalendar.DateUtils;
import com.dalnolor.healthcare.womancalendar.PrefsStore;
import com.dalnolor.healthcare.womancalendar.BaseActivity;
import com.dalnolor.healthcare.womancalendar.AdConfigPrefs;
import com.dalnolor.healthcare.womancalendar.InterstitialLoader;
import com.yandex.metrica.YandexMetrica;

public class SetTempWeightUnitAct extends BaseActivity implements View.OnClickListener {

    /**
     * Item order comes from temp_unit_array and weight_unit_array, and the code treats the first
     * item as the true setting.
     */
    public Spinner tempUnitSpinner, weightUnitSpinner;
    public PrefsStore unitSettings;
    public RelativeLayout fbAdContainer;
    public AdView fbAdView;

    @Override
    public void onResume() {
        super.onResume();
        // Logged through AnalyticsLogger each time the screen returns to the foreground, while
        // onCreate and onBackPressed log to three sinks directly.
        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "SetTempWeiUnitAct_onResume", "SetTempWeiUnitAct_onResume");
    }

    @Override
    public void onBackPressed() {
        // super runs the default back handling first; the back event is logged after it.
        super.onBackPressed();
        Bundle zeroBundle = new Bundle();
        MainApplication.mFirebaseAnalytics.logEvent("SetTempWeiUnitAct_onBack", zeroBundle);
        YandexMetrica.reportEvent("SetTempWeiUnitAct_onBack");
        InterstitialLoader.logEvent(SetTempWeightUnitAct.this, "SetTempWeiUnitAct_onBack");
    }

    public LinearLayout googleBannerLayout;
    public com.google.android.gms.ads.AdView googleAdView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_set_temp_weight_unit);

        DateUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        Bundle zeroBundle = new Bundle();
        MainApplication.mFirebaseAnalytics.logEvent("SetTempWeiUnitAct_onCreate", zeroBundle);
        YandexMetrica.reportEvent("SetTempWeiUnitAct_onCreate");
        InterstitialLoader.logEvent(SetTempWeightUnitAct.this, "SetTempWeiUnitAct_onCreate");
        //Initial UI
        unitSettings = new PrefsStore(SetTempWeightUnitAct.this);
        tempUnitSpinner = (Spinner) findViewById(R.id.tempSpn);
        weightUnitSpinner = (Spinner) findViewById(R.id.weightSpn);

        ArrayAdapter<CharSequence> tempAdapter = ArrayAdapter.createFromResource(this,
                R.array.temp_unit_array, android.R.layout.simple_spinner_item);
        tempAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tempUnitSpinner.setAdapter(tempAdapter);

        tempUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView,
                                       View view, int i, long l) {
                // There is no separate save step; every selection writes at once, e.g. position 1
                // stores false.
                unitSettings.setTempUnit(i == 0);
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Spinners start at position 0, so only a stored false needs a change. The listener is
        // already attached, so a selection event for position 1 writes back false, the value
        // already stored.
        if (!unitSettings.isTempUnit()) {
            tempUnitSpinner.setSelection(1);
        }

        ArrayAdapter<CharSequence> weightAdapter = ArrayAdapter.createFromResource(this,
                R.array.weight_unit_array, android.R.layout.simple_spinner_item);
        weightAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        weightUnitSpinner.setAdapter(weightAdapter);

        weightUnitSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapterView,
                                               View view, int i, long l) {
                        unitSettings.setWeightUnit(i == 0);
                    }

                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
        // Same restore as for temperature: a stored false selects the second weight unit.
        if (!unitSettings.isWeightUnit()) {
            weightUnitSpinner.setSelection(1);
        }


        googleBannerLayout = findViewById(R.id.google_banner);
        fbAdContainer = findViewById(R.id.fb_ad_rectangle);

        String bottomBannerId= AdConfigPrefs.fbBottomId;
        fbAdView = new AdView(this, bottomBannerId, AdSize.BANNER_HEIGHT_90);

        // Without this container the banner is still created and loaded, but it is not added to
        // the screen.
        if (fbAdContainer != null) {
            fbAdContainer.removeAllViews();
            fbAdContainer.addView(fbAdView);
        }

        UnitsAdListener weightAdListener = new UnitsAdListener(SetTempWeightUnitAct.this);
        AdView.AdViewLoadConfig loadAdConfig = fbAdView.buildLoadAdConfig().withAdListener(weightAdListener).build();

        fbAdView.loadAd(loadAdConfig);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tempUnitLayout:
                // performClick opens the spinner's dropdown, so the whole row acts as the
                // spinner's touch target.
                tempUnitSpinner.performClick();
                break;
            case R.id.weightLayout:
                weightUnitSpinner.performClick();
                break;
            case R.id.backBtn:
                this.finish();
                break;
        }
    }

}
