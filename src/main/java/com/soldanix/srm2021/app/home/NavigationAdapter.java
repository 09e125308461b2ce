/*
 * Lists Navigation entries in a RecyclerView. It creates a NavigationViewHolder per row and binds
 * it to the entry at that position, and setNavigations replaces the list and redraws all rows.
 */
package com.soldanix.srm2021.app.home;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldanix.srm2021.data.model.event.Navigation;

import java.util.ArrayList;
import java.util.List;

public final class NavigationAdapter extends RecyclerView.Adapter<NavigationViewHolder> {
    private final ArrayList<Navigation> navigations = new ArrayList();

    @Override
    public int getItemCount() {
        return this.navigations.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders never move between positions.
        return position;
    }

    @Override
    public void onBindViewHolder(NavigationViewHolder holder, int position) {
        Object item = navigations.get(position);
        holder.bind((Navigation) item);
    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return NavigationViewHolder.factory.create(parent);
    }

    /**
     * The elements are copied into the adapter's own list; a null list throws from addAll.
     */
    public final void setNavigations(List<Navigation> list) {
        this.navigations.clear();
        this.navigations.addAll(list);
        this.notifyDataSetChanged();
    }
}
