/*
 * Shows one category's symptom items as icon-and-name cells, with the background bg_app_color when
 * the item is selected and transparent otherwise. The adapter works on the list it was handed, not
 * on a copy. A tap therefore changes the caller's Model_Sub_Category objects: it flips the
 * selected flag, asks for a rebind of that position so the colour follows, then passes the item to
 * the SymptomClickListener.
 */
package com.dalnolor.healthcare.womancalendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnolor.healthcare.womancalendar.All_Models.Model_Sub_Category;

import java.util.ArrayList;

/**
 * One category's symptom cells. A tap flips the item's selected flag in the day log's own list,
 * rebinds the cell and tells the listener, which saves or removes it.
 */
public final class SubcategoryAdapter extends RecyclerView.Adapter<SubcategoryAdapter.SubcategoryHolder> {

    public final Context context;
    /**
     * The same list object the caller holds, so selection changes made here show in it too.
     */
    public final ArrayList<Model_Sub_Category> items;
    public final SymptomClickListener listener;

    public SubcategoryAdapter(Context context, ArrayList<Model_Sub_Category> items, SymptomClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final SubcategoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SubcategoryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sub_category, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(final SubcategoryHolder holder, int position) {
        final Model_Sub_Category item = this.items.get(position);
        holder.iconImage.setImageResource(item.getIcon());
        holder.nameText.setText(item.getName());
        holder.itemView.setBackgroundColor(ContextCompat.getColor(this.context, item.isSelected() ? R.color.bg_app_color : R.color.transparent));
        // A new listener is set on every bind and captures this bind's item, so a recycled holder
        // acts on the item it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setSelected(!item.isSelected());
                // The position is read when the tap happens rather than taken from the bind-time
                // argument, which may be out of date by then.
                notifyItemChanged(holder.getAdapterPosition());
                listener.onSymptomClick(item);
            }
        });
    }

    public static final class SubcategoryHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public TextView nameText;

        public SubcategoryHolder(View view) {
            super(view);
            this.iconImage = (ImageView) view.findViewById(R.id.subIconIv);
            this.nameText = (TextView) view.findViewById(R.id.subNameTv);
        }
    }
}
