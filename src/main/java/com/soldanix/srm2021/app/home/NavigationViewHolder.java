/*
 * Shows a navigation entry's name and icon and, when the row is tapped, posts a NavigationEvent
 * with the entry's id on the shared RxBus; rows are built by the static factory.
 */
package com.soldanix.srm2021.app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.base.BaseViewHolder;
import com.soldanix.srm2021.data.model.event.Navigation;
import com.soldanix.srm2021.data.model.event.NavigationEvent;
import com.soldanix.srm2021.utils.RxBus;

public final class NavigationViewHolder extends BaseViewHolder {

    public static final NavigationViewHolderFactory factory = new NavigationViewHolderFactory();

    public final void bind(final Navigation item){
        ((TextView) itemView.findViewById(R.id.tv)).setText(itemView.getContext().getString(item.getName()));
        Glide.with(itemView).load(item.getIcon())
                .into((ImageView) itemView.findViewById(R.id.ivCover));

        // The listener is replaced on every bind, so a recycled row posts the id of the entry it
        // now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                RxBus.INSTANCE.get().post(new NavigationEvent(item.getId()));
            }
        });
    }

    public NavigationViewHolder(View itemView) {
        super(itemView);
    }

    public static final class NavigationViewHolderFactory {

        public final NavigationViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_navigation, parent, false);

            return new NavigationViewHolder(view);
        }

        /**
         * Private, so the static factory field is the only instance.
         */
        private NavigationViewHolderFactory() {
        }

    }
}
