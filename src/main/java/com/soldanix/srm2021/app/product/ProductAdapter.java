/*
 * Feeds a RecyclerView from its own list of products: each row's holder comes from
 * ProductViewHolder.factory with the adapter's fixed type, and each position binds the item at
 * that index. addItems appends and replaceItems swaps the whole list, and both then redraw every
 * row.
 */
package com.soldanix.srm2021.app.product;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldanix.srm2021.data.model.product.Product;

import java.util.ArrayList;
import java.util.List;

public final class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    private final String type;

    private final ArrayList<Product> items = new ArrayList<>();

    public ProductAdapter(String type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is never recycled into a different
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ProductViewHolder.factory.create(parent, type);
    }

    public final void addItems(List<Product> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public final void replaceItems(List<Product> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}
