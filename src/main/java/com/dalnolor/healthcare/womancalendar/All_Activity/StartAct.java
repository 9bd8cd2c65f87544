/*
 * Onboarding screen that shows the user's cycle length, period length and last period start date,
 * and opens a separate edit screen when one of them is tapped. onCreate builds the stores and
 * binds the views. onResume then re-reads all three values each time the screen comes back from an
 * edit screen. Both the Next button and leaving the screen (back or Skip) set the "userBasicInfo"
 * preference flag and replace this screen with MainActivity, but Next only does so once a last
 * period date exists.
 */
package com.dalnolor.healthcare.womancalendar.All_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dalnolor.healthcare.womancalendar.BaseActivity;
import com.dalnolor.healthcare.womancalendar.PeriodDatabaseHelper;
import com.dalnolor.healthcare.womancalendar.PrefsStore;
import com.dalnolor.healthcare.womancalendar.AnalyticsLogger;
import com.dalnolor.healthcare.womancalendar.DateUtils;
import com.dalnolor.healthcare.womancalendar.R;

import java.text.SimpleDateFormat;

public class StartAct extends BaseActivity implements View.OnClickListener {
    public TextView cycleLengthTv;
    public TextView periodLengthTv;
    public TextView startDateTv;
    /**
     * Source of the last period start date, where 0 means no date has been recorded.
     */
    public PeriodDatabaseHelper periodDateStore;

    /**
     * Holds the cycle and period lengths and, through its editor, the "userBasicInfo" flag written
     * when leaving this screen.
     */
    public PrefsStore userPrefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_start);
        DateUtils.setStatusBarColor(this, getResources().getColor(R.color.bg_app_color));

        // Both stores are created here because onResume, which always runs after onCreate, reads
        // from them.
        userPrefs = new PrefsStore(this);
        periodDateStore = new PeriodDatabaseHelper(this);

        periodLengthTv = (TextView) findViewById(R.id.periodLengthTv);
        cycleLengthTv = (TextView) findViewById(R.id.cycleLengthTv);
        startDateTv = (TextView) findViewById(R.id.peroidStartDateTv);

        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "StartAct_onCreate", "StartAct_onCreate");
    }

    @Override
    public final void onResume() {
        super.onResume();

        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "StartAct_onResume", "StartAct_onResume");

        // Filling the views here rather than in onCreate lets values changed in the edit screens
        // show as soon as the user returns.
        cycleLengthTv.setText("" + userPrefs.getCycleLength());
        periodLengthTv.setText("" + userPrefs.getPeriodLength());

        long lastPeriod = periodDateStore.getLastPeriodStartDate();

        // A stored value of 0 counts as "not set" and shows a tap prompt; any other value is
        // formatted as a full month name, two-digit day, a comma with no following space, and a
        // four-digit year.
        if (lastPeriod != 0) {
            startDateTv.setText(new SimpleDateFormat("MMMM dd,yyyy").format(lastPeriod));
        } else {
            startDateTv.setText("Tap here to set");
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        AnalyticsLogger.logEvent(MainApplication.mFirebaseAnalytics, "StartAct_onBack", "StartAct_onBack");

        // The flag is set on this path whether or not a last period date exists, unlike the Next
        // button.
        userPrefs.editor.putBoolean("userBasicInfo", true);
        // commit writes synchronously, so the flag is saved before MainActivity starts.
        userPrefs.editor.commit();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.skipBtn: {

                // Skip goes through the back handling, so it also logs the back event, sets the
                // flag and opens MainActivity.
                onBackPressed();
                break;

            }

            case R.id.periodLengthInfoBtn: {

                new AlertDialog.Builder(this).setMessage("The Period length length means the duration of bleeding days, usually it is 4-7 days\n" + "\nThis app will predict more accurate with your usage").setPositiveButton("Ok", new DismissDialogListener()).create().show();
                break;

            }

            case R.id.cycleLengthInfoBtn: {

                new AlertDialog.Builder(this).setMessage("The length of your cycle is the number of days between periods \n" + "\n" + "A typical cycle length ranges between 23 to 35 days\n" + "\n" + "This app will predict more accurate with your usage").setPositiveButton("Ok", new DismissDialogListener()).create().show();
                break;

            }

            case R.id.lastPeriodInfoBtn: {

                new AlertDialog.Builder(this).setMessage("Your last period date is used to predict your next period.").setPositiveButton("Ok", new DismissDialogListener()).create().show();
                break;

            }

            case R.id.nextBtn: {

                // Continuing requires a last period date to be set
                if (periodDateStore.getLastPeriodStartDate() != 0) {
                    // finish removes this screen, so pressing back in MainActivity does not return
                    // here.
                    userPrefs.editor.putBoolean("userBasicInfo", true);
                    userPrefs.editor.commit();
                    startActivity(new Intent(this, MainActivity.class));
                    finish();

                } else {
                    Toast.makeText(this, "Add your last period date first", Toast.LENGTH_LONG).show();
                }
                break;

            }

            case R.id.peroidStartDateTv: {

                // When this edit screen closes, onResume reloads the date shown.
                startActivity(new Intent(this, SelectPeriodDateAct.class));
                break;

            }

            case R.id.periodLengthTv: {

                startActivity(new Intent(this, AddLengthOfPeriodAct.class));
                break;

            }

            case R.id.cycleLengthTv: {

                startActivity(new Intent(this, AddLengthOfCycleAct.class));
                break;

            }

        }

    }

}
