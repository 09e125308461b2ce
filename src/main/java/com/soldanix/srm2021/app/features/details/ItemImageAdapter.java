/*
 * Feeds a RecyclerView with image URLs. setItems swaps in the whole list and refreshes every row,
 * and getItemCount reports its size. Each bound row has Glide load its URL into the row's
 * ImageView, with a 400 ms cross-fade over the placeholder.
 */
package com.soldanix.srm2021.app.features.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of the item's images, each loaded over the placeholder.
 */
public final class ItemImageAdapter extends RecyclerView.Adapter<ItemImageAdapter.ImageViewHolder> {
    /**
     * setItems copies the caller's elements into this list, so later changes to the caller's list
     * show only after the next setItems.
     */
    private final ArrayList<String> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_details_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // The row's ImageView is looked up by R.id.ivImage on each bind; the holder does not keep
        // it.
        Glide.with(holder.itemView)
                .load(items.get(position))
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .placeholder(R.drawable.img_placeholder)
                .into((ImageView) holder.itemView.findViewById(R.id.ivImage));
    }

    /**
     * Replaces every image with the list's items.
     */
    public final void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        // This redraws every row, even when only a few URLs changed.
        notifyDataSetChanged();
    }

    static final class ImageViewHolder extends BaseViewHolder {
        ImageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
