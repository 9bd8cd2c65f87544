package com.dalnolor.healthcare.womancalendar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalnolor.healthcare.womancalendar.All_Activity.SetTempWeightUnitAct;

/**
 * Top bar of UserTempAct and UserWeightAct: code 0 opens the unit settings, 1 leaves as the back key does.
 */
public class NavClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int code;

    public NavClickListener(Activity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        if (this.code == 0) {
            this.activity.startActivity(new Intent(this.activity, SetTempWeightUnitAct.class));
        } else {
            this.activity.onBackPressed();
        }
    }
}
