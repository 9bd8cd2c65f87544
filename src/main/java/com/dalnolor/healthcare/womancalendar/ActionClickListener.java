/*
 * Dispatches a button click to one of six host actions picked by the integer code fixed at
 * construction. The host is cast to the activity type that code expects, so a host of the wrong
 * type throws ClassCastException when clicked. Codes 2 to 4 accept any Activity. Any code without
 * a case does nothing.
 */
package com.dalnolor.healthcare.womancalendar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalnolor.healthcare.womancalendar.All_Activity.CalenderAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.MainActivity;
import com.dalnolor.healthcare.womancalendar.All_Activity.SelectPeriodDateAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.SetTempWeightUnitAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.UserTempAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.UserWeightAct;

import java.util.Calendar;

/**
 * Click handler shared by several screens; the code picks the host's action:
 * 1 calendar back to today, 2 edit periods, 3 add a temperature, 4 units, 5 finish the app
 * update, 6 save the weight.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * The screen whose members the chosen action uses. Its runtime type must match what the code's
     * case casts it to.
     */
    public final Object host;
    public final int code;

    public ActionClickListener(Object host, int code) {
        this.host = host;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 1: {
                CalenderAct act = (CalenderAct) host;
                // Resets the calendar to now before the month label reads it back, so the label
                // shows the current month.
                act.calendarFragment.customCalendar.setCal(Calendar.getInstance());
                act.updateMonthLabel(act.calendarFragment.customCalendar.getCal());
                // The chained assignment stores the same Date in the shared AppSettings first and
                // then on the activity, so both hold today.
                act.selectedDate = AppSettings.getInstance().selectedDate = DateUtils.getCurrentDate();
                // Reloads the screen's data through the activity's inner task, now keyed to
                // today's date.
                act.new DataLoadTask().execute();
                return;
            }
            case 2: {
                Activity act = (Activity) host;
                act.startActivity(new Intent(act, SelectPeriodDateAct.class));
                return;
            }
            case 3: {
                Activity act = (Activity) host;
                // Concatenating with "" passes today as epoch milliseconds in text form, which is
                // the "selectedDate" format the day screens read.
                act.startActivity(new Intent(act, UserTempAct.class).putExtra("selectedDate", "" + DateUtils.getCurrentDate().getTime()));
                return;
            }
            case 4: {
                Activity act = (Activity) host;
                act.startActivity(new Intent(act, SetTempWeightUnitAct.class));
                return;
            }
            case 5:
                ((MainActivity) host).appUpdateManager.completeUpdate();
                return;
            case 6: {
                UserWeightAct act = (UserWeightAct) host;
                // Float.parseFloat throws NumberFormatException for text that is not a number, and
                // NullPointerException for null.
                act.saveWeight(Float.parseFloat(act.selectedValue));
                return;
            }
            default:
                return;
        }
    }
}
