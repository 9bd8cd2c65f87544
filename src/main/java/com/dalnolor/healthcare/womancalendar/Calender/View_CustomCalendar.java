/*
 * A month calendar view that inflates the shared calendar layout into itself and keeps one
 * Calendar for the month on show. refreshGrid runs PeriodLoadTask on the calling thread against a
 * clone of that Calendar to fill a fresh date list. It then hands the dates and the live Calendar
 * to a new CalendarAdapter.
 */
package com.dalnolor.healthcare.womancalendar.Calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dalnolor.healthcare.womancalendar.R;
import com.dalnolor.healthcare.womancalendar.CalendarAdapter;
import com.dalnolor.healthcare.womancalendar.PeriodLoadTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class View_CustomCalendar extends LinearLayout {
    public GridView gridView;
    public Calendar calendar;

    public View_CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.my_calendar, this);

        calendar = Calendar.getInstance();
        // The grid stays empty until setCal, showNextMonth or showPreviousMonth calls refreshGrid.
        gridView = (GridView)findViewById(R.id.calendar_grid);

    }

    public void showNextMonth(){
        // Calendar.add rolls the year and clamps the day: January 31 plus one month becomes the
        // last day of February.
        calendar.add(Calendar.MONTH, 1);
        refreshGrid();
    }

    public void showPreviousMonth(){
        calendar.add(Calendar.MONTH, -1);
        refreshGrid();
    }


    public final void refreshGrid(){
        ArrayList<Date> dates = new ArrayList<>();

        new PeriodLoadTask((Calendar)calendar.clone(), dates).run();

        gridView.setAdapter(new CalendarAdapter(getContext(), dates, calendar));
    }

    public void setCal(Calendar calendar){
        // The caller's instance is kept, so later month moves change that object too.
        this.calendar = calendar;
        refreshGrid();
    }

    public Calendar getCal(){
        return calendar;
    }
}
