/*
 * Drives the day-log screen under Robolectric and checks that each editor's result is stored under
 * today's date and shown on the log. openDayLog runs before each test: it points the shared
 * AppSettings selected date at today, keeps today's millis as the string key the database lookups
 * use, and builds the log. Editors are reached the way a user reaches them. tap clicks a row and
 * captures the intent started for a result, an editor activity is built from that intent, and
 * returnResult hands its result back to the log. Tests that pick another day on the strip and then
 * press back-to-today check that the log reloads its data for each date.
 */
package com.dalnolor.healthcare.womancalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnolor.healthcare.womancalendar.All_Activity.AddNoteAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.CalenderAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.SetTempWeightUnitAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.SymptomsNoteAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.UserTempAct;
import com.dalnolor.healthcare.womancalendar.All_Activity.UserWeightAct;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_Period_Info;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_Sub_Category;
import com.dalnolor.healthcare.womancalendar.Android_View.View_NumerPicker.ValuePickClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DayLogTest {

    /**
     * Today's millis as a decimal string; every database lookup in these tests uses it as the date
     * key, so it has to match the key the log writes for the selected date.
     */
    private String today;
    /**
     * Built fresh for each test; the tests read its public fields (horizontalCalendar, list) as
     * well as its views.
     */
    private SymptomsNoteAct dayLog;

    @Before
    public void openDayLog() {
        // Set before the activity is built so the log opens on today rather than on a date left
        // over from an earlier test.
        AppSettings.getInstance().selectedDate = DateUtils.getCurrentDate();
        // The empty-string concatenation turns the long into its decimal digits, the same form the
        // day log uses as a key.
        today = "" + DateUtils.getCurrentDate().getTime();
        // setup takes the activity through create, start and resume, so its views and lists are
        // filled before any tap.
        dayLog = Robolectric.buildActivity(SymptomsNoteAct.class).setup().get();
    }

    /** Opens the editor the day log starts for the given row, as the user's tap does. */
    private Intent tap(int rowId) {
        // The click is handled synchronously, so the start request is already recorded when the
        // next line reads it.
        dayLog.findViewById(rowId).performClick();
        // Only the most recent start-for-result is taken; if the tap started nothing this is null
        // and reading .intent throws, failing the test at the tap.
        return shadowOf(dayLog).getNextStartedActivityForResult().intent;
    }

    /** Hands the finished editor's result back to the day log. */
    private void returnResult(Intent started, Activity editor) {
        ShadowActivity editorShadow = shadowOf(editor);
        // Checks that the editor closed itself before its result is delivered, as the framework
        // only returns a result from a finished activity.
        assertTrue(editor.isFinishing());
        // receiveResult calls the log's onActivityResult with the request code recorded for the
        // started intent plus the editor's result code and data.
        shadowOf(dayLog).receiveResult(started, editorShadow.getResultCode(), editorShadow.getResultIntent());
    }

    private static void pick(ValuePickClass picker, String value) {
        // indexOf turns the wanted text into an adapter position, so the value must be spelled
        // exactly as the picker lists it, e.g. "37.0" rather than "37".
        picker.adapter.selectPosition(picker.adapter.items.indexOf(value));
    }

    /** Taps one symptom cell: category row, then item position in its grid. */
    private void tapSymptom(int category, int item) {
        // Runs pending main-looper work so both RecyclerViews have laid out; before that,
        // findViewHolderForAdapterPosition returns null for rows not yet bound.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView categories = dayLog.findViewById(R.id.recycler_view);
        // Each category row holds its own grid, so item counts positions within that row only.
        RecyclerView grid = categories.findViewHolderForAdapterPosition(category).itemView.findViewById(R.id.rv_sub_item);
        grid.findViewHolderForAdapterPosition(item).itemView.performClick();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tickingTwoSymptomsStoresTwoRowsAndUntickingOneLeavesOne() {
        // Category 1 holds the Symptoms items; item 5 is the one the later checks expect to be
        // stored as Headache.
        tapSymptom(1, 0);
        tapSymptom(1, 5);
        PeriodDatabaseHelper db = new PeriodDatabaseHelper(dayLog);
        // Each ticked cell gives one stored row for today, so two different cells give two rows.
        assertEquals(2, db.getSubCategoriesByDate(today).size());

        // Tapping the same cell again unticks it and removes its row, so only item 5 is left.
        tapSymptom(1, 0);
        ArrayList<Model_Sub_Category> left = db.getSubCategoriesByDate(today);
        assertEquals(1, left.size());
        assertEquals("Headache", left.get(0).getName());
        assertEquals("Symptoms", left.get(0).getCategoryName());

        // Picking another day on the strip shows that day's (empty) picks; back to today shows it again.
        dayLog.horizontalCalendar.dayRow.getChildAt(0).performClick();
        // list is the categories' data; after the date change, item 5 reports unselected because
        // the other day has no stored picks.
        assertFalse(dayLog.list.get(1).getSubcategoryItemList().get(5).isSelected());
        dayLog.findViewById(R.id.backToTodayBtn).performClick();
        // Going back to today reloads the stored pick, so item 5 is selected again without any new
        // tap.
        assertTrue(dayLog.list.get(1).getSubcategoryItemList().get(5).isSelected());
    }

    @Test
    public void noteTypedInAddNoteIsStoredAndShownOnTheDayLog() {
        // The note row must start AddNoteAct for a result, or returnResult would have nothing to
        // hand back.
        Intent started = tap(R.id.noteLayout);
        assertEquals(AddNoteAct.class.getName(), started.getComponent().getClassName());
        AddNoteAct note = Robolectric.buildActivity(AddNoteAct.class, started).setup().get();
        ((EditText) note.findViewById(R.id.noteEt)).setText("  Slept badly ");
        note.findViewById(R.id.btnSave).performClick();
        returnResult(started, note);

        // "  Slept badly " was typed; both the text view and the database hold "Slept badly", so
        // the spaces at both ends are removed before the note is stored.
        assertEquals("Slept badly", text(dayLog, R.id.noteTv));
        assertEquals("Slept badly", new PeriodDatabaseHelper(dayLog).getPeriodInfoByDate(today).getNote());

        // An empty note on another day hides the note rows; back on today its note shows again.
        dayLog.horizontalCalendar.dayRow.getChildAt(0).performClick();
        // The note field is left empty this time and saved on the other day.
        started = tap(R.id.noteLayout);
        note = Robolectric.buildActivity(AddNoteAct.class, started).setup().get();
        note.findViewById(R.id.btnSave).performClick();
        returnResult(started, note);
        // An empty note hides the note text view instead of showing an empty row.
        assertEquals(View.GONE, dayLog.findViewById(R.id.noteTv).getVisibility());
        dayLog.findViewById(R.id.backToTodayBtn).performClick();
        assertEquals(View.VISIBLE, dayLog.findViewById(R.id.noteTv).getVisibility());
    }

    @Test
    public void temperaturePickedInCelsiusStoresBothUnitsAndDeleteClearsIt() {
        // The same tap, build and return path as the note, now for the temperature editor.
        Intent started = tap(R.id.tempLayout);
        UserTempAct temp = Robolectric.buildActivity(UserTempAct.class, started).setup().get();
        // 37.0 °C converts as 37.0 × 9 / 5 + 32 = 98.6 °F, which is the Fahrenheit value expected
        // in storage.
        pick(temp.celsiusPicker, "37.0");
        temp.findViewById(R.id.btnSave).performClick();
        returnResult(started, temp);

        Model_Period_Info info = new PeriodDatabaseHelper(dayLog).getPeriodInfoByDate(today);
        assertEquals("37.0", info.getTemperatureInCelsius());
        assertEquals("98.6", info.getTemperatureInFahrenheit());
        // No unit is set in this test, and the log shows the Celsius value with its sign.
        assertEquals("37.0°C", text(dayLog, R.id.tempTv));

        started = tap(R.id.tempLayout);
        temp = Robolectric.buildActivity(UserTempAct.class, started).setup().get();
        // Delete leaves a row for today, since getPeriodInfoByDate still returns one, but both
        // temperature fields become empty strings and so does the text view.
        temp.findViewById(R.id.btnDelete).performClick();
        returnResult(started, temp);
        info = new PeriodDatabaseHelper(dayLog).getPeriodInfoByDate(today);
        assertEquals("", info.getTemperatureInCelsius());
        assertEquals("", info.getTemperatureInFahrenheit());
        assertEquals("", text(dayLog, R.id.tempTv));
    }

    @Test
    public void weightPickedInPoundsIsSavedInBothUnitsByTheBackKey() {
        // false selects pounds, which is why the editor opens with its LB picker showing.
        new PrefsStore(dayLog).setWeightUnit(false);
        Intent started = tap(R.id.weightLayout);
        UserWeightAct weight = Robolectric.buildActivity(UserWeightAct.class, started).setup().get();
        assertEquals(View.VISIBLE, weight.findViewById(R.id.lbLayout).getVisibility());
        pick(weight.lbPicker, "150.0");
        // Back is pressed instead of Save; returnResult's finishing check and the stored values
        // show that back also saves, finishes and returns a result.
        weight.onBackPressed();
        returnResult(started, weight);

        Model_Period_Info info = new PeriodDatabaseHelper(dayLog).getPeriodInfoByDate(today);
        assertEquals("150.0", info.getWeightInLB());
        // 150 lb × 0.4536 ≈ 68.04 kg, stored with one decimal as 68.0.
        assertEquals("68.0", info.getWeightInKG());
        assertEquals("150.0 LB", text(dayLog, R.id.weightTv));
    }

    @Test
    public void unitsScreenFromTheGearSwitchesDayLogAndCalendarToFahrenheitAndPounds() {
        // Both units of each reading are stored directly, so switching units only changes which
        // stored value is shown; nothing is converted here.
        Model_Period_Info info = new Model_Period_Info();
        info.setDate(today);
        info.setTemperatureInCelsius("37.0");
        info.setTemperatureInFahrenheit("98.6");
        info.setWeightInKG("68.0");
        info.setWeightInLB("150.0");
        // Temperature and weight are saved by separate calls on the same info object.
        new PeriodDatabaseHelper(dayLog).saveTemperatureInfo(info);
        new PeriodDatabaseHelper(dayLog).saveWeightInfo(info);

        UserTempAct temp = Robolectric.buildActivity(UserTempAct.class, tap(R.id.tempLayout)).setup().get();
        // The gear starts the units screen with a plain start rather than a start for result, so
        // getNextStartedActivity is used to find it.
        temp.findViewById(R.id.btnSetting).performClick();
        Intent unitsIntent = shadowOf(temp).getNextStartedActivity();
        assertEquals(SetTempWeightUnitAct.class.getName(), unitsIntent.getComponent().getClassName());
        SetTempWeightUnitAct units = Robolectric.buildActivity(SetTempWeightUnitAct.class, unitsIntent).setup().get();
        ((Spinner) units.findViewById(R.id.tempSpn)).setSelection(1);
        ((Spinner) units.findViewById(R.id.weightSpn)).setSelection(1);
        // Spinner selections reach their listeners through posted work; idling the main looper
        // runs it so the preferences are written before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        PrefsStore prefs = new PrefsStore(units);
        // false in both preferences means Fahrenheit and pounds, chosen by selecting position 1 in
        // each spinner.
        assertFalse(prefs.isTempUnit());
        assertFalse(prefs.isWeightUnit());

        // A new day log, not the one from openDayLog, so the units are read as the screen is
        // created.
        SymptomsNoteAct reopened = Robolectric.buildActivity(SymptomsNoteAct.class).setup().get();
        assertEquals("98.6°F", text(reopened, R.id.tempTv));
        assertEquals("150.0 LB", text(reopened, R.id.weightTv));
        // Makes background AsyncTasks run on the calling thread, so the calendar's loading
        // finishes during setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        CalenderAct calendar = Robolectric.buildActivity(CalenderAct.class).setup().get();
        // Delivers the results the tasks posted back to the main thread before the calendar's text
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("98.6°F", calendar.tempTv.getText().toString());
        assertEquals("150.0 LB", calendar.weightTv.getText().toString());
    }

    @Test
    public void pickedTemperatureSurvivesAVisitToTheUnitsScreen() {
        // The controller is kept so the editor can be taken through its lifecycle without being
        // recreated.
        ActivityController<UserTempAct> controller = Robolectric.buildActivity(UserTempAct.class, tap(R.id.tempLayout)).setup();
        pick(controller.get().celsiusPicker, "37.0");
        // Pause, stop, restart, start and resume, as leaving for the units screen and coming back
        // does; the picked value must still be there afterwards.
        controller.pause().stop().restart().start().resume();
        // Save is clicked without returnResult, so only storage is checked, not the log's display.
        controller.get().findViewById(R.id.btnSave).performClick();
        assertEquals("37.0", new PeriodDatabaseHelper(dayLog).getPeriodInfoByDate(today).getTemperatureInCelsius());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scrollingThePickerToItsEndSelectsTheLastValue() {
        // Native graphics give the selected, larger row its own height, as on a device.
        UserTempAct temp = Robolectric.buildActivity(UserTempAct.class, tap(R.id.tempLayout)).setup().get();
        // Scrolls far beyond the list's height so the scroll can only end on the last value.
        temp.celsiusPicker.recyclerView.smoothScrollBy(0, 10000);
        // Advancing the clock five seconds lets the smooth scroll and any snapping that follows
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // 19 is the last adapter position, and the activity's selectedValue follows the scroll to
        // its label 49.0.
        assertEquals(19, temp.celsiusPicker.adapter.selectedPosition);
        assertEquals("49.0", temp.selectedValue);
    }

    @Test
    public void valuesAreStoredWithADotWhateverTheDeviceLocale() {
        // The current default is saved so the finally block can put it back, keeping later tests
        // in the same JVM unaffected.
        Locale saved = Locale.getDefault();
        // The German locale writes decimals with a comma, so the dotted values read back below
        // show that storage does not follow the locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            UserWeightAct weight = Robolectric.buildActivity(UserWeightAct.class, tap(R.id.weightLayout)).setup().get();
            pick(weight.kgPicker, "60.0");
            weight.findViewById(R.id.btnSave).performClick();
        } finally {
            // Runs even if building or saving throws, so a failure here cannot change the locale
            // for other tests.
            Locale.setDefault(saved);
        }
        Model_Period_Info info = new PeriodDatabaseHelper(dayLog).getPeriodInfoByDate(today);
        assertEquals("60.0", info.getWeightInKG());
        // 60 kg × 2.2046 ≈ 132.28 lb, stored with one decimal as 132.3.
        assertEquals("132.3", info.getWeightInLB());
    }
}
