/*
 * Inflates and binds product rows. Factory picks the martyr layout when the type equals "martyr"
 * and the product layout for any other type, and the holder keeps that type. bind() sets the
 * title, loads the first image or a placeholder with a 400 ms cross-fade, and makes a tap open the
 * details screen for the item.
 */
package com.soldanix.srm2021.app.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.base.BaseViewHolder;
import com.soldanix.srm2021.app.features.details.ItemDetailsActivity;
import com.soldanix.srm2021.data.model.product.Product;

import com.soldanix.srm2021.ViewIds;

public final class ProductViewHolder extends BaseViewHolder {

    /**
     * Factory's constructor is private, so other classes, such as ProductAdapter, use this shared
     * instance.
     */
    public static final Factory factory = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public final ProductViewHolder create(ViewGroup parent, String type) {
            // type must be non-null because equals is called on it; inflating with the parent but
            // with attachToRoot false gives the row its layout params and leaves adding it to the
            // RecyclerView.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                type.equals("martyr") ? R.layout.item_martyr : R.layout.item_product,
                parent,
                false
            );
            return new ProductViewHolder(view, type);
        }
    }

    // Type of this holder's list, passed on to the details screen
    private String currentType = "";

    /**
     * Leaves currentType as the empty string, which is then what a tap passes to the details
     * screen.
     */
    public ProductViewHolder(View view) {
        super(view);
    }

    public ProductViewHolder(View view, String type) {
        this(view);
        currentType = type;
    }

    public final void bind(Product item) {
        ((TextView) itemView.findViewById(ViewIds.tvTitle)).setText(item.getName());
        // A null or empty image list loads the placeholder drawable itself; otherwise the first
        // image is loaded, and the placeholder only shows until that image arrives.
        if (item.getImages() == null || item.getImages().isEmpty()) {
            Glide.with(itemView)
                .load(R.drawable.img_placeholder)
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .into((ImageView) itemView.findViewById(ViewIds.ivThumbnail));
        } else {
            Glide.with(itemView)
                .load(item.getImages().get(0))
                .transition(DrawableTransitionOptions.withCrossFade(400))
                .placeholder(R.drawable.img_placeholder)
                .into((ImageView) itemView.findViewById(ViewIds.ivThumbnail));
        }
        // The listener is replaced on every bind, so it holds this item. currentType is the type
        // this holder was created with, so the details screen gets this list's type.
        itemView.setOnClickListener(v ->
            ItemDetailsActivity.launcher.start(
                itemView.getContext(),
                item.getId(),
                currentType
            )
        );
    }
}
