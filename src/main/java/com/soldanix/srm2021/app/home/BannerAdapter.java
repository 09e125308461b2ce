/*
 * Holds banners for a RecyclerView. It makes one BannerViewHolder per row and binds each row to
 * the banner at its position, and setBanners replaces the whole list and redraws every row.
 */
package com.soldanix.srm2021.app.home;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldanix.srm2021.data.model.article.Banner;

import java.util.ArrayList;
import java.util.List;

public final class BannerAdapter extends RecyclerView.Adapter<BannerViewHolder> {
    private final ArrayList<Banner> banners = new ArrayList();

    @Override
    public int getItemCount() {
        return this.banners.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position counts as its own view type, so a holder is never reused at another
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        Object item = banners.get(position);
        holder.bind((Banner) item);
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return BannerViewHolder.factory.create(parent);
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * don't show until the next call; a null list throws from addAll.
     */
    public final void setBanners(List<Banner> list) {
        this.banners.clear();
        this.banners.addAll(list);
        this.notifyDataSetChanged();
    }
}
