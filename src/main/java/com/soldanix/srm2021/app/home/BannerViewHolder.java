/*
 * Shows one banner as a cross-fading image in the ivCover view of the item_image_pager layout;
 * adapters build holders through the shared factory and call bind for each row.
 */
package com.soldanix.srm2021.app.home;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.base.BaseViewHolder;
import com.soldanix.srm2021.data.model.article.Banner;

public final class BannerViewHolder extends BaseViewHolder {

    public static final BannerViewHolderFactory factory = new BannerViewHolderFactory();

    public BannerViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(Banner item) {
        // Only the first image is loaded. An empty images list loads nothing, so the placeholder
        // shows.
        RequestBuilder<Drawable> request = Glide.with(this.itemView)
                .load(item.getImages().isEmpty() ? null : item.getImages().get(0));
        // The 400 ms cross-fade runs when the image arrives, and the placeholder drawable fills
        // the view until then.
        request
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .placeholder(R.drawable.img_placeholder)
                .into((ImageView) this.itemView.findViewById(R.id.ivCover));
    }


    /**
     * Its constructor is private, so the static factory field is its only instance.
     */
    public static final class BannerViewHolderFactory {

        public final BannerViewHolder create(ViewGroup parent) {
            // Inflating against the parent gives the row the parent's layout params, while false
            // leaves attaching to the RecyclerView.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_image_pager, parent, false);

            return new BannerViewHolder(view);
        }

        private BannerViewHolderFactory() {
        }

    }
}
