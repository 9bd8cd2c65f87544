/*
 * Shows a list of months in a RecyclerView: each row holds a View_EditPeriods calendar set to one
 * Calendar from items, plus a title with that month's name and year. The list passed in is kept by
 * reference, not copied. Every row uses view type 0. Any calendar change reported by a row's view,
 * or by an outside caller through onDataSetChanged, rebinds every row.
 */
package com.dalnolor.healthcare.womancalendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnolor.healthcare.womancalendar.Calender.View_EditPeriods;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class MonthListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DataSetChangeListener
{
    public List<Calendar> items;

    public MonthListAdapter(ArrayList<Calendar> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onDataSetChanged() {
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        return new MonthViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_test, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A null entry skips binding, so a recycled holder keeps the month it showed before.
        if (items.get(position) != null) {
            MonthViewHolder monthViewHolder = (MonthViewHolder)holder;
            monthViewHolder.calendarView.setCal(items.get(position));
            // "MMMM yyyy" gives the full month name and a four-digit year in the device's default
            // locale.
            monthViewHolder.monthText.setText(new SimpleDateFormat("MMMM yyyy").format(items.get(position).getTime()));
        }
    }

    public final class MonthViewHolder extends RecyclerView.ViewHolder
    {
        public View_EditPeriods calendarView;
        public TextView monthText;

        public MonthViewHolder(final View view) {
            super(view);

            calendarView = view.findViewById(R.id.calenderView);

            // An edit inside one month's calendar rebinds every row, not just this one.
            calendarView.setOnDataSetChange(new DataSetChangeListener() {
                @Override
                public void onDataSetChanged() {
                    notifyDataSetChanged();
                }
            });
            monthText = view.findViewById(R.id.monthTv);
        }
    }
}
