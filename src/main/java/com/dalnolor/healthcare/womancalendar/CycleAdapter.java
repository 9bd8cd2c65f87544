/*
 * Binds a list of symptom models to rows inflated from item_cycle_symptom, each with the model's
 * icon resource and name. The mode passed at construction decides for every row whether the name
 * is hidden. The list is held, not copied, so later changes to it show only after a notify call on
 * the adapter.
 */
package com.dalnolor.healthcare.womancalendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnolor.healthcare.womancalendar.All_Models.Model_Sub_Category;

import java.util.ArrayList;

/**
 * A day's stored symptoms, one icon each: mode 0 is the home screen's compact row, mode 1 (the
 * calendar's day details) also shows each name.
 */
public final class CycleAdapter extends RecyclerView.Adapter<CycleAdapter.CycleHolder> {

    public ArrayList<Model_Sub_Category> items;
    public int mode;

    public CycleAdapter(ArrayList<Model_Sub_Category> items, int mode) {
        this.items = items;
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(CycleHolder holder, int position) {
        Model_Sub_Category item = this.items.get(position);
        holder.iconIv.setImageResource(item.getIcon());
        holder.nameTv.setText(item.getName());
        // Visibility is set both ways on every bind, because a recycled holder keeps the state of
        // its last row. Any mode other than 0 shows the name.
        holder.nameTv.setVisibility(this.mode == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final CycleHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed so the row's layout params are read from it. attachToRoot is false
        // because RecyclerView adds the row itself.
        return new CycleHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cycle_symptom, viewGroup, false));
    }

    public static final class CycleHolder extends RecyclerView.ViewHolder {
        public ImageView iconIv;
        public TextView nameTv;

        /**
         * Looks up both views once per holder, so binding does no findViewById.
         */
        public CycleHolder(View view) {
            super(view);
            this.iconIv = (ImageView) view.findViewById(R.id.symptomIconIv);
            this.nameTv = (TextView) view.findViewById(R.id.symptomNameTv);
        }
    }
}
