/*
 * Row for one selected filter tag: the tag's name in a text view and a remove icon that posts a
 * RemoveFilterEvent for that TagItem on the RxBus. Rows are created through factory.create.
 */
package com.soldanix.srm2021.app.search.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.base.BaseViewHolder;
import com.soldanix.srm2021.data.model.search.TagItem;

public final class SelectedTagViewHolder extends BaseViewHolder {
    public static final Companion factory = new Companion();

    public final void bind(TagItem tagItem) {
        View view = this.itemView;
        TextView textView = (TextView) view.findViewById(R.id.tvSearch);
        textView.setText(tagItem.getName());
        ((ImageView) view.findViewById(R.id.ivRemove)).setOnClickListener(new RemoveFilterClickListener(tagItem));
    }

    public SelectedTagViewHolder(View view) {
        super(view);
    }

    public static final class Companion {
        private Companion() {
        }

        public final SelectedTagViewHolder create(ViewGroup viewGroup) {
            // Inflated against the parent to get its layout params but not attached; the
            // RecyclerView attaches the row.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_selected_tag, viewGroup, false);
            return new SelectedTagViewHolder(inflate);
        }
    }
}
