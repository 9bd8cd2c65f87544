/*
 * An editable period grid in the same calendar layout. setCal stores the given Calendar, runs
 * PeriodLoadTask on the calling thread over a clone of it to fill a list, and gives that list, the
 * Calendar and the current DataSetChangeListener to a new PeriodEditAdapter. The grid stays empty
 * until setCal is called.
 */
package com.dalnolor.healthcare.womancalendar.Calender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dalnolor.healthcare.womancalendar.R;
import com.dalnolor.healthcare.womancalendar.PeriodEditAdapter;
import com.dalnolor.healthcare.womancalendar.DataSetChangeListener;
import com.dalnolor.healthcare.womancalendar.PeriodLoadTask;

import java.util.ArrayList;
import java.util.Calendar;

public class View_EditPeriods extends LinearLayout{

    public GridView gridView;
    public Calendar calendar;
    public DataSetChangeListener dataSetChangeListener;

    public View_EditPeriods(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.my_calendar, this);

        calendar = Calendar.getInstance();
        gridView = (GridView)findViewById(R.id.calendar_grid);
    }

    public void setCal(Calendar calendar){
        this.calendar = calendar;
        ArrayList data = new ArrayList<>();
        Calendar calendar1 = (Calendar)this.calendar.clone();
        new PeriodLoadTask(calendar1,data).run();

        // The listener is passed in now, so setOnDataSetChange must come before setCal to reach
        // this adapter.
        gridView.setAdapter(new PeriodEditAdapter(getContext(), data, this.calendar, dataSetChangeListener));
    }

    public void setOnDataSetChange(DataSetChangeListener listener){
        dataSetChangeListener = listener;
    }
}
