/*
 * Builds the month grid in code rather than from a layout and keeps it in a public field. Other
 * code, such as DateUtils.scheduleCycleUpdate, checks that field for null before redrawing the
 * grid.
 */
package com.dalnolor.healthcare.womancalendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalnolor.healthcare.womancalendar.Calender.View_CustomCalendar;

import java.util.Calendar;

/**
 * Hosts the month grid of CalenderAct. customCalendar is null until the view exists.
 */
public class CalendarFragment extends Fragment {
    public View_CustomCalendar customCalendar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new grid is made each time the view is created. The attribute set is null because no
        // XML is inflated.
        customCalendar = new View_CustomCalendar(getContext(), null);
        // The grid is given the current instant, so it starts from now.
        customCalendar.setCal(Calendar.getInstance());
        return customCalendar;
    }
}
