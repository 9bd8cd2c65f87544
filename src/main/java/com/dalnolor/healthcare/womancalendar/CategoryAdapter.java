/*
 * Adapter that shows a vertical list of symptom categories, each row holding a title and its own
 * nested four-column grid of subcategories. Every bind builds a fresh SubcategoryAdapter for the
 * row's grid and hands it the same click listener. All nested grids share one recycled view pool.
 */
package com.dalnolor.healthcare.womancalendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnolor.healthcare.womancalendar.All_Models.Model_Category;
import com.dalnolor.healthcare.womancalendar.Android_View.View_FastScrolling.RecyclerScrolling;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    public List<Model_Category> categories;

    /**
     * Not used by this adapter directly; each nested SubcategoryAdapter receives it.
     */
    public SymptomClickListener listener;

    // Shared by the nested subcategory lists so their item views can be reused.
    public final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public CategoryAdapter(Context context, List<Model_Category> list, SymptomClickListener symptomClickListener) {
        this.context = context;
        this.categories = list;
        this.listener = symptomClickListener;
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // One row layout serves every category, so a single view type is enough.
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CategoryHolder categoryHolde = (CategoryHolder) holder;
        // A null entry binds nothing, so the holder keeps whatever title and grid an earlier bind
        // gave it.
        if (this.categories.get(position) != null) {
            Model_Category category = this.categories.get(position);
            categoryHolde.nameText.setText(category.getCategoryName());
            // Typed as LinearLayoutManager because GridLayoutManager extends it; 4 sets the column
            // count.
            LinearLayoutManager layoutManager = new GridLayoutManager(categoryHolde.subItemsList.getContext(), 4);
            // Asks for every subcategory to be prefetched when the nested grid first scrolls into
            // view, e.g. 9 subcategories gives a prefetch count of 9.
            layoutManager.setInitialPrefetchItemCount(category.getSubcategoryItemList().size());
            categoryHolde.subItemsList.setLayoutManager(layoutManager);
            categoryHolde.subItemsList.setAdapter(new SubcategoryAdapter(this.context, category.getSubcategoryItemList(), this.listener));
            // Shared pool lets subcategory item views from one row be reused in another row's
            // grid.
            categoryHolde.subItemsList.setRecycledViewPool(this.viewPool);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new CategoryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_symptoms_more, viewGroup, false));
    }

    public final class CategoryHolder extends RecyclerView.ViewHolder {

        public TextView nameText;

        public RecyclerScrolling subItemsList;

        public CategoryHolder(View view) {
            super(view);
            this.nameText = (TextView) view.findViewById(R.id.folderNameTv);
            this.subItemsList = (RecyclerScrolling) view.findViewById(R.id.rv_sub_item);
        }
    }
}
