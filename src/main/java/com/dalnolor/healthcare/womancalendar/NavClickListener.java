package com.dalnolor.healthcare.womancalendar;

import android.content.Intent;
import android.view.View;

import com.dalnolor.healthcare.womancalendar.All_Activity.SetTempWeightUnitAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.UserTempAct;

/**
 * UserTempAct's top bar: code 0 opens the unit settings, 1 leaves as the back key does.
 */
public final class NavClickListener implements View.OnClickListener {
    public final UserTempAct activity;
    public final int code;

    public NavClickListener(UserTempAct activity, int code) {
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
