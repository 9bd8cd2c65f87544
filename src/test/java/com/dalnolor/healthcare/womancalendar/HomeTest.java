/*
 * Tests the first-run setup screen and the home screen against stored periods, symptoms and
 * preferences. Stored period days drive the home card: its day number, ovulation countdown and
 * days-left-or-late text. Today's symptoms fill the quick view, and the back key, rating,
 * notification-permission and in-app-update dialogs are driven through their buttons. setUp clears
 * static state that otherwise survives from one test to the next, then opens the database and
 * preferences through the application context. Periods are written with storePeriod before the
 * activity is built or resumed, because the screens read them on creation and on resume.
 */
package com.dalnolor.healthcare.womancalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.dalnolor.healthcare.womancalendar.All_Activity.AddLengthOfCycleAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.AddLengthOfPeriodAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.Language_Activity;
import com.dalnolor.healthcare.womancalendar.All_Activity.MainActivity;
import com.dalnolor.healthcare.womancalendar.All_Activity.StartAct;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_PeriodEdit;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_Sub_Category;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private PeriodDatabaseHelper db;
    private PrefsStore prefs;

    @Before
    public void setUp() {
        // These statics keep their values across tests in one JVM, so a settings singleton, exit
        // dialog or language flag left by an earlier test would change what the screens show.
        AppSettings.instance = null;
        MainActivity.exitDialog = null;
        Language_Activity.initialized = false;
        db = new PeriodDatabaseHelper(RuntimeEnvironment.getApplication());
        prefs = new PrefsStore(RuntimeEnvironment.getApplication());
    }

    /**
     * Steps by calendar days, so month and year ends are handled; today(-3) on 2 March of a
     * non-leap year gives 27 February.
     */
    private static long today(int plusDays) {
        Calendar c = Calendar.getInstance();
        c.setTime(DateUtils.getCurrentDate());
        c.add(Calendar.DATE, plusDays);
        return c.getTimeInMillis();
    }

    /** Stores a period of `days` days from `start`, numbered from `firstDay`. */
    private void storePeriod(long start, int firstDay, int days) {
        // Keys are each day's millis, stepped by Calendar.DATE so every key keeps the start's time
        // of day; values carry only the period-day number.
        HashMap<Long, Model_PeriodEdit> map = new HashMap<>();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(start);
        for (int i = 0; i < days; i++) {
            Model_PeriodEdit edit = new Model_PeriodEdit();
            // Days are numbered from firstDay up: start today(-3), firstDay 1 and days 4 give days
            // 1 to 4, with day 4 falling on today.
            edit.setPeriodDay(firstDay + i);
            map.put(c.getTimeInMillis(), edit);
            c.add(Calendar.DATE, 1);
        }
        // All the days are saved together in one call.
        db.savePeriodDates(map);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void setupShowsDefaultsAndTakesLengthsFromTheTwoNewScreens() {
        // With nothing saved, StartAct shows the default cycle length 28 and period length 4.
        ActivityController<StartAct> controller = Robolectric.buildActivity(StartAct.class).setup();
        StartAct start = controller.get();
        assertEquals("28", text(start, R.id.cycleLengthTv));
        assertEquals("4", text(start, R.id.periodLengthTv));

        start.findViewById(R.id.periodLengthTv).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        AddLengthOfPeriodAct period = Robolectric.buildActivity(AddLengthOfPeriodAct.class, intent).setup().get();
        ((NumberPicker) period.findViewById(R.id.lengthPicker)).setValue(6);
        // Save closes the period-length screen; StartAct only shows the new value after it
        // resumes.
        period.findViewById(R.id.saveLengthBtn).performClick();
        assertTrue(period.isFinishing());

        start.findViewById(R.id.cycleLengthTv).performClick();
        intent = shadowOf(start).getNextStartedActivity();
        AddLengthOfCycleAct cycle = Robolectric.buildActivity(AddLengthOfCycleAct.class, intent).setup().get();
        ((NumberPicker) cycle.findViewById(R.id.lengthPicker)).setValue(30);
        cycle.findViewById(R.id.saveLengthBtn).performClick();
        assertTrue(cycle.isFinishing());

        // Resuming makes StartAct read both lengths again, so 6 and 30 now show.
        controller.pause().resume();
        assertEquals("6", text(start, R.id.periodLengthTv));
        assertEquals("30", text(start, R.id.cycleLengthTv));
    }

    @Test
    public void nextNeedsALastPeriodThenOpensHome() {
        StartAct start = Robolectric.buildActivity(StartAct.class).setup().get();
        // With no period stored, Next shows a toast and starts no activity.
        start.findViewById(R.id.nextBtn).performClick();
        assertEquals("Add your last period date first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());

        // A four-day period ending today is enough for Next to continue.
        storePeriod(today(-3), 1, 4);
        start.findViewById(R.id.nextBtn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // Continuing also sets the userBasicInfo flag in the preferences.
        assertTrue(prefs.prefs.getBoolean("userBasicInfo", false));
    }

    @Test
    public void homeCardShowsPeriodDayAndOvulationCountdown() {
        // A period starting today makes today day 1; with the default 28-day cycle the countdown
        // reads 14 days.
        storePeriod(today(0), 1, 4);
        MainActivity home = home();
        assertTrue(shown(home, R.id.periodInfoLayout));
        // The day number is shown with an English ordinal suffix, as "1st" here and "14th" below.
        assertEquals("1st", text(home, R.id.periodDateTv));
        assertEquals("Period", text(home, R.id.titleTv));
        assertEquals("Ovulation : 14 Days left", text(home, R.id.subTitleTv));
        assertTrue(shown(home, R.id.periodDropIv));
    }

    @Test
    public void periodBegunLastMonthCountsOvulationFromItsStart() {
        // Begun 13 days ago, so on the 1st to 13th of a month it began last month; the text is the same every day.
        storePeriod(today(-13), 1, 14);
        MainActivity home = home();
        // today(-13) through today is 14 days, so today is the 14th; the countdown drops by one a
        // day, from 14 on day 1 to 1 on day 14.
        assertEquals("14th", text(home, R.id.periodDateTv));
        assertEquals("Ovulation : 1 Days left", text(home, R.id.subTitleTv));
    }

    @Test
    public void olderPeriodShowsDaysLeftOrLateAgainstCycleLength() {
        // 32 days ago is always in an earlier month, within 38 days and past ovulation.
        storePeriod(today(-32), 1, 1);
        // A 35-day cycle with a start 32 days ago leaves 35 − 32 = 3 days, which the card shows
        // under "Day\nLeft".
        prefs.editor.putInt("cycleLength", 35).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        assertEquals("Day\nLeft", text(home, R.id.dayLeftTv));
        assertEquals("3", text(home, R.id.periodDateTv));
        // In this state the card has no ovulation subtitle.
        assertEquals("", text(home, R.id.subTitleTv));

        // A 31-day cycle makes the same start 32 − 31 = 1 day late; pause and resume are enough
        // for home to recompute the card.
        prefs.editor.putInt("cycleLength", 31).commit();
        controller.pause().resume();
        assertEquals("Day\nLate", text(home, R.id.dayLeftTv));
        assertEquals("1", text(home, R.id.periodDateTv));
    }

    @Test
    public void homeWithoutPeriodAsksForTheLastOne() {
        MainActivity home = home();
        // With no period stored, the prompt shows instead of the info card; the activity it opens
        // is named by string because it is not imported here.
        assertTrue(shown(home, R.id.enterYourLastPeriodTv));
        assertFalse(shown(home, R.id.periodInfoLayout));
        home.findViewById(R.id.enterYourLastPeriodTv).performClick();
        assertEquals("com.dalnolor.healthcare.womancalendar.All_Activity.SelectPeriodDateAct",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void todaysSymptomsShowInQuickView() {
        // One symptom today and one yesterday; only today's reaches the quick-view adapter, and
        // the quick-view layout shows because it has an item.
        db.addSymptom("" + today(0), new Model_Sub_Category("Acne", R.drawable.ic_symptoms_acne, "Symptoms", true));
        db.addSymptom("" + today(-1), new Model_Sub_Category("Gas", R.drawable.ic_symptoms_gas, "Symptoms", true));
        MainActivity home = home();
        RecyclerView row = home.findViewById(R.id.quick_view_recycler_view);
        assertEquals(1, row.getAdapter().getItemCount());
        assertTrue(shown(home, R.id.quickViewLayout));
    }

    @Test
    public void backShowsExitDialogAndExitCloses() {
        MainActivity home = home();
        // The exit dialog is held in a static field of MainActivity, so it is read from the class.
        home.onBackPressed();
        assertTrue(MainActivity.exitDialog.isShowing());
        // Cancel only dismisses the dialog; the second back opens it again, and Exit finishes
        // home.
        MainActivity.exitDialog.findViewById(R.id.lin_cancle).performClick();
        assertFalse(MainActivity.exitDialog.isShowing());
        home.onBackPressed();
        MainActivity.exitDialog.findViewById(R.id.btn_exit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void secondCountedHomeVisitShowsRateDialog() {
        // The notification permission is granted up front, so the only dialog expected is the
        // rating one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        home();
        // Each home() call builds a new MainActivity; the first visit shows no dialog, and the
        // count carries over to the second visit, which shows the rating dialog.
        assertNull(ShadowDialog.getLatestDialog());
        home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("If you like this app, please rate it on the store.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void deniedNotificationPermissionOffersAppSettings() {
        MainActivity home = home();
        // Calls the callback directly with request code 101 and a denial, as the system would
        // after the user refuses.
        home.onRequestPermissionsResult(101, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(home.permissionDialog.isShowing());
        // Yes dismisses the dialog, opens the app's details page in system settings and leaves
        // pendingPermissionCheck set.
        home.permissionDialog.findViewById(R.id.yes).performClick();
        assertFalse(home.permissionDialog.isShowing());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        assertTrue(home.pendingPermissionCheck);
    }

    @Test
    public void flexibleUpdateDownloadedOffersRestart() throws Exception {
        // setup followed by pause leaves home in the background before the fake update manager is
        // put in place.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().pause();
        MainActivity home = controller.get();
        FakeAppUpdateManager updates = new FakeAppUpdateManager(home);
        // home is given the fake in place of its own manager, so the update state it finds on
        // resume is the one set up below.
        home.appUpdateManager = updates;
        // The update finished downloading while the home screen was in the background.
        updates.setUpdateAvailable(2);
        // Starts a flexible update with request code 6; the three calls that follow move the fake
        // from accepted through downloading to downloaded.
        updates.startUpdateFlowForResult(updates.getAppUpdateInfo().getResult(), AppUpdateType.FLEXIBLE, home, 6);
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        // Resuming after the download finished is when home finds the downloaded update; idling
        // runs the posted callbacks that show the snackbar.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        TextView restart = home.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("RESTART", restart.getText().toString());
        // The RESTART action completes the update, which the fake reports by showing its install
        // splash screen.
        restart.performClick();
        assertTrue(updates.isInstallSplashScreenVisible());
    }
}
