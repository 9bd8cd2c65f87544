/*
 * Draws a month grid of dates for editing period days and applies each tap to a map of day edits.
 * editedPeriods is keyed by start-of-day millis and is the same map object AppSettings holds, so
 * each change made here lands in that shared map. getView paints each cell from the map. Its click
 * handler sends unmarked or system-selected days to applySelection and user-selected days to
 * unselectOneDate. Those methods extend, merge, shrink or renumber runs of marked days. When the
 * edited run ends in another month they clear needsFullRefresh, and later clicks then report
 * through changeListener instead of notifyDataSetChanged.
 */
package com.dalnolor.healthcare.womancalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnolor.healthcare.womancalendar.All_Models.Model_PeriodEdit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public final class PeriodEditAdapter extends ArrayAdapter<Date> {
    /**
     * These point at the views of the most recently bound cell, because getView overwrites them on
     * each call.
     */
    public TextView dateText;
    public RelativeLayout dataLayout;
    /**
     * A day belongs to a run exactly when its start-of-day millis is a key here. Each value holds
     * the period-day number and whether the user or the code selected the day.
     */
    public HashMap<Long, Model_PeriodEdit> editedPeriods;
    public final LayoutInflater inflater;
    /**
     * Month whose days are drawn with numbers and markers. Cells from other months are shown
     * blank.
     */
    public Calendar displayedMonth;
    public PrefsStore sharedPrefs;
    public AppSettings appSettings;
    public PeriodDatabaseHelper databaseHelper;
    public DataSetChangeListener changeListener;
    /**
     * Latest stored period day from the database. It is 0 when there is none, and then cycleDates
     * stays empty.
     */
    public long lastPeriodDayMillis = 0;
    public ArrayList<Long> cycleDates = new ArrayList<>();
    /**
     * While true, a click repaints through notifyDataSetChanged. The edit methods set it false
     * when an edit ends in another month, after which clicks call changeListener.
     */
    public boolean needsFullRefresh = true;

    /**
     * The dates are the grid cells and are read by position through getItem. The calendar is
     * stored by reference as displayedMonth.
     */
    public PeriodEditAdapter(Context context, ArrayList<Date> arrayList, Calendar calendar, DataSetChangeListener dataSetChangeListener) {
        super(context, R.layout.item_edit_period_calendar, arrayList);
        inflater = LayoutInflater.from(context);
        displayedMonth = calendar;
        this.sharedPrefs = new PrefsStore(context);
        this.appSettings = AppSettings.getInstance();
        this.databaseHelper = new PeriodDatabaseHelper(context);
        // This is a reference to the AppSettings map, not a copy, so every edit below changes it
        // directly.
        this.editedPeriods = this.appSettings.periodEdits;
        this.lastPeriodDayMillis = this.databaseHelper.getLastPeriodDate();
        this.changeListener = dataSetChangeListener;
        if (this.lastPeriodDayMillis != 0) {
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(this.lastPeriodDayMillis);
            // cycleDates holds the latest stored period day plus cycle length, for
            // period-length days, each taken at start of day. Example: latest day on the 1st,
            // cycle 28, period 5 gives the 29th through the 2nd of the next month.
            calendar2.add(Calendar.DAY_OF_MONTH, this.sharedPrefs.getCycleLength());
            for (int i = 0; i < this.sharedPrefs.getPeriodLength(); i++) {
                this.cycleDates.add(Long.valueOf(DateUtils.startOfDay(calendar2.getTime()).getTime()));
                calendar2.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    // Marks the tapped day as user-selected and fills in or renumbers the period around it.
    public final void applySelection(int position) {
        long laterMillis;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayMillis(position));
        Calendar calendar2 = (Calendar) calendar.clone();
        Calendar calendar3 = (Calendar) calendar.clone();
        Calendar calendar4 = (Calendar) calendar.clone();
        long j = 0;
        int i = 0;
        // The branch below depends on three probes, all counted in days: periodLength before the
        // tap, periodLength after it, and twice that after it. Example: tapping the 10th with
        // length 5 probes the 5th, the 15th and the 20th. Calendar.add rolls these across month
        // ends.
        int periodLength = sharedPrefs.getPeriodLength();
        calendar2.add(5, -periodLength);
        long timeInMillis = calendar2.getTimeInMillis();
        calendar3.add(5, periodLength);
        laterMillis = calendar3.getTimeInMillis();
        calendar4.add(5, periodLength * 2);
        long timeInMillis2 = calendar4.getTimeInMillis();
        // Both the earlier and the later probe are marked, so the tap lands inside or between
        // marked runs, or the tapped day is marked itself. A day that is already marked is
        // system-selected, because the click only routes here in that case. It is just promoted
        // to user-selected.
        if ((editedPeriods.containsKey(Long.valueOf(timeInMillis)) && editedPeriods.containsKey(Long.valueOf(laterMillis)))
                || editedPeriods.containsKey(Long.valueOf(dayMillis(position)))) {
            if (editedPeriods.containsKey(Long.valueOf(dayMillis(position)))) {
                Model_PeriodEdit model_PeriodEdit = editedPeriods.get(dayMillis(position));
                model_PeriodEdit.setUserSelect(true);
                model_PeriodEdit.setSystemSelect(false);
                editedPeriods.put(dayMillis(position), model_PeriodEdit);
                return;
            } else {
                // Merge: the code walks back to the nearest entry numbered 1 (the start of the
                // earlier run), then forward past the run holding the later probe. Everything in
                // between is renumbered from 1. Existing entries keep their flags, the tapped day
                // becomes user-selected and the gaps system-selected. Example: length 5, runs on
                // the 1st–5th and the 13th–17th, tap the 8th. The 1st–17th become days 1–17, the
                // 8th is user-selected, and the 6th, 7th and 9th–12th are system-selected.
                Calendar calendar5 = Calendar.getInstance();
                calendar5.setTime(DateUtils.startOfDay(getItem(position)));
                long dayMillis = 0;
                int periodDay = 0;
                // The backward scan stops only on an entry whose period day is 1, so every run
                // must start at number 1.
                while (periodDay != 1) {
                    calendar5.add(5, -1);
                    if (editedPeriods.containsKey(calendar5.getTimeInMillis())) {
                        periodDay = editedPeriods.get(calendar5.getTimeInMillis()).getPeriodDay();
                        dayMillis = calendar5.getTimeInMillis();
                    }
                }
                calendar5.setTime(new Date(laterMillis));
                long timeInMillis3 = 0;
                // timeInMillis3 ends as the day after the later run, which is the exclusive bound
                // of the fill loop below.
                while (editedPeriods.get(Long.valueOf(calendar5.getTimeInMillis())) != null) {
                    calendar5.add(5, 1);
                    timeInMillis3 = calendar5.getTimeInMillis();
                }
                calendar5.setTime(new Date(dayMillis));
                int i2 = 1;
                while (calendar5.getTimeInMillis() != timeInMillis3) {
                    Model_PeriodEdit model_PeriodEdit2 = new Model_PeriodEdit();
                    if (editedPeriods.containsKey(Long.valueOf(calendar5.getTimeInMillis()))) {
                        model_PeriodEdit2 = editedPeriods.get(calendar5.getTimeInMillis());
                    } else if (dayMillis(position) == calendar5.getTimeInMillis()) {
                        model_PeriodEdit2.setSystemSelect(false);
                        model_PeriodEdit2.setUserSelect(true);
                    } else {
                        model_PeriodEdit2.setSystemSelect(true);
                        model_PeriodEdit2.setUserSelect(false);
                    }
                    model_PeriodEdit2.setPeriodDay(i2);
                    editedPeriods.put(calendar5.getTimeInMillis(), model_PeriodEdit2);
                    calendar5.add(5, 1);
                    i2++;
                }
                // calendar5 now sits on that exclusive end. If its month differs from the tapped
                // day's month, full refresh is turned off.
                if (calendar.get(Calendar.MONTH) != calendar5.get(Calendar.MONTH)) {
                    needsFullRefresh = false;
                    return;
                }
                return;
            }
        } else if (editedPeriods.containsKey(Long.valueOf(timeInMillis))) {
            // Extend: only the earlier probe is marked, so the run before the tap is stretched up
            // to the tap. After walking back to the run start j, the loop fills i3 + 1 days from j
            // with new models. These copy only the select flags of existing entries, gaps become
            // system-selected and the last filled day user-selected. Example: run on the 1st–5th,
            // tap the 8th, daysBetween gives 7. The 1st–8th become days 1–8, with the 6th and 7th
            // system-selected. This branch leaves needsFullRefresh unchanged.
            Calendar calendar6 = Calendar.getInstance();
            calendar6.setTime(DateUtils.startOfDay(getItem(position)));
            int periodDay2 = 0;
            while (periodDay2 != 1) {
                calendar6.add(5, -1);
                if (editedPeriods.containsKey(calendar6.getTimeInMillis())) {
                    periodDay2 = editedPeriods.get(calendar6.getTimeInMillis()).getPeriodDay();
                    j = calendar6.getTimeInMillis();
                }
            }
            int i3 = DateUtils.daysBetween(dayMillis(position), j);
            int i4 = 1;
            int i5 = 0;
            while (i5 <= i3) {
                Model_PeriodEdit model_PeriodEdit3 = new Model_PeriodEdit();
                if (i5 == i3) {
                    model_PeriodEdit3.setSystemSelect(false);
                    model_PeriodEdit3.setUserSelect(true);
                } else if (!editedPeriods.containsKey(calendar6.getTimeInMillis())) {
                    model_PeriodEdit3.setSystemSelect(true);
                    model_PeriodEdit3.setUserSelect(false);
                } else if (editedPeriods.get(calendar6.getTimeInMillis()).isSystemSelect()) {
                    model_PeriodEdit3.setUserSelect(false);
                    model_PeriodEdit3.setSystemSelect(true);
                } else {
                    model_PeriodEdit3.setUserSelect(true);
                    model_PeriodEdit3.setSystemSelect(false);
                }
                model_PeriodEdit3.setPeriodDay(i4);
                editedPeriods.put(calendar6.getTimeInMillis(), model_PeriodEdit3);
                calendar6.add(5, 1);
                i5++;
                i4++;
            }
            return;
        } else if (!editedPeriods.containsKey(Long.valueOf(timeInMillis2)) && !editedPeriods.containsKey(Long.valueOf(laterMillis))) {
            // New run: neither the tapped day nor any probe is marked, so periodLength
            // user-selected days are laid down from the tap and numbered from 1. Example: length 5
            // and a tap on the 10th gives the 10th–14th as days 1–5.
            while (i < periodLength) {
                Model_PeriodEdit model_PeriodEdit4 = new Model_PeriodEdit();
                model_PeriodEdit4.setUserSelect(true);
                model_PeriodEdit4.setSystemSelect(false);
                model_PeriodEdit4.setPeriodDay(i + 1);
                editedPeriods.put(calendar.getTimeInMillis(), model_PeriodEdit4);
                calendar.add(5, 1);
                i++;
            }
            // A run that ends in another month repaints the other months through changeListener.
            calendar.add(5, -1);
            if (calendar.get(Calendar.MONTH) == displayedMonth.get(Calendar.MONTH)) {
                return;
            }
        } else {
            // A marked day lies periodLength or 2 × periodLength ahead. Days are filled forward
            // until the first entry: the first periodLength are user-selected and the rest
            // system-selected. The following run then continues the numbering. Example: length 5
            // with the next entry 7 days ahead fills days 1 to 7, and the run after it starts at 8.
            Calendar calendar7 = Calendar.getInstance();
            calendar7.setTime(DateUtils.startOfDay(getItem(position)));
            int periodDay = 1;
            while (this.editedPeriods.get(calendar7.getTimeInMillis()) == null) {
                Model_PeriodEdit model_PeriodEdit5 = new Model_PeriodEdit();
                if (periodDay <= periodLength) {
                    model_PeriodEdit5.setUserSelect(true);
                    model_PeriodEdit5.setSystemSelect(false);
                } else {
                    model_PeriodEdit5.setUserSelect(false);
                    model_PeriodEdit5.setSystemSelect(true);
                }
                model_PeriodEdit5.setPeriodDay(periodDay);
                editedPeriods.put(calendar7.getTimeInMillis(), model_PeriodEdit5);
                calendar7.add(5, 1);
                periodDay++;
            }
            while (this.editedPeriods.get(calendar7.getTimeInMillis()) != null) {
                Model_PeriodEdit model_PeriodEdit7 = editedPeriods.get(calendar7.getTimeInMillis());
                model_PeriodEdit7.setPeriodDay(periodDay);
                editedPeriods.put(calendar7.getTimeInMillis(), model_PeriodEdit7);
                calendar7.add(5, 1);
                periodDay++;
            }
            // calendar7 is the first unmarked day after the following run. If its month differs
            // from the tap's month, control falls through and clears needsFullRefresh.
            if (calendar.get(Calendar.MONTH) == calendar7.get(Calendar.MONTH)) {
                return;
            }
        }
        needsFullRefresh = false;
    }

    /**
     * Start-of-day millis of the cell's date, which is the key format of editedPeriods. Both the
     * writes and the reads of the tapped day go through this method, so their keys match.
     */
    public final long dayMillis(int position) {
        return DateUtils.startOfDay(getItem(position)).getTime();
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        final Calendar calendar = Calendar.getInstance();
        final long dayMillis = dayMillis(position);
        calendar.setTimeInMillis(dayMillis);
        View inflate = convertView == null ? inflater.inflate(R.layout.item_edit_period_calendar, parent, false) : convertView;
        dateText = inflate.findViewById(R.id.dateTv);
        dataLayout = inflate.findViewById(R.id.dataLayout);
        TextView textView = inflate.findViewById(R.id.cycleTv);
        ImageView imageView = inflate.findViewById(R.id.iconCheck);
        View findViewById = inflate.findViewById(R.id.parent_layout);
        // A recycled convertView keeps its old state, so the typeface, colours, icon and texts are
        // reset here before the marked-day styling is applied.
        dateText.setTypeface(null, Typeface.BOLD);
        textView.setTextColor(Color.parseColor("#FF000000"));
        dateText.setTextColor(Color.parseColor("#FF000000"));
        // 8 is View.GONE and 0 is View.VISIBLE. The icon is hidden by default and shown only for
        // days of the displayed month.
        imageView.setVisibility(8);
        if (displayedMonth.get(Calendar.MONTH) != calendar.get(Calendar.MONTH)) {
            dateText.setTextColor(Color.parseColor("#E0E0E0"));
            dateText.setText("");
            textView.setText("");
        } else {
            dateText.setText(String.valueOf(calendar.get(5)));
            textView.setText("");
            imageView.setVisibility(0);
        }
        findViewById.setBackground(null);
        // Today gets its background only inside the displayed month, and a marked entry below
        // replaces it.
        if (DateUtils.startOfDay(new Date()).getTime() == dayMillis && displayedMonth.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
            imageView.setImageResource(R.drawable.calendar_today_background);
        }
        // Marked days show their period-day number. User-selected days use btn2 with pink text,
        // and system-selected days use btn1 with black text.
        if (this.editedPeriods.containsKey(dayMillis) && displayedMonth.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
            if (this.editedPeriods.get(dayMillis).isUserSelect()) {
                imageView.setImageResource(R.drawable.btn2);
                dateText.setTextColor(Color.parseColor("#FF4192"));
            } else {
                imageView.setImageResource(R.drawable.btn1);
                dateText.setTextColor(Color.parseColor("#FF000000"));
            }
            textView.setVisibility(0);
            textView.setText("" + this.editedPeriods.get(Long.valueOf(dayMillis)).getPeriodDay());
        } else {
            // Today keeps its marker from above.
            if (DateUtils.startOfDay(new Date()).getTime() != dayMillis) {
                imageView.setImageResource(R.drawable.btn1);
            }
            textView.setVisibility(8);
        }
        // The listener captures this bind's position and dayMillis, so a recycled cell gets a new
        // listener each time it is bound.
        dataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PeriodEditAdapter.this.editedPeriods.containsKey(dayMillis) || PeriodEditAdapter.this.editedPeriods.get(dayMillis).isSystemSelect()) {
                    PeriodEditAdapter.this.applySelection(position);
                } else {
                    PeriodEditAdapter.this.unselectOneDate(position);
                }
                // After the edit the grid is redrawn by notifyDataSetChanged while
                // needsFullRefresh is true, and by changeListener otherwise.
                if (PeriodEditAdapter.this.needsFullRefresh) {
                    PeriodEditAdapter.this.notifyDataSetChanged();
                } else {
                    PeriodEditAdapter.this.changeListener.onDataSetChanged();
                }
            }
        });
        return inflate;
    }

    public void unselectOneDate(int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dayMillis(position));
        // A user-selected day is cleared according to its neighbours. calendar3 computes the day
        // before and the day after, and is left on the day after.
        Calendar calendar3 = (Calendar) calendar.clone();
        calendar3.setTimeInMillis(dayMillis(position));
        calendar3.add(Calendar.DAY_OF_MONTH, -1);
        long timeInMillis = calendar3.getTimeInMillis();
        calendar3.add(Calendar.DAY_OF_MONTH, 2);
        long timeInMillis2 = calendar3.getTimeInMillis();
        // Both neighbours are marked, so the day stays in the run with its numbering and only
        // turns from user-selected to system-selected.
        if (this.editedPeriods.containsKey(Long.valueOf(timeInMillis)) && this.editedPeriods.containsKey(Long.valueOf(timeInMillis2))) {
            Model_PeriodEdit model_PeriodEdit = this.editedPeriods.get(dayMillis(position));
            model_PeriodEdit.setUserSelect(false);
            model_PeriodEdit.setSystemSelect(true);
            this.editedPeriods.put(dayMillis(position), model_PeriodEdit);
        } else if (this.editedPeriods.containsKey(Long.valueOf(timeInMillis))) {
            // Only the previous day is marked, so the tap ends a run. The day is removed, then the
            // scan moves back removing system-selected days until it meets a user-selected day or
            // a gap. Example: 1st–5th user-selected, 6th and 7th system-selected, tap the 8th. The
            // 8th, 7th and 6th are removed and the run ends at the 5th.
            calendar3.setTimeInMillis(dayMillis(position));
            if (this.editedPeriods.get(calendar3.getTimeInMillis()) != null) {
                do {
                    this.editedPeriods.remove(Long.valueOf(calendar3.getTimeInMillis()));
                    calendar3.add(Calendar.DAY_OF_MONTH, -1);
                } while (this.editedPeriods.get(calendar3.getTimeInMillis()) != null
                        && !this.editedPeriods.get(calendar3.getTimeInMillis()).isUserSelect());
            }
        } else if (this.editedPeriods.containsKey(Long.valueOf(timeInMillis2))) {
            // Only the next day is marked, so the tap starts a run. The day is removed and the
            // rest of the run, starting the day after, is renumbered from 1. Example: for a run on
            // the 1st–5th, tapping the 1st makes the 2nd–5th days 1–4.
            this.editedPeriods.remove(Long.valueOf(dayMillis(position)));
            int i = 1;
            while (this.editedPeriods.get(calendar3.getTimeInMillis()) != null) {
                Model_PeriodEdit model_PeriodEdit2 = this.editedPeriods.get(calendar3.getTimeInMillis());
                model_PeriodEdit2.setPeriodDay(i);
                this.editedPeriods.put(calendar3.getTimeInMillis(), model_PeriodEdit2);
                calendar3.add(5, 1);
                i++;
            }
        } else {
            // Neither neighbour is marked, so only the day itself is removed.
            this.editedPeriods.remove(Long.valueOf(dayMillis(position)));
        }
        // calendar3 now rests on one of three days: the day after the tap, the first day the
        // backward scan kept, or the first unmarked day after a renumbered run. If its month
        // differs from the tap's month, full refresh is turned off.
        if (calendar3.get(Calendar.MONTH) != calendar.get(Calendar.MONTH)) {
            this.needsFullRefresh = false;
        }
    }
}
