/*
 * Drives the settings screens under Robolectric by clicking their views and dialogs, then checks
 * what lands in PrefsStore, the period database and the home screen. Each dialog step keeps the
 * same order: click the row, act on the newest dialog, then idle the main looper so posted work
 * runs before any assertion. Dates are picked relative to today and compared as start-of-day
 * milliseconds, so the expected values move with the run day while the day differences stay fixed.
 */
package com.dalnolor.healthcare.womancalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalnolor.healthcare.womancalendar.All_Activity.AppSettingAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.Language_Activity;
import com.dalnolor.healthcare.womancalendar.All_Activity.MainActivity;
import com.dalnolor.healthcare.womancalendar.All_Activity.SettingPregnancyAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.StartAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Casts whatever dialog was shown last, so it must only be called right after a click that
     * opens an androidx AlertDialog.
     */
    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Runs every task queued on the paused main looper; clicks often post their effects, so
     * asserting without this could see the old state.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the item of the latest list dialog whose text contains the label. */
    private static void pickItem(String label) {
        // Matches on the adapter item's toString, so a label that is part of a longer item text
        // also matches, and the first match wins.
        ListView list = latestDialog().getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().contains(label)) {
                // A fresh row view is built for the click because the list may never have been
                // laid out and so holds no child views.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        // Failing loudly here stops a missing label from silently leaving the dialog open and
        // breaking a later step.
        throw new AssertionError("no item " + label);
    }

    /** Sets the open date dialog's picker to today plus the given days and clicks Set. */
    private static long setDialogDate(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        AlertDialog dialog = latestDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker1)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.findViewById(R.id.setBtn).performClick();
        idle();
        // The stored dates are compared against this start-of-day value, so it is the day that was
        // picked, not the current time of day.
        return DateUtils.startOfDay(day.getTime()).getTime();
    }

    /**
     * Adding calendar days rather than multiples of 24 hours keeps the result on the same clock
     * time across a daylight-saving change.
     */
    private static long plusDays(long millis, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.add(Calendar.DATE, days);
        return c.getTimeInMillis();
    }

    private static String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    // Turn on, gestation start, display option on the home card, turn off.
    @Test
    public void pregnancyModeDrivesTheHomeCard() {
        SettingPregnancyAct act = Robolectric.buildActivity(SettingPregnancyAct.class).setup().get();
        PrefsStore prefs = new PrefsStore(act);
        act.findViewById(R.id.enablePergnancyOption).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(prefs.isPregnancyMood());
        assertEquals(View.VISIBLE, act.findViewById(R.id.pregnancy_detail_option_layout).getVisibility());

        act.findViewById(R.id.displayOnHomePageLayout).performClick();
        pickItem("since pregnancy");
        act.findViewById(R.id.estimatedStartOfGestationLayout).performClick();
        // Picking 45 days ago gives 45 = 6 × 7 + 3, which is the "6 Week 3 Days" expected below.
        long start = setDialogDate(-45);
        assertEquals(start, prefs.getStartDateGestation());
        // The due date is expected 280 days after the gestation start, normalized to the start of
        // that day.
        assertEquals(DateUtils.startOfDay(new java.util.Date(plusDays(start, 280))).getTime(), prefs.getDueDateOfChildBirth());
        assertEquals("6 Week 3 Days since pregnancy", ((TextView) act.findViewById(R.id.displayOnHomePageTv)).getText().toString());

        // The home screen is built only after the settings are stored, so its first layout already
        // reads pregnancy mode.
        ActivityController<MainActivity> homeController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = homeController.get();
        assertEquals(home.getString(R.string.pregnancy), text(home, R.id.titleTv));
        assertEquals("6 Week\n3 Days ", text(home, R.id.dayLeftTv));

        act.findViewById(R.id.displayOnHomePageLayout).performClick();
        pickItem("Days to baby");
        // Pausing and resuming makes the home card pick up the new display option; it is expected
        // to refresh on resume.
        homeController.pause().resume();
        assertEquals(home.getString(R.string.baby_birth), text(home, R.id.titleTv));
        // 280 days total minus the 45 already passed leaves 235 days to the due date.
        assertEquals("235", text(home, R.id.periodDateTv));

        act.findViewById(R.id.btnTurnOnByMistake).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(prefs.isPregnancyMood());
        assertEquals(View.VISIBLE, act.findViewById(R.id.pregnancy_start_setting_layout).getVisibility());
        homeController.pause().resume();
        // With pregnancy mode off and no period recorded in this test's fresh database, the home
        // screen falls back to the prompt for a last period.
        assertEquals(View.GONE, home.findViewById(R.id.periodInfoLayout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.enterYourLastPeriodTv).getVisibility());
    }

    // The due-date dialog stores the picked day and a gestation start 280 days before it.
    @Test
    public void dueDateSetsGestationStart280DaysBefore() {
        PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        // The mode is switched on before the activity is built, so the screen opens with the mode
        // already active.
        prefs.setPregnancyMood(true);
        SettingPregnancyAct act = Robolectric.buildActivity(SettingPregnancyAct.class).setup().get();
        act.findViewById(R.id.estimatedDueDateLayout).performClick();
        // With the due date 100 days ahead, the gestation start must land 180 days in the past,
        // i.e. due minus 280.
        long due = setDialogDate(100);
        assertEquals(due, prefs.getDueDateOfChildBirth());
        assertEquals(DateUtils.startOfDay(new java.util.Date(plusDays(due, -280))).getTime(), prefs.getStartDateGestation());
        assertEquals("100 Days to Baby Birth", ((TextView) act.findViewById(R.id.displayOnHomePageTv)).getText().toString());
    }

    // From Settings with no period stored: the picked day becomes the period start and gestation start.
    @Test
    public void settingsPregnancyRowAsksForLastPeriodFirst() {
        AppSettingAct act = Robolectric.buildActivity(AppSettingAct.class).setup().get();
        // A late hour on selectedDate means the start-of-day equalities below pass only if the
        // stored dates drop the time of day.
        act.selectedDate.set(Calendar.HOUR_OF_DAY, 20);
        act.findViewById(R.id.enablePregnancyOption).performClick();
        long start = setDialogDate(-3);
        // The follow-up dialog describes the picked day relative to today, three days back here.
        assertTrue(((TextView) latestDialog().findViewById(R.id.dateDetailTv)).getText().toString().startsWith("3 days ago, "));
        PrefsStore prefs = new PrefsStore(act);
        assertEquals(start, new PeriodDatabaseHelper(act).getLastPeriodStartDate());
        assertEquals(start, prefs.getStartDateGestation());
        assertEquals(DateUtils.startOfDay(new java.util.Date(plusDays(start, 280))).getTime(), prefs.getDueDateOfChildBirth());
        // A default of 0 makes the check fail if the key was never written, not only if it holds a
        // different value.
        assertEquals(1, prefs.prefs.getInt("displayOptionOnHomePage", 0));
        assertTrue(prefs.isPregnancyMood());
        // After storing the dates the Settings row hands over to the pregnancy settings screen.
        assertEquals(SettingPregnancyAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    // Lengths, language, share and rate rows.
    @Test
    public void settingsRowsDoTheirJobs() {
        AppSettingAct act = Robolectric.buildActivity(AppSettingAct.class).setup().get();
        PrefsStore prefs = new PrefsStore(act);
        act.findViewById(R.id.periodLengthLayout).performClick();
        pickItem("6 Days");
        act.findViewById(R.id.cycleLengthLayout).performClick();
        pickItem("30 Days");
        assertEquals(6, prefs.getPeriodLength());
        assertEquals(30, prefs.getCycleLength());
        assertEquals("6 Days", ((TextView) act.findViewById(R.id.periodLengthTv)).getText().toString());
        assertEquals("30 Days", ((TextView) act.findViewById(R.id.cycleLengthTv)).getText().toString());

        act.findViewById(R.id.languages_change).performClick();
        Intent language = shadowOf(act).getNextStartedActivity();
        assertEquals(Language_Activity.class.getName(), language.getComponent().getClassName());
        assertTrue(language.getBooleanExtra("check", false));

        act.findViewById(R.id.rlyShare).performClick();
        Intent share = shadowOf(act).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share row wraps its ACTION_SEND intent in a chooser, so the real intent is read from
        // EXTRA_INTENT.
        assertEquals("https://play.google.com/store/apps/details?id=" + act.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        act.findViewById(R.id.rateUs).performClick();
        Intent rate = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + act.getPackageName(), rate.getDataString());
    }

    // Delete all records empties the three tables, clears userBasicInfo and restarts setup.
    @Test
    public void deleteAllRecordsEmptiesTablesAndOpensSetup() {
        AppSettingAct act = Robolectric.buildActivity(AppSettingAct.class).setup().get();
        SQLiteDatabase db = new PeriodDatabaseHelper(act).getWritableDatabase();
        // One row goes into each of the three tables so an empty count afterwards proves the
        // delete ran on each.
        db.execSQL("INSERT INTO tbl_period_date(period_date,period_day) VALUES (?,?)", new Object[]{"1", 1});
        db.execSQL("INSERT INTO tbl_period_symptoms(symptoms_date,symptoms_name) VALUES (?,?)", new Object[]{"1", "Acne"});
        db.execSQL("INSERT INTO tbl_period_info(period_info_date,period_info_note) VALUES (?,?)", new Object[]{"1", "note"});
        PrefsStore prefs = new PrefsStore(act);
        prefs.editor.putBoolean("userBasicInfo", true).commit();

        act.findViewById(R.id.deleteAllRecord).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        SQLiteDatabase after = new PeriodDatabaseHelper(act).getReadableDatabase();
        for (String table : new String[]{"tbl_period_date", "tbl_period_symptoms", "tbl_period_info"}) {
            // The table name is the failure message, so a failure says which table kept rows.
            assertEquals(table, 0, DatabaseUtils.queryNumEntries(after, table));
        }
        // A default of true means this passes only if the flag was written as false; a removed key
        // would fail.
        assertFalse(prefs.prefs.getBoolean("userBasicInfo", true));
        assertEquals(StartAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // The settings screen finishes itself after starting setup, so Back cannot return to the
        // wiped state.
        assertTrue(act.isFinishing());
    }
}
