/*
 * Renders one article row and opens its details on tap. The Factory inflates the row layout. bind
 * fills in the title, release date and cover image each time RecyclerView uses the holder for an
 * article.
 */
package com.soldanix.srm2021.app.article;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.base.BaseViewHolder;
import com.soldanix.srm2021.app.features.article.details.ArticleDetailsActivity;
import com.soldanix.srm2021.data.model.article.Article;

import com.soldanix.srm2021.ViewIds;

public final class ArticleViewHolder extends BaseViewHolder {

    public static final Factory factory = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public final ArticleViewHolder create(ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article, parent, false);
            return new ArticleViewHolder(view);
        }
    }

    public ArticleViewHolder(View itemView) {
        super(itemView);
    }

    public final void bind(final Article item) {
        View itemView = this.itemView;
        TextView textView = (TextView) itemView.findViewById(ViewIds.tvGuide);
        textView.setText(item.getTitle());

        itemView = this.itemView;
        textView = (TextView) itemView.findViewById(ViewIds.tvDate);
        textView.setText(item.getRelease_date());
        // The cover is center-cropped and fades in over 400 ms, with a placeholder drawable shown
        // until it loads; Glide ties the request to the lifecycle of the view's host.
        RequestBuilder<Drawable> apply =
                Glide
                        .with(this.itemView)
                        .load(item.getCover())  // image
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade(400))
                        .placeholder(com.soldanix.srm2021.R.drawable.img_placeholder);


        View itemView3 = this.itemView;
        ImageView imageView = (ImageView) itemView3.findViewById(ViewIds.ivCover);
        // into replaces any earlier request on this ImageView, so a recycled row doesn't end up
        // with a previous article's cover.
        apply.into(imageView);
        // A new listener is set on every bind, so a recycled row always opens the article it
        // currently shows.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Context context = ArticleViewHolder.this.itemView.getContext();
                ArticleDetailsActivity.Companion.start(context, item.getId());
            }
        });
    }
}
