/*
 * Fills one section row: it always sets the description text, and it shows an image card only when
 * the section has a non-empty image URL. Rows are inflated from item_section by the companion's
 * create, and bind looks its views up through itemView on every call.
 */
package com.soldanix.srm2021.app.features.article.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.base.BaseViewHolder;
import com.soldanix.srm2021.data.model.article.Section;
import com.soldanix.srm2021.ViewIds;

public final class SectionViewHolder extends BaseViewHolder {

    public final static SectionViewHolder.Companion COMPANION = new SectionViewHolder.Companion();

    public final void bind(Section item) {

        TextView textView = (TextView) itemView.findViewById(ViewIds.tv);
        textView.setText(item.getDescription());

        // A null or an empty image both hide the card; visibility is set in both branches, so a
        // rebound holder never keeps the previous section's card state.
        if (item.getImage() == null || item.getImage().length() == 0) {
            CardView cardView = (CardView) itemView.findViewById(ViewIds.cv);
            cardView.setVisibility(View.GONE);
        } else {
            CardView cardView = (CardView) itemView.findViewById(ViewIds.cv);
            cardView.setVisibility(View.VISIBLE);

            // Glide ties the request to itemView and loads into iv with a 400 ms cross-fade and a
            // placeholder.
            RequestBuilder request = Glide.with(itemView).load(item.getImage());
            request.transition(DrawableTransitionOptions.withCrossFade(400));

            RequestBuilder imgRequest = (RequestBuilder) request.placeholder(R.drawable.img_placeholder);
            imgRequest.into((ImageView) itemView.findViewById(ViewIds.iv));
        }
    }

    public SectionViewHolder(View itemView) {
        super(itemView);
    }

    public static final class Companion {

        public final SectionViewHolder create(ViewGroup parent) {
            // attachToRoot is false because the RecyclerView adds the row itself; the parent is
            // still passed so the row's layout parameters are resolved.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section, parent, false);
            return new SectionViewHolder(view);
        }

        private Companion() {
        }
    }
}
