/*
 * Dispatches a button click to one of seven host actions picked by the integer code. Some codes
 * open the units or weight screens. Others forward the click to MainActivity or
 * SettingPregnancyAct, save the pending period edits, save a temperature, or clear the day's
 * weight. The host is cast per case, so a host of the wrong type throws ClassCastException. Any
 * code without a case does nothing.
 */
package com.dalnolor.healthcare.womancalendar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalnolor.healthcare.womancalendar.All_Activity.MainActivity;
import com.dalnolor.healthcare.womancalendar.All_Activity.SelectPeriodDateAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.SetTempWeightUnitAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.SettingPregnancyAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.UserTempAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.UserWeightAct;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_Period_Info;

/**
 * Click handler shared by several screens; the code picks the host's action:
 * 0 units, 1 add a weight, 2 home edit button, 3 save the period days, 4 turn pregnancy on,
 * 5 save the temperature, 6 clear the day's weight.
 */
public final class ActionClickListener4 implements View.OnClickListener {
    public final Object host;
    public final int code;

    public ActionClickListener4(Object host, int code) {
        this.host = host;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 0: {
                Activity act = (Activity) host;
                act.startActivity(new Intent(act, SetTempWeightUnitAct.class));
                return;
            }
            case 1: {
                Activity act = (Activity) host;
                // Passes today as epoch milliseconds in text, the same "selectedDate" format
                // ActionClickListener uses for the temperature screen.
                act.startActivity(new Intent(act, UserWeightAct.class).putExtra("selectedDate", "" + DateUtils.getCurrentDate().getTime()));
                return;
            }
            case 2:
                ((MainActivity) host).onClick(view);
                return;
            case 3: {
                // Writes the period edits collected in the shared AppSettings map to the database.
                // It then sets pendingRefresh on the same shared settings, and only then closes
                // the editor.
                SelectPeriodDateAct act = (SelectPeriodDateAct) host;
                act.dbHelper.savePeriodDates(AppSettings.getInstance().periodEdits);
                AppSettings.getInstance().pendingRefresh = true;
                act.finish();
                return;
            }
            case 4:
                ((SettingPregnancyAct) host).onClick(view);
                return;
            case 5: {
                UserTempAct act = (UserTempAct) host;
                // Float.parseFloat throws NumberFormatException for text that is not a number, and
                // NullPointerException for null.
                act.saveResult(Float.parseFloat(act.selectedValue));
                return;
            }
            case 6: {
                UserWeightAct act = (UserWeightAct) host;
                // Clears the day's weight the way ActionClickListener2 code 5 clears the
                // temperature: it saves empty text in both units under the day's epoch
                // milliseconds. It then returns RESULT_OK with an empty "result" extra.
                Model_Period_Info periodInfo = new Model_Period_Info();
                periodInfo.setDate("" + act.selectedDate.getTime());
                periodInfo.setWeightInKG("");
                periodInfo.setWeightInLB("");
                act.periodRepository.saveWeightInfo(periodInfo);
                act.setResult(Activity.RESULT_OK, new Intent().putExtra("result", ""));
                act.finish();
                return;
            }
            default:
                return;
        }
    }
}
