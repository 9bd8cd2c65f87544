/*
 * Binds the language picker's rows by position. Each row shows flagResIds[position] and the name
 * of the LanguageItem at that position. The row whose position equals the static
 * Language_Activity.selectedIndex gets a visible check and the bg_app_color background. A tap
 * writes its position into that shared static, rebinds every row, then tells the static callback
 * if one is set. languages and flagResIds are matched by index, so flagResIds needs at least as
 * many entries as languages has.
 */
package com.dalnolor.healthcare.womancalendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnolor.healthcare.womancalendar.All_Activity.Language_Activity;

import java.util.ArrayList;

/**
 * Rows of the language picker. A tapped row becomes Language_Activity.selectedIndex, which the
 * Select button applies, and is highlighted.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {
    /**
     * Static, so it is shared by every adapter instance; when it is null, taps still select and
     * highlight but notify nobody.
     */
    public static LanguageAdapterCallback callback;
    public final Context context;
    /**
     * This is a raw list, and onBindViewHolder casts each element to LanguageItem, so any other
     * element type fails at bind time.
     */
    public final ArrayList languages;
    public final int[] flagResIds;

    public interface LanguageAdapterCallback {
        void onLanguageSelected(int position);
    }

    public LanguageAdapter(Context context, ArrayList languages, int[] flagResIds) {
        this.context = context;
        this.languages = languages;
        this.flagResIds = flagResIds;
    }

    @Override
    public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageHolder holder, final int position) {
        holder.flag.setImageResource(flagResIds[position]);
        holder.name.setText(((LanguageItem) languages.get(position)).name);
        // This is checked on every bind, so recycled holders follow the shared index rather than
        // keeping an old highlight.
        boolean selected = position == Language_Activity.selectedIndex;
        // INVISIBLE rather than GONE keeps the check's space in the row.
        holder.check.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setBackgroundResource(selected ? R.color.bg_app_color : R.color.white);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Language_Activity.selectedIndex = position;
                // Every row is rebound, not just the tapped one, so the row that was selected
                // before loses its check and background.
                notifyDataSetChanged();
                if (callback != null) {
                    callback.onLanguageSelected(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static class LanguageHolder extends RecyclerView.ViewHolder {
        public final ImageView flag;
        public final TextView name;
        public final ImageView check;

        public LanguageHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.img_language_flag);
            name = itemView.findViewById(R.id.txt_language_name);
            check = itemView.findViewById(R.id.img_language_check);
        }
    }
}
