/*
 * One NumberPicker screen serves both length settings. The public constructor sets it up for
 * period length, and subclasses pass another preference key, range and title. onCreate shows the
 * stored value of the key, and a click writes the picked number under that key and closes the
 * screen.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalnolor.healthcare.womancalendar.BaseActivity;
import com.dalnolor.healthcare.womancalendar.DateUtils;
import com.dalnolor.healthcare.womancalendar.PrefsStore;
import com.dalnolor.healthcare.womancalendar.R;

/**
 * Setup step: period length in days, 3 to 8 as in the settings screen. Save stores it and returns.
 */
public class AddLengthOfPeriodAct extends BaseActivity implements View.OnClickListener {
    public NumberPicker lengthPicker;
    public PrefsStore userPrefs;
    /**
     * Chooses both the preference written on save and which stored getter fills the picker.
     */
    public final String lengthKey;
    /**
     * The inclusive bounds of the picker and the string resource shown as the title.
     */
    public final int minLength, maxLength, titleRes;

    public AddLengthOfPeriodAct() {
        this("periodLength", 3, 8, R.string.report_period_length);
    }

    /**
     * Package-private, so AddLengthOfCycleAct can pass "cycleLength" with its range of 22 to 34
     * and its title.
     */
    AddLengthOfPeriodAct(String lengthKey, int minLength, int maxLength, int titleRes) {
        this.lengthKey = lengthKey;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.titleRes = titleRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_length);
        DateUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_app_color));
        userPrefs = new PrefsStore(this);
        ((TextView) findViewById(R.id.lengthTitleTv)).setText(titleRes);
        lengthPicker = (NumberPicker) findViewById(R.id.lengthPicker);
        lengthPicker.setMinValue(minLength);
        lengthPicker.setMaxValue(maxLength);
        // Only the exact key "cycleLength" reads the cycle length; any other key reads the period
        // length.
        lengthPicker.setValue("cycleLength".equals(lengthKey) ? userPrefs.getCycleLength() : userPrefs.getPeriodLength());
    }

    @Override
    public void onClick(View v) {
        // Any view routed here saves, since there is no id check. commit writes synchronously, so
        // the value is stored before finish.
        userPrefs.editor.putInt(lengthKey, lengthPicker.getValue());
        userPrefs.editor.commit();
        finish();
    }
}
