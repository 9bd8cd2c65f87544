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
 * Setup step: cycle length in days, 22 to 34 as in the settings screen. Save stores it and returns.
 */
public class AddLengthOfCycleAct extends BaseActivity implements View.OnClickListener {
    public NumberPicker lengthPicker;
    public PrefsStore userPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_length);
        DateUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_app_color));
        userPrefs = new PrefsStore(this);
        ((TextView) findViewById(R.id.lengthTitleTv)).setText("Cycle length (days)");
        lengthPicker = (NumberPicker) findViewById(R.id.lengthPicker);
        lengthPicker.setMinValue(22);
        lengthPicker.setMaxValue(34);
        lengthPicker.setValue(userPrefs.getCycleLength());
    }

    @Override
    public void onClick(View v) {
        userPrefs.editor.putInt("cycleLength", lengthPicker.getValue());
        userPrefs.editor.commit();
        finish();
    }
}
