/*
 * Shows SearchFilterDialog alone in a bare FragmentActivity over two unselected tags, and records
 * what it posts on RxBus through a registered Events subscriber. listen registers the recorder and
 * builds the host before each test; stopListening unregisters it and destroys the host afterwards,
 * so neither the recorder nor a shown dialog stays on the singleton bus into the next test. The
 * dialog changes the selected flag of the passed TagItem objects in place, which the tests read
 * back directly.
 */
package com.soldanix.srm2021.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.soldanix.srm2021.AppTestBase;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.search.filter.SearchFilterDialog;
import com.soldanix.srm2021.data.model.event.AddFilterEvent;
import com.soldanix.srm2021.data.model.event.ClearFilterEvent;
import com.soldanix.srm2021.data.model.event.RemoveFilterEvent;
import com.soldanix.srm2021.data.model.search.TagCategory;
import com.soldanix.srm2021.data.model.search.TagItem;
import com.soldanix.srm2021.utils.RxBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.kaede.tagview.TagView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The tag filter dialog on its own: chips post add/remove, Clear posts clear, Done and close dismiss. */
public class SearchFilterDialogTest extends AppTestBase {

    /** Records the filter events posted on the app's bus. */
    public static class Events {
        /**
         * Kept in post order; the tests check each click by its index.
         */
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void add(AddFilterEvent event) {
            posted.add(event);
        }

        @Subscribe
        public void remove(RemoveFilterEvent event) {
            posted.add(event);
        }

        @Subscribe
        public void clear(ClearFilterEvent event) {
            posted.add(event);
        }
    }

    private final Events events = new Events();
    private ActivityController<FragmentActivity> host;
    private FragmentManager fragments;
    /**
     * JUnit builds a new instance for each test, so every test starts with both tags unselected:
     * index 0 is Food, index 1 Drinks.
     */
    private final List<TagItem> tags = Arrays.asList(
            new TagItem("101", "Food", false), new TagItem("102", "Drinks", false));

    @Before
    public void listen() {
        RxBus.INSTANCE.get().register(events);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragments = host.get().getSupportFragmentManager();
    }

    @After
    public void stopListening() {
        RxBus.INSTANCE.get().unregister(events);
        // destroys any dialog still shown, which leaves the bus with it
        host.pause().stop().destroy();
    }

    /**
     * One category with an empty name holds both tags; executing pending transactions gives the
     * dialog its view before the caller reads it.
     */
    private SearchFilterDialog show() {
        SearchFilterDialog dialog = SearchFilterDialog.newInstance(
                Collections.singletonList(new TagCategory("", tags)));
        dialog.show(fragments, "FilterDialog");
        fragments.executePendingTransactions();
        return dialog;
    }

    @Test
    public void chipsPostAddAndRemoveAndClearPostsClear() {
        SearchFilterDialog dialog = show();
        RecyclerView rvFilter = dialog.getView().findViewById(R.id.rvFilter);
        waitFor(() -> rvFilter.findViewHolderForAdapterPosition(0) != null);
        TagView chips = rvFilter.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tagView);
        assertEquals(2, chips.getChildCount());

        // The click selects that very TagItem and posts it unchanged: assertSame shows the event
        // carries the same object, not a copy.
        chips.getChildAt(1).performClick();
        assertTrue(tags.get(1).isSelected());
        assertEquals(1, events.posted.size());
        assertSame(tags.get(1), ((AddFilterEvent) events.posted.get(0)).getTag());

        // A second click on the same chip deselects it and posts a RemoveFilterEvent.
        chips.getChildAt(1).performClick();
        assertFalse(tags.get(1).isSelected());
        assertSame(tags.get(1), ((RemoveFilterEvent) events.posted.get(1)).getTag());

        // Counting events: add Drinks, remove Drinks, add Food, then Clear gives 4, the last a
        // ClearFilterEvent, and Clear also deselects Food.
        chips.getChildAt(0).performClick();
        dialog.getView().findViewById(R.id.btnClear).performClick();
        assertEquals(4, events.posted.size());
        assertTrue(events.posted.get(3) instanceof ClearFilterEvent);
        assertFalse(tags.get(0).isSelected());
    }

    @Test
    public void doneAndCloseDismiss() {
        // Done and close both dismiss without posting anything; executePendingTransactions applies
        // the removal before the lookup.
        show().getView().findViewById(R.id.btnDone).performClick();
        fragments.executePendingTransactions();
        assertNull(fragments.findFragmentByTag("FilterDialog"));

        show().getView().findViewById(R.id.ivClose).performClick();
        fragments.executePendingTransactions();
        assertNull(fragments.findFragmentByTag("FilterDialog"));
        assertTrue(events.posted.isEmpty());
    }
}
