/*
 * A horizontal strip of day cells held in a single LinearLayout row. buildRange turns two date
 * strings into a list of days. setupCalendar draws one tappable cell per day, highlights the day
 * stored in AppSettings and scrolls to the end. A tap goes to selectDate, which highlights the
 * day, scrolls to it and notifies the listener. markCell keeps at most one cell highlighted
 * through selectedCell.
 */
package com.dalnolor.healthcare.womancalendar.Android_View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalnolor.healthcare.womancalendar.AppSettings;
import com.dalnolor.healthcare.womancalendar.OnDateChangedListener;
import com.dalnolor.healthcare.womancalendar.R;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The day log's horizontal day strip: one cell (weekday and day number) per day of dateRange,
 * scrolled to its last day. A tap selects the day and tells dateListener.
 */
public class AdapterHorizanatalCal extends HorizontalScrollView {
    /**
     * Set only by setupCalendar and called by selectDate without a null check, so setupCalendar
     * must run before any tap.
     */
    public OnDateChangedListener dateListener;
    /**
     * Must be set before buildRange, which parses both strings with it.
     */
    public SimpleDateFormat dateFormat;
    public Date startDate;
    public Date endDate;
    public String[] monthNames = new DateFormatSymbols().getMonths();
    public TextView monthTitle;
    public ArrayList<Date> dateRange;
    public final LinearLayout dayRow;
    public TextView selectedCell;

    public AdapterHorizanatalCal(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A HorizontalScrollView accepts only one direct child, so every cell goes into this row.
        this.dayRow = new LinearLayout(context);
        addView(this.dayRow);
    }

    /**
     * Every day from the earlier date to the later one, both included, each at local midnight.
     * Both strings are in dateFormat.
     */
    public ArrayList<Date> buildRange(String earlier, String later) {
        // The list holds dates from earlier to later, inclusive. For example, "1st" to "3rd" gives
        // three dates, equal strings give one, and an earlier date after the later one gives an
        // empty list.
        ArrayList<Date> dates = new ArrayList<>();
        try {
            Calendar calendar = Calendar.getInstance();
            // Each list entry keeps the time of day parsed from earlier, advanced one day per
            // step.
            calendar.setTime(this.dateFormat.parse(earlier));
            Date last = this.dateFormat.parse(later);
            while (!calendar.getTime().after(last)) {
                dates.add(calendar.getTime());
                // Calendar.add rolls across month and year ends, so 31 January is followed by 1
                // February.
                calendar.add(Calendar.DATE, 1);
            }
        } catch (ParseException e) {
            // A parse failure is only printed, and the dates gathered so far are returned; if the
            // first parse fails, the list is empty.
            e.printStackTrace();
        }
        return dates;
    }

    /**
     * Builds the cells and marks the saved day. The listener is not called here.
     */
    public void setupCalendar(ArrayList<Date> dates, OnDateChangedListener listener) {
        this.dateListener = listener;
        // Clears old cells so repeated calls do not stack rows.
        this.dayRow.removeAllViews();
        // The pattern puts the short weekday and the two-digit day number on two lines of one
        // cell.
        SimpleDateFormat cellFormat = new SimpleDateFormat("EEE\ndd", Locale.getDefault());
        // Converts 12 density-independent pixels to pixels, so a density of 2.0 gives 24.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (final Date date : dates) {
            TextView cell = new TextView(getContext());
            cell.setText(cellFormat.format(date));
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(padding, padding, padding, padding);
            // The tag holds the Date so that selectDate can find this cell by equality.
            cell.setTag(date);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectDate(date);
                }
            });
            this.dayRow.addView(cell);
            // Date.equals compares exact milliseconds, so midnight and noon of the same day do not
            // match and nothing is highlighted.
            if (date.equals(AppSettings.getInstance().getSelectedDate())) {
                markCell(cell);
            }
        }
        // Posted so the scroll runs after the new cells are laid out, and fullScroll then reaches
        // the last day.
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(FOCUS_RIGHT);
            }
        });
    }

    /**
     * Marks the day's cell, scrolls to it and tells dateListener.
     */
    public void selectDate(Date date) {
        // Every cell is checked. If none matches, nothing is highlighted, but the listener below
        // is still called.
        for (int i = 0; i < this.dayRow.getChildCount(); i++) {
            TextView cell = (TextView) this.dayRow.getChildAt(i);
            if (date.equals(cell.getTag())) {
                markCell(cell);
                smoothScrollTo(cell.getLeft(), 0);
            }
        }
        this.dateListener.onDateChanged(date);
    }

    public void markCell(TextView cell) {
        // Removes the previous highlight first, so only one cell is ever marked.
        if (this.selectedCell != null) {
            this.selectedCell.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        }
        cell.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_app_color));
        this.selectedCell = cell;
    }
}
