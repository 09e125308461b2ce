/*
 * RecyclerView adapter that lists TagItems as SelectedTagViewHolder rows, each with its own remove
 * icon; its contents change only through setItems.
 */
package com.soldanix.srm2021.app.search.filter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldanix.srm2021.data.model.search.TagItem;

import java.util.ArrayList;
import java.util.List;

public final class TagItemAdapter extends RecyclerView.Adapter<SelectedTagViewHolder> {
    private final ArrayList<TagItem> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(SelectedTagViewHolder selectedTagViewHolder, int position) {
        TagItem tagItem = this.items.get(position);
        selectedTagViewHolder.bind(tagItem);
    }

    @Override
    public SelectedTagViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored: the type of every position inflates the same selected-tag row.
        return SelectedTagViewHolder.factory.create(viewGroup);
    }

    // Every position gets its own view type
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Replaces the contents with the given list's elements and refreshes all rows; an empty list
     * leaves zero rows.
     */
    public final void setItems(List<TagItem> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }
}
