/*
 * Shows an article's sections as a list, binding each Section to a SectionViewHolder built by that
 * class's companion; setItems replaces the whole list.
 */
package com.soldanix.srm2021.app.features.article.details;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldanix.srm2021.data.model.article.Section;

import java.util.ArrayList;
import java.util.List;

public final class SectionAdapter extends RecyclerView.Adapter<SectionViewHolder> {
    private final ArrayList<Section> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // Every position is its own view type
    @Override
    public int getItemViewType(int position) {
        // Holders are therefore only recycled for the same position, and onCreateViewHolder
        // ignores the type.
        return position;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return SectionViewHolder.COMPANION.create(viewGroup);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder sectionViewHolder, int position) {
        Object object = this.items.get(position);
        sectionViewHolder.bind((Section)object);
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list are
     * not seen until setItems is called again.
     */
    public final void setItems(List<Section> list) {
        this.items.clear();
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }
}
