/*
 * Click listener bound to one TagItem; each click posts a RemoveFilterEvent for that item on the
 * RxBus, whichever view was clicked.
 */
package com.soldanix.srm2021.app.search.filter;

import android.view.View;

import com.soldanix.srm2021.data.model.event.RemoveFilterEvent;
import com.soldanix.srm2021.data.model.search.TagItem;
import com.soldanix.srm2021.utils.RxBus;

final class RemoveFilterClickListener implements View.OnClickListener {
    final TagItem item;

    @Override
    public final void onClick(View view) {
        RxBus.INSTANCE.get().post(new RemoveFilterEvent(this.item));
    }

    RemoveFilterClickListener(TagItem tagItem) {
        this.item = tagItem;
    }
}
