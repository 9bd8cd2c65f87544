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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_length);
        DateUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_app_color));
        userPrefs = new PrefsStore(this);
        ((TextView) findViewById(R.id.lengthTitleTv)).setText("Period length (days)");
        lengthPicker = (NumberPicker) findViewById(R.id.lengthPicker);
        lengthPicker.setMinValue(3);
        lengthPicker.setMaxValue(8);
        lengthPicker.setValue(userPrefs.getPeriodLength());
    }

    @Override
    public void onClick(View v) {
        userPrefs.editor.putInt("periodLength", lengthPicker.getValue());
        userPrefs.editor.commit();
        finish();
    }
}
