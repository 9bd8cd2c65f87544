/*
 * Robolectric tests for the period calendar and the period editor, run against a
 * PeriodDatabaseHelper on the test application. Each test writes periods, symptoms, notes or
 * settings straight to the database or prefs, then opens an activity and drives it with button and
 * cell clicks. It then checks cell views, text fields or saved rows. All days are built relative
 * to the current month, so the tests follow whatever month they run in. The main looper is idled
 * before cells are looked up, so posted UI work has finished first.
 */
package com.dalnolor.healthcare.womancalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.dalnolor.healthcare.womancalendar.All_Activity.CalenderAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.SelectPeriodDateAct;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_PeriodEdit;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_Period_Info;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_Sub_Category;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    private PeriodDatabaseHelper db;

    @Before
    public void setUp() {
        // AsyncTask work runs at once on the calling thread instead of waiting on a background
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Clears the AppSettings singleton, so a selectedDate set by an earlier test does not
        // carry over.
        AppSettings.instance = null;
        db = new PeriodDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /** Midnight millis of day `day` of the month `monthOffset` months from now. */
    private static long day(int monthOffset, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, monthOffset);
        // Example: run on 31 January, day(1, 15) goes to 1 January, then 1 February, then 15
        // February, cut to midnight.
        c.set(Calendar.DAY_OF_MONTH, day);
        return DateUtils.startOfDay(c.getTime()).getTime();
    }

    private static long plusDays(long millis, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        // Adds calendar days rather than 86400000 ms steps, so a span across a daylight-saving
        // change still lands on midnight.
        c.add(Calendar.DATE, days);
        return c.getTimeInMillis();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The grid cell showing the given day. */
    private static View cell(GridView grid, long dayMillis) {
        // Scans the adapter for the item on the wanted day. The adapter index is turned into a
        // child index by subtracting the first visible position, because GridView has child views
        // only for visible items. The test fails if the day is not in the grid.
        idle();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (DateUtils.startOfDay((Date) grid.getAdapter().getItem(i)).getTime() == dayMillis) {
                return grid.getChildAt(i - grid.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no cell for " + new Date(dayMillis));
    }

    private static boolean shown(View cell, int id) {
        return cell.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void storePeriod(HashMap<Long, Model_PeriodEdit> map, long start, int days) {
        // Example: start on the 10th with days 4 gives the 10th to the 13th, numbered 1 to 4.
        for (int i = 0; i < days; i++) {
            Model_PeriodEdit edit = new Model_PeriodEdit();
            edit.setPeriodDay(i + 1);
            map.put(plusDays(start, i), edit);
        }
    }

    @Test
    public void calendarMarksPeriodsPredictionOvulationAndShowsTappedDay() {
        // The latest month whose 1st is a Sunday, so that the 1st opens the grid.
        int m = 0;
        while (new Date(day(m, 1)).getDay() != 0) m--;
        // The two stored periods start on the 10th of consecutive months; the prediction and
        // ovulation checks below count from the later one.
        long previousStart = day(m - 1, 10), lastStart = day(m, 10);
        HashMap<Long, Model_PeriodEdit> periods = new HashMap<>();
        storePeriod(periods, previousStart, 4);
        storePeriod(periods, lastStart, 4);
        db.savePeriodDates(periods);
        long tapped = day(m, 15);
        // Date keys are the day's midnight millis written as a decimal string.
        String key = "" + tapped;
        db.addSymptom(key, new Model_Sub_Category("Headache", R.drawable.btn2, "Pain", true));
        Model_Period_Info info = new Model_Period_Info();
        info.setDate(key);
        info.setNote("cramps");
        info.setTemperatureInCelsius("37.0");
        info.setTemperatureInFahrenheit("98.6");
        info.setWeightInKG("60");
        info.setWeightInLB("132.3");
        db.saveNoteInfo(info);
        db.saveTemperatureInfo(info);
        db.saveWeightInfo(info);
        PrefsStore prefs = new PrefsStore(RuntimeEnvironment.getApplication());
        // Passing false to both setters selects the units asserted below, 98.6°F and 132.3 LB.
        prefs.setTempUnit(false);
        prefs.setWeightUnit(false);
        AppSettings.getInstance().selectedDate = new Date(day(m, 28));

        CalenderAct act = Robolectric.buildActivity(CalenderAct.class).setup().get();
        // The activity opens on the current month; one previous click per month steps back to
        // month m, and there are no clicks when m is 0.
        for (int i = m; i < 0; i++) act.findViewById(R.id.previousBtn).performClick();
        idle();
        GridView grid = act.calendarFragment.customCalendar.gridView;
        // Expected cycle number of the 1st: whole days since previousStart, plus one. If month m-1
        // has 31 days, the 1st is 22 days after the 10th, giving 23. Rounding absorbs an hour
        // gained or lost at a daylight-saving change.
        String firstDay = "" + (Math.round((day(m, 1) - previousStart) / 86400000.0) + 1);
        assertEquals(firstDay, text(cell(grid, day(m, 1)), R.id.cycleTv));
        SimpleDateFormat title = new SimpleDateFormat("MMM yyyy");
        assertEquals(title.format(new Date(lastStart)), act.monthTv.getText().toString());
        for (int i = 0; i < 4; i++) {
            assertTrue(shown(cell(grid, plusDays(lastStart, i)), R.id.periodDayLayout));
        }
        // Ovulation is expected on cycle day 15 (lastStart plus 14), and the marked window on the
        // five days before it, cycle days 10 to 14.
        assertTrue(shown(cell(grid, plusDays(lastStart, 14)), R.id.ovulationDayTv));
        for (int i = 9; i < 14; i++) {
            assertTrue(shown(cell(grid, plusDays(lastStart, i)), R.id.selectedOVl));
        }
        // The day after the four stored period days carries no period mark.
        assertTrue(!shown(cell(grid, plusDays(lastStart, 4)), R.id.periodDayLayout));

        View day = cell(grid, tapped);
        day.performClick();
        idle();
        // Tapping a day must not renumber the grid's cells.
        assertEquals(firstDay, text(cell(grid, day(m, 1)), R.id.cycleTv));
        // The 15th is cycle day 6 of the period that started on the 10th.
        assertTrue(act.cycleTv.getText().toString().endsWith("Cycle Day 6"));
        assertEquals("LOW - Chance of getting pregnant", act.cycleDescriptionTv.getText().toString());
        assertEquals("cramps", act.noteTv.getText().toString());
        assertEquals("98.6°F", act.tempTv.getText().toString());
        assertEquals("132.3 LB", act.weightTv.getText().toString());
        assertEquals(View.VISIBLE, act.symptomsLayout.getVisibility());
        assertEquals("Headache", ((CycleAdapter) act.recyclerView.getAdapter()).items.get(0).getName());

        act.findViewById(R.id.nextBtn).performClick();
        // lastStart plus 28 falls in the following month, on its 7th to 10th depending on the
        // length of month m. One next click therefore shows the predicted four days and the
        // ovulation mark 14 days in.
        long nextStart = plusDays(lastStart, 28);
        assertEquals(title.format(new Date(nextStart)), act.monthTv.getText().toString());
        // The grid is read again after every month change, so the assertions look at the grid now
        // shown.
        grid = act.calendarFragment.customCalendar.gridView;
        for (int i = 0; i < 4; i++) {
            assertTrue(shown(cell(grid, plusDays(nextStart, i)), R.id.periodPredictionDayLayout));
        }
        assertTrue(!shown(cell(grid, plusDays(nextStart, 4)), R.id.periodPredictionDayLayout));
        assertTrue(shown(cell(grid, plusDays(nextStart, 14)), R.id.ovulationDayTv));

        act.findViewById(R.id.previousBtn).performClick();
        act.findViewById(R.id.previousBtn).performClick();
        // Two clicks back from month m+1 reach month m-1, where previousStart lies.
        assertEquals(title.format(new Date(previousStart)), act.monthTv.getText().toString());
        grid = act.calendarFragment.customCalendar.gridView;
        assertTrue(shown(cell(grid, previousStart), R.id.periodDayLayout));
        assertTrue(shown(cell(grid, plusDays(previousStart, 14)), R.id.ovulationDayTv));

        // A sexual-activity pick stored under its name in the app's language marks the day.
        LocaleUtils.setAppLanguage(act, "es");
        // The string is read after the switch to Spanish, so the stored pick carries the Spanish
        // name.
        String pick = act.getString(R.string.unprotec);
        Model_Sub_Category sex = new Model_Sub_Category(pick, R.drawable.ic_intercourse_unprotected_sex, "Sexual activity", true);
        db.addSymptom("" + day(m, 20), sex);
        // Going forward from month m-1 to month m redraws the grid, which should now show the
        // stored pick on the 20th.
        act.findViewById(R.id.nextBtn).performClick();
        grid = act.calendarFragment.customCalendar.gridView;
        assertTrue(shown(cell(grid, day(m, 20)), R.id.sexIcon));
        // Once the pick is removed, the redraw after a tap hides the icon, and no cursor is left
        // open.
        db.deleteSymptom("" + day(m, 20), sex);
        // Counts close-guard errors before the tap, so only a cursor left open by this redraw
        // raises the count.
        int open = ShadowCloseGuard.getErrors().size();
        // A tap on another day, the 21st, triggers the redraw.
        cell(grid, day(m, 21)).performClick();
        assertTrue(!shown(cell(grid, day(m, 20)), R.id.sexIcon));
        assertEquals(open, ShadowCloseGuard.getErrors().size());
    }

    @Test
    public void calendarMonthButtonsWaitForTheGrid() {
        // Only create() runs, so the clicks come before the grid is set up. The assertion holds if
        // both clicks are ignored or if they undo each other.
        CalenderAct act = Robolectric.buildActivity(CalenderAct.class).create().get();
        String month = act.monthTv.getText().toString();
        act.findViewById(R.id.nextBtn).performClick();
        act.findViewById(R.id.previousBtn).performClick();
        assertEquals(month, act.monthTv.getText().toString());
    }

    private static GridView month(RecyclerView list, int position) {
        idle();
        // Returns the GridView in the month page at an adapter position, after idling so the
        // holder is bound. A page that is not laid out yields a null holder, and the field access
        // then throws.
        return ((MonthListAdapter.MonthViewHolder) list.findViewHolderForAdapterPosition(position)).calendarView.gridView;
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void periodEditorMarksUnmarksAcrossMonthsAndSaves() {
        HashMap<Long, Model_PeriodEdit> periods = new HashMap<>();
        // Stores a period on the 10th to the 13th of the current month, numbered 1 to 4.
        storePeriod(periods, day(0, 10), 4);
        db.savePeriodDates(periods);

        SelectPeriodDateAct act = Robolectric.buildActivity(SelectPeriodDateAct.class).setup().get();
        RecyclerView list = act.periodRecycler;
        // Unmarking the last stored day of a period.
        cell(month(list, 35), day(0, 13)).findViewById(R.id.dataLayout).performClick();
        assertTrue(!shown(cell(month(list, 35), day(0, 13)), R.id.cycleTv));
        assertEquals("3", text(cell(month(list, 35), day(0, 12)), R.id.cycleTv));
        // A day inside the period unmarked and marked again is user-selected with its number.
        for (int i = 0; i < 2; i++) cell(month(list, 35), day(0, 11)).findViewById(R.id.dataLayout).performClick();
        assertEquals(Color.parseColor("#FF4192"), ((TextView) cell(month(list, 35), day(0, 11)).findViewById(R.id.dateTv)).getCurrentTextColor());
        assertEquals("2", text(cell(month(list, 35), day(0, 11)), R.id.cycleTv));
        // A start two days before the period joins it, numbered on to its end.
        cell(month(list, 35), day(0, 8)).findViewById(R.id.dataLayout).performClick();
        assertEquals("5", text(cell(month(list, 35), day(0, 12)), R.id.cycleTv));
        // A start day marks period-length days.
        cell(month(list, 35), day(0, 20)).findViewById(R.id.dataLayout).performClick();
        for (int i = 0; i < 4; i++) {
            assertEquals("" + (i + 1), text(cell(month(list, 35), day(0, 20 + i)), R.id.cycleTv));
        }
        // A start two days before the month's end also shows in the next month.
        long crossStart = plusDays(day(0, 1), -2);
        cell(month(list, 34), crossStart).findViewById(R.id.dataLayout).performClick();
        assertEquals("2", text(cell(month(list, 34), plusDays(crossStart, 1)), R.id.cycleTv));
        // The period carries on across the month boundary: the 1st and 2nd of the current month
        // are its days 3 and 4.
        assertEquals("3", text(cell(month(list, 35), day(0, 1)), R.id.cycleTv));
        assertEquals("4", text(cell(month(list, 35), day(0, 2)), R.id.cycleTv));

        // The bottom bar saves. The expected map lists every row tbl_period_date should hold, from
        // date millis to period day number, and no others, so the unmarked 13th must be gone.
        act.bottomLayout.performClick();
        HashMap<Long, Integer> expected = new HashMap<>();
        for (int i = 0; i < 5; i++) expected.put(day(0, 8 + i), i + 1);
        for (int i = 0; i < 4; i++) expected.put(day(0, 20 + i), i + 1);
        for (int i = 0; i < 4; i++) expected.put(plusDays(crossStart, i), i + 1);
        HashMap<Long, Integer> saved = new HashMap<>();
        Cursor c = db.getReadableDatabase().rawQuery("SELECT period_date, period_day FROM tbl_period_date", null);
        while (c.moveToNext()) saved.put(Long.parseLong(c.getString(0)), c.getInt(1));
        c.close();
        assertEquals(expected, saved);
        // Saving also finishes the editor.
        assertTrue(act.isFinishing());
    }

    @Test
    public void calendarRedrawsPeriodsSavedInTheEditor() {
        // Selects the 28th of the current month before the calendar opens.
        AppSettings.getInstance().selectedDate = new Date(day(0, 28));
        ActivityController<CalenderAct> calendar = Robolectric.buildActivity(CalenderAct.class).setup();
        // Before the edit, the 3rd carries no period mark.
        assertTrue(!shown(cell(calendar.get().calendarFragment.customCalendar.gridView, day(0, 3)), R.id.periodDayLayout));
        // Pause and stop keep the activity alive, so restart and resume below exercise the return
        // path, not a fresh create.
        calendar.pause().stop();

        SelectPeriodDateAct editor = Robolectric.buildActivity(SelectPeriodDateAct.class).setup().get();
        // Marks a period starting on the 3rd, which is saved on the next line.
        cell(month(editor.periodRecycler, 35), day(0, 3)).findViewById(R.id.dataLayout).performClick();
        editor.bottomLayout.performClick();

        calendar.restart().resume();
        GridView grid = calendar.get().calendarFragment.customCalendar.gridView;
        // After the return, the calendar must show the saved period (the 4th) and the ovulation
        // mark 14 days after the 3rd.
        assertTrue(shown(cell(grid, day(0, 4)), R.id.periodDayLayout));
        assertTrue(shown(cell(grid, plusDays(day(0, 3), 14)), R.id.ovulationDayTv));
    }

    @Test
    public void periodEditorDropsUnsavedTapsOfAnEarlierVisit() {
        SelectPeriodDateAct first = Robolectric.buildActivity(SelectPeriodDateAct.class).setup().get();
        // The first visit taps the 20th but finishes without pressing the bottom bar, so nothing
        // is saved.
        cell(month(first.periodRecycler, 35), day(0, 20)).findViewById(R.id.dataLayout).performClick();
        first.finish();

        SelectPeriodDateAct second = Robolectric.buildActivity(SelectPeriodDateAct.class).setup().get();
        // The second visit must not show the earlier tap, and saving from it must write no rows at
        // all.
        assertTrue(!shown(cell(month(second.periodRecycler, 35), day(0, 20)), R.id.cycleTv));
        second.bottomLayout.performClick();
        Cursor c = db.getReadableDatabase().rawQuery("SELECT * FROM tbl_period_date", null);
        assertEquals(0, c.getCount());
        c.close();
    }
}
