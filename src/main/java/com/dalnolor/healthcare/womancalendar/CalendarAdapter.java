/*
 * Builds the cells of a month grid for a menstrual-cycle calendar. Each in-month cell shows its
 * day of the month, a cycle or gestation day number, and markers for period, predicted period,
 * ovulation, fertile window, notes and sex, read from SQLite tables, preferences and the shared
 * AppSettings. Day numbers are not stored per cell but carried in the running counters dayOffset
 * and pregnancyDay. reloadPeriodData seeds them and each getView advances them, so cells must be
 * bound in position order after a reload. Tapping a cell records it as the selected date in
 * AppSettings, informs its listener and redraws the grid.
 */
package com.dalnolor.healthcare.womancalendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnolor.healthcare.womancalendar.All_Models.Model_Calender;
import com.dalnolor.healthcare.womancalendar.All_Models.Model_PeriodEdit;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public final class CalendarAdapter extends ArrayAdapter<Date> {
    public AppSettings cycleRepository;
    /**
     * Cycle day number of the last in-month cell bound; -1 means no recorded period was found, and
     * cycle numbers stay blank.
     */
    public int dayOffset = 0;
    public PeriodDatabaseHelper dbHelper;
    public Calendar displayedMonth;
    /**
     * Counts binds of position 0 since the last reload, so that position advances dayOffset only
     * on its first bind.
     */
    public int firstRowFlag = 0;
    public LayoutInflater inflater;
    /**
     * Edited days of the displayed month, keyed by start-of-day millis. When non-empty, numbering
     * restarts at each edit's stored period day and is not wrapped at the cycle length.
     */
    public HashMap<Long, Model_PeriodEdit> periodEdits = new HashMap<>();
    public ArrayList<Long> ovulationDays = new ArrayList<>();
    public int pregnancyDay = 0;
    /**
     * Value pregnancyDay was seeded with at reload; at position 0, pregnancyDay advances only
     * while it still equals this.
     */
    public int predictionStartDay = 0;
    public PrefsStore preferences;
    public ArrayList<Long> fertilityDays = new ArrayList<>();

    /**
     * Binds one cell. It resets the recycled view, fills in-month cells from the database and the
     * counters, then applies today, selection and note overlays and attaches the tap handler.
     * Because it advances shared counters, the result depends on the order and number of binds.
     */
    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        Calendar cal = Calendar.getInstance();
        Model_Calender model_calender = new Model_Calender();
        final Date calendarDate = getItem(position);
        cal.setTime(calendarDate);
        // Start-of-day millis is the key form used for the periodEdits, ovulationDays and
        // fertilityDays lookups.
        final long day = DateUtils.startOfDay(calendarDate).getTime();
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.my_calendar_day, parent, false);
        }
        final TextView dateTv = (TextView) convertView.findViewById(R.id.dateTv);
        TextView cycleTv = (TextView) convertView.findViewById(R.id.cycleTv);
        ImageView ladyIcon = (ImageView) convertView.findViewById(R.id.pragnantLadyIcon);
        final View parent_layout = convertView.findViewById(R.id.parent_layout);
        final View periodPredictionDayLayout = convertView.findViewById(R.id.periodPredictionDayLayout);
        final View todayDayLayout = convertView.findViewById(R.id.todayDayLayout);
        final View periodDayLayout = convertView.findViewById(R.id.periodDayLayout);
        View ovulationTv = convertView.findViewById(R.id.ovulationDayTv);
        View selectedOVl = convertView.findViewById(R.id.selectedOVl);
        ImageView sexIcon = (ImageView) convertView.findViewById(R.id.sexIcon);
        View pregnancyPeriodDayLayout = convertView.findViewById(R.id.pregnancyPeriodDayLayout);
        View rightTriangle = convertView.findViewById(R.id.rightTriangle);
        // A recycled view may still show another date's markers, so every marker is hidden (8 is
        // GONE, 0 is VISIBLE) and default colors are restored first.
        dateTv.setTypeface(null, 0);
        dateTv.setTextColor(-16777216);
        cycleTv.setTextColor(Color.parseColor("#FF000000"));
        periodPredictionDayLayout.setVisibility(8);
        periodDayLayout.setVisibility(8);
        ovulationTv.setVisibility(8);
        pregnancyPeriodDayLayout.setVisibility(8);
        ladyIcon.setVisibility(8);
        selectedOVl.setVisibility(8);
        // Cells outside the displayed month (field 2 is MONTH) get blank text and leave the
        // counters untouched. The first in-month cell therefore continues from the previous
        // month's last day, and the tap handler ignores these cells by their blank text.
        if (this.displayedMonth.get(2) != cal.get(2)) {
            dateTv.setTextColor(Color.parseColor("#E0E0E0"));
            dateTv.setText("");
            cycleTv.setText("");
        } else {
            long longDate = DateUtils.startOfDay(calendarDate).getTime();
            String dateValue = "" + longDate;
            model_calender = new Model_Calender();
            try {
                // Each table is matched on exact start-of-day millis; any row in tbl_period_info
                // or tbl_period_symptoms marks the day as edited.
                String periodQuery = "SELECT  * FROM tbl_period_date WHERE period_date = " + dateValue;
                SQLiteDatabase database = this.dbHelper.getReadableDatabase();
                Cursor periodCursor = database.rawQuery(periodQuery, null);
                if (periodCursor.moveToFirst()) {
                    model_calender.setHasPeriodDay(true);
                }
                periodCursor.close();
                Cursor infoCursor = database.rawQuery("SELECT  * FROM tbl_period_info WHERE period_info_date = " + dateValue, null);
                if (infoCursor.moveToFirst()) {
                    model_calender.setEdited(true);
                }
                infoCursor.close();
                Cursor cursor = database.rawQuery("SELECT  * FROM tbl_period_symptoms WHERE symptoms_date = "
                        + dateValue, null);
                if (cursor.moveToFirst()) {
                    model_calender.setEdited(true);
                    // Only the first symptoms row of the day is compared with the three
                    // sex-related strings.
                    if (cursor.getString(cursor.getColumnIndex("symptoms_name")).equals(getContext().getString(R.string.unprotec))
                            || cursor.getString(cursor.getColumnIndex("symptoms_name")).equals(getContext().getString(R.string.protect_sex))
                            || cursor.getString(cursor.getColumnIndex("symptoms_name")).equals(getContext().getString(R.string.kissing))) {
                        model_calender.setSexed(true);
                    }
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dateTv.setText(String.valueOf(cal.get(5)));
            cycleTv.setText("");
            int i;
            // With edits present, an edited day sets dayOffset to its stored period day and the
            // following days count up from it; for example, an edit storing 3 on the 10th makes
            // the 11th show 4.
            if (this.periodEdits.size() != 0) {
                if (this.periodEdits.containsKey(Long.valueOf(day))) {
                    periodDayLayout.setVisibility(0);
                    dateTv.setTextColor(getContext().getResources().getColor(R.color.white));
                    cycleTv.setTextColor(Color.parseColor("#FFFFFFFF"));
                    this.dayOffset = this.periodEdits.get(Long.valueOf(day)).getPeriodDay();
                    if (this.preferences.isPregnancyMood() && this.preferences.getStartDateGestation() <= cal.getTimeInMillis()) {
                        periodDayLayout.setVisibility(8);
                        pregnancyPeriodDayLayout.setVisibility(0);
                    }
                } else {
                    i = this.dayOffset;
                    // Position 0 advances only on its first bind, as in the branch below.
                    if (i != -1 && (position != 0 || this.firstRowFlag++ == 0)) {
                        this.dayOffset = i + 1;
                    }
                }
                if (this.dayOffset == -1) {
                    cycleTv.setText("");
                } else {
                    cycleTv.setText(this.dayOffset + "");
                }
            } else if (this.dayOffset == -1) {
                cycleTv.setText("");
            } else {
                // Without edits, numbers wrap at the cycle length: with a cycle length of 28, a
                // previous value of 28 becomes 1 here.
                if (position == 0) {
                    i = this.firstRowFlag;
                    if (i == 0) {
                        this.firstRowFlag = i + 1;
                        if (this.dayOffset != this.preferences.getCycleLength()) {
                            this.dayOffset++;
                        } else {
                            this.dayOffset = 1;
                        }
                    }
                } else if (this.dayOffset != this.preferences.getCycleLength()) {
                    this.dayOffset++;
                } else {
                    this.dayOffset = 1;
                }
                // The first periodLength days of each cycle get the predicted-period marker
                // outside pregnancy mode; with a period length of 5, that is days 1 to 5.
                if (this.dayOffset <= this.preferences.getPeriodLength() && !this.preferences.isPregnancyMood()) {
                    periodPredictionDayLayout.setVisibility(0);
                    dateTv.setTextColor(getContext().getResources().getColor(R.color.white));
                }
                cycleTv.setText(this.dayOffset + "");
            }
            ovulationTv.setVisibility(8);
            // From the gestation start onward, the gestation day replaces the cycle number, and no
            // ovulation or fertile marker is shown.
            if (this.preferences.isPregnancyMood() && this.preferences.getStartDateGestation() <= cal.getTimeInMillis()) {
                // The start date shows the icon and day 0, resetting the counter so the following
                // cells count 1, 2 and so on.
                if (this.preferences.getStartDateGestation() == DateUtils.startOfDay(cal.getTime()).getTime()) {
                    ladyIcon.setVisibility(0);
                    this.pregnancyDay = 0;
                    cycleTv.setText(this.pregnancyDay + "");
                } else {
                    if (position == 0) {
                        i = this.predictionStartDay;
                        int currentDay = this.pregnancyDay;
                        if (i == currentDay) {
                            this.pregnancyDay = currentDay + 1;
                        }
                    } else {
                        this.pregnancyDay++;
                    }
                    // From day 280 on, the number is hidden.
                    if (this.pregnancyDay >= 280) {
                        cycleTv.setText("");
                    } else {
                        cycleTv.setText(this.pregnancyDay + "");
                    }
                }
            } else {
                if (this.ovulationDays.contains(Long.valueOf(day))) {
                    dateTv.setTextColor(getContext().getResources().getColor(R.color.white));
                    ovulationTv.setVisibility(0);
                }
                if (this.fertilityDays.contains(Long.valueOf(day))) {
                    dateTv.setTextColor(getContext().getResources().getColor(R.color.white));
                    selectedOVl.setVisibility(0);
                }
            }
        }
        // Overlays are cleared for every cell; out-of-month cells skip the queries, so their flags
        // are never set.
        parent_layout.setBackground(null);
        todayDayLayout.setBackground(null);
        rightTriangle.setVisibility(8);
        sexIcon.setVisibility(8);
        if (model_calender.isSexed()) {
            sexIcon.setVisibility(0);
            rightTriangle.setVisibility(0);
        }
        if (model_calender.isEdited()) {
            rightTriangle.setVisibility(0);
        }
        // Today and the selected date are matched on formatted day-month-year strings, which
        // ignores the time of day; both apply only to in-month cells.
        DateFormat calendarDateFormat = new SimpleDateFormat("dd-M-yyyy");
        if (calendarDateFormat.format(calendarDate).equals(calendarDateFormat.format(new Date())) && this.displayedMonth.get(2) == cal.get(2)) {
            dateTv.setTextColor(getContext().getResources().getColor(R.color.black));
            todayDayLayout.setBackgroundResource(R.drawable.calendar_today_background);
        }
        DateFormat simpleDateFormat = new SimpleDateFormat("dd-M-yyyy");
        if (simpleDateFormat.format(calendarDate).equals(simpleDateFormat.format(this.cycleRepository.getSelectedDate())) && this.displayedMonth.get(2) == cal.get(2)) {
            dateTv.setTextColor(-1);
            cycleTv.setTextColor(Color.parseColor("#FFFFFFFF"));
            parent_layout.setBackgroundResource(R.drawable.calendar_selected_background);
            periodDayLayout.setVisibility(8);
        }
        convertView.findViewById(R.id.parent_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank date text marks out-of-month cells, which ignore taps.
                if (!dateTv.getText().toString().trim().isEmpty()) {
                    // The number and period flag are read back from what was drawn; a blank number
                    // is passed as 0.
                    int dayOffset = cycleTv.getText().toString().isEmpty() ? 0 : Integer.parseInt(cycleTv.getText().toString());
                    boolean isPeriodDay = periodDayLayout.getVisibility() == 0 || periodPredictionDayLayout.getVisibility() == 0;
                    parent_layout.setBackgroundResource(R.drawable.calendar_selected_background);
                    // The counters are re-seeded before notifyDataSetChanged; otherwise the redraw
                    // would continue from where the last pass ended.
                    CalendarAdapter.this.reloadPeriodData();
                    AppSettings repository = CalendarAdapter.this.cycleRepository;
                    // Stored at start of day in the shared AppSettings, which getView compares
                    // against for the selection overlay.
                    Date selectedDate = repository.selectedDate = DateUtils.startOfDay(calendarDate);
                    CycleDayListener listener = repository.cycleDayListener;
                    if (listener != null) {
                        listener.onCycleDaySelected(selectedDate, dayOffset, isPeriodDay);
                    }
                    CalendarAdapter.this.notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    public CalendarAdapter(Context context, ArrayList<Date> days, Calendar month) {
        super(context, R.layout.my_calendar_day, days);
        this.inflater = LayoutInflater.from(context);
        this.displayedMonth = month;
        this.preferences = new PrefsStore(context);
        this.cycleRepository = AppSettings.getInstance();
        this.dbHelper = new PeriodDatabaseHelper(context);
        // Must be loaded before reloadPeriodData, which checks whether it is empty.
        this.periodEdits = this.dbHelper.getPeriodEditsForMonth(this.displayedMonth);
        reloadPeriodData();
    }

    /**
     * Re-seeds the counters for a fresh pass. dayOffset becomes the cycle day of the previous
     * month's last day, or -1; firstRowFlag is cleared, the marker lists are refreshed and, in
     * pregnancy mode, the gestation counters are set.
     */
    public final void reloadPeriodData() {
        int previous = 0;
        int count = -1;
        // The clone keeps displayedMonth unchanged while stepping back to the last day of the
        // previous month.
        Calendar instance = (Calendar) this.displayedMonth.clone();
        instance.add(2, -1);
        instance.set(5, instance.getActualMaximum(5));
        long lastDayTime = DateUtils.startOfDay(instance.getTime()).getTime();
        int periodDay = 0;
        long periodDate = 0;
        try {
            // Fetches the latest recorded period day on or before that day; LIMIT 1 means the loop
            // reads at most one row.
            Cursor c = this.dbHelper.getReadableDatabase().rawQuery("SELECT DISTINCT * FROM tbl_period_date WHERE period_date <= " + lastDayTime + " ORDER BY period_date DESC LIMIT 1 ", null);
            if (c.moveToFirst()) {
                do {
                    periodDate = c.getLong(c.getColumnIndex("period_date"));
                    periodDay = c.getInt(c.getColumnIndex("period_day"));
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing row or a period_day of 0 leaves the seed at -1. For example, a
        // DateUtils.daysBetween result of 5 plus period_day 2 gives 7, so the first in-month cell
        // shows 8 when no edit applies.
        if (periodDay != 0) {
            count = DateUtils.daysBetween(lastDayTime, periodDate) + periodDay;
        }
        this.dayOffset = count;
        this.firstRowFlag = 0;
        // These assign the list objects AppSettings holds, not copies.
        this.ovulationDays = this.cycleRepository.ovulationDays;
        this.fertilityDays = this.cycleRepository.fertilityDays;
        // With a cycle length of 28, a seed of 60 goes 32, 4, -24 and ends as 4. A seed of 56 goes
        // 28, 0 and ends as 28, which the next cell wraps to 1.
        if (this.periodEdits.size() == 0 && this.dayOffset > this.preferences.getCycleLength()) {
            // subtract whole cycles and keep the last positive day number
            while (true) {
                int current = this.dayOffset;
                if (current <= 0) {
                    this.dayOffset = previous;
                    break;
                }
                this.dayOffset = current - this.preferences.getCycleLength();
                previous = current;
            }
        }
        // For months from the gestation month onward, both counters take the day gap to the
        // gestation start minus 1; earlier months leave them unchanged.
        if (this.preferences.isPregnancyMood()) {
            Calendar gestationMonth = Calendar.getInstance();
            gestationMonth.setTimeInMillis(this.preferences.getStartDateGestation());
            gestationMonth.set(5, 1);
            Calendar displayedDate = (Calendar) this.displayedMonth.clone();
            displayedDate.set(5, 1);
            if (displayedDate.getTimeInMillis() >= gestationMonth.getTimeInMillis()) {
                int daysBetween = DateUtils.daysBetween(displayedDate.getTimeInMillis(), this.preferences.getStartDateGestation()) - 1;
                this.predictionStartDay = daysBetween;
                this.pregnancyDay = daysBetween;
            }
        }
    }
}
