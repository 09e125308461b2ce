/*
 * RecyclerView adapter with one CategoryViewHolder row per TagCategory; its contents are set only
 * through setCategories.
 */
package com.soldanix.srm2021.app.search.filter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldanix.srm2021.data.model.search.TagCategory;

import java.util.ArrayList;
import java.util.List;

public final class TagCategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    private final ArrayList<TagCategory> categories = new ArrayList();

    @Override
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int position) {
        TagCategory tagCategory = this.categories.get(position);
        categoryViewHolder.bind(tagCategory);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, so every distinct type from getItemViewType inflates the same
        // category layout.
        return CategoryViewHolder.factory.create(viewGroup);
    }

    // Every position gets its own view type
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    /**
     * Copies the list's elements into its own list and redraws every row. Later additions or
     * removals in the caller's list show only after another call, while changes to the shared
     * TagCategory objects show at the next rebind.
     */
    public final void setCategories(List<TagCategory> list) {
        this.categories.clear();
        this.categories.addAll(list);
        notifyDataSetChanged();
    }
}
