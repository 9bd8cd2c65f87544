/*
 * Dispatches a button click to one of three host actions picked by the integer code. Code 1 opens
 * the day log, codes 2 to 4 go back, and code 5 clears the temperature stored for the temperature
 * screen's day. The host is cast per case, so a host of the wrong type throws ClassCastException.
 */
package com.dalnolor.healthcare.womancalendar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalnolor.healthcare.womancalendar.All_Activity.SymptomsNoteAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.UserTempAct;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_Period_Info;

/**
 * Click handler shared by several screens; the code picks the host's action:
 * 1 open the day log, 2-4 back, 5 clear the day's temperature.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final Object host;
    public final int code;

    public ActionClickListener2(Object host, int code) {
        this.host = host;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 1: {
                Activity act = (Activity) host;
                act.startActivity(new Intent(act, SymptomsNoteAct.class));
                return;
            }
            // Three codes share the same back action, so each can be wired to a different back
            // button.
            case 2:
            case 3:
            case 4:
                ((Activity) host).onBackPressed();
                return;
            case 5: {
                UserTempAct act = (UserTempAct) host;
                // Clears the day's temperature by saving a record with empty text in both units.
                // The record is keyed by the day's epoch milliseconds as text.
                Model_Period_Info periodInfo = new Model_Period_Info();
                periodInfo.setDate("" + act.selectedDate.getTime());
                periodInfo.setTemperatureInCelsius("");
                periodInfo.setTemperatureInFahrenheit("");
                act.periodRepository.saveTemperatureInfo(periodInfo);
                // Returns RESULT_OK with an empty "result" extra before closing.
                act.setResult(Activity.RESULT_OK, new Intent().putExtra("result", ""));
                act.finish();
                return;
            }
            default:
                return;
        }
    }
}
