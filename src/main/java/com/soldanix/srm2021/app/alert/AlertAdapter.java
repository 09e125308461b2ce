/*
 * Holds the alerts shown in the RecyclerView and binds each one into a holder made by
 * AlertViewHolder's factory; setItems replaces the whole list at once.
 */
package com.soldanix.srm2021.app.alert;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldanix.srm2021.data.model.alert.Alert;

import java.util.ArrayList;
import java.util.List;

public final class AlertAdapter extends RecyclerView.Adapter<AlertViewHolder> {
    private final ArrayList<Alert> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(AlertViewHolder holder, int position) {
        Alert alert = this.items.get(position);
        holder.bind(alert);
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return AlertViewHolder.FACTORY.create(parent);
    }

    /**
     * Copies the references into the owned list, so later changes to the caller's list are not
     * shown, then redraws every row.
     */
    public final void setItems(List<Alert> list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The position is the view type; onCreateViewHolder ignores it, so each row uses one
        // layout.
        return position;
    }
}
