/*
 * Holds one alert row; the Factory inflates the row layout and bind fills its title, body and date
 * text views from an Alert.
 */
package com.soldanix.srm2021.app.alert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.base.BaseViewHolder;
import com.soldanix.srm2021.data.model.alert.Alert;

import com.soldanix.srm2021.ViewIds;

public final class AlertViewHolder extends BaseViewHolder {
    public static final Factory FACTORY = new Factory();

    public AlertViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Finds each TextView by id on every bind and sets the title, description and creation time as
     * given, without formatting.
     */
    public final void bind(Alert item) {
        TextView textView = (TextView) this.itemView.findViewById(ViewIds.tvTitle);
        textView.setText(item.getTitle());
        TextView textView2 = (TextView) this.itemView.findViewById(ViewIds.tvBody);
        textView2.setText(item.getDescription());
        TextView textView3 = (TextView) this.itemView.findViewById(ViewIds.tvDate);
        textView3.setText(item.getCreated_at());
    }

    public static final class Factory {
        private Factory() {
        }

        public final AlertViewHolder create(ViewGroup parent) {
            // Inflated with the parent for layout parameters but not attached, because
            // RecyclerView adds the row itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alert, parent, false);
            return new AlertViewHolder(v);
        }
    }
}
