package com.soldanix.srm2021.landing;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soldanix.srm2021.AppTestBase;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.features.details.ItemDetailsActivity;
import com.soldanix.srm2021.app.features.host.HostActivity;
import com.soldanix.srm2021.app.features.landing.LandingActivity;
import com.soldanix.srm2021.app.search.filter.SearchFilterDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.kaede.tagview.TagView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The four product tabs of the landing screen, each driven through its bottom navigation item:
 * the full list (first page plus the appended next page), text search, the tag filter dialog and
 * its chip row, opening an item, and searching again after leaving the tab and coming back.
 */
public class ProductTabsTest extends AppTestBase {
    private ActivityController<LandingActivity> controller;

    @After
    public void closeLanding() {
        // Stops the tab fragments, so they leave the shared RxBus before the next test.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void martyrsTab() {
        checkTab(R.id.nav_martyrs, R.id.ivFilter, "martyr", 5, "Martyr A", "21",
                Arrays.asList("Yangon", "Mandalay", "Student"), 2);
    }

    @Test
    public void boycottTab() {
        checkTab(R.id.nav_boycott, R.id.ivFilter, "boycott", 6, "Boycott Brand A", "1",
                Arrays.asList("Food", "Drinks", "Telecom", "Banking", "Cosmetics", "Featured"), 3);
    }

    @Test
    public void socialPunishmentTab() {
        checkTab(R.id.nav_social_punishment, R.id.img_filter, "social-punishment", 4,
                "Social Punishment Person A", "11", Arrays.asList("Soldier", "Official", "Informer"), 2);
    }

    @Test
    public void civilTab() {
        checkTab(R.id.nav_civil, R.id.filterButton, "cdm", 5, "CDM Staff A", "61",
                Arrays.asList("Doctor", "Teacher", "Railway", "Engineer", "Featured"), 2);
    }

    @Test
    public void anItemOpensWithItsOwnListsTypeAfterAnotherListIsBuilt() {
        controller = Robolectric.buildActivity(LandingActivity.class).setup();
        LandingActivity activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_boycott);
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> count(tab, R.id.rv) == 6);

        // the media screen opens over the tab and builds rows of its own type
        Intent media = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class)
                .putExtra("navigationId", 6);
        ActivityController<HostActivity> host = Robolectric.buildActivity(HostActivity.class, media).setup();
        waitFor(() -> row(host.get(), R.id.rv, 0) != null);
        host.pause().stop().destroy();

        RecyclerView rv = tab.getView().findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("boycott", nextStarted().getStringExtra("type"));
    }

    private void checkTab(int navItem, int filterButton, String type, int total, String name,
            String id, List<String> tagNames, int withFirstTag) {
        controller = Robolectric.buildActivity(LandingActivity.class).setup();
        LandingActivity activity = controller.get();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        navigation.setSelectedItemId(navItem);
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.container);

        // all items of the type: page 1 (4 items) and, where there is one, the next page appended
        waitFor(() -> count(tab, R.id.rv) == total);

        // a full name narrows the list to that item, which opens with its id and the tab's type
        search(tab, name);
        RecyclerView rv = tab.getView().findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = nextStarted();
        assertEquals(ItemDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getStringExtra("id"));
        assertEquals(type, started.getStringExtra("type"));

        // clearing the text widens the list again
        ((EditText) tab.getView().findViewById(R.id.etSearch)).setText("");
        waitFor(() -> count(tab, R.id.rv) == total);

        // the filter dialog lists the type's tags; the first chip narrows the list
        tab.getView().findViewById(filterButton).performClick();
        FragmentManager children = tab.getChildFragmentManager();
        children.executePendingTransactions();
        SearchFilterDialog dialog = (SearchFilterDialog) children.findFragmentByTag("FilterDialog");
        RecyclerView rvFilter = dialog.getView().findViewById(R.id.rvFilter);
        waitFor(() -> rvFilter.findViewHolderForAdapterPosition(0) != null);
        TagView chips = rvFilter.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tagView);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            shown.add(((TextView) chips.getChildAt(i)).getText().toString());
        }
        assertEquals(tagNames, shown);
        chips.getChildAt(0).performClick();
        waitFor(() -> count(tab, R.id.rv) == withFirstTag);
        dialog.getView().findViewById(R.id.btnDone).performClick();
        children.executePendingTransactions();

        // one chip in the row; its remove button widens the list again
        RecyclerView rvTag = tab.getView().findViewById(R.id.rvTag);
        waitFor(() -> rvTag.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, rvTag.getAdapter().getItemCount());
        View chip = rvTag.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(tagNames.get(0), text(chip, R.id.tvSearch));
        chip.findViewById(R.id.ivRemove).performClick();
        waitFor(() -> count(tab, R.id.rv) == total && rvTag.getAdapter().getItemCount() == 0);

        // after another tab and back, searching still works
        navigation.setSelectedItemId(R.id.nav_home);
        navigation.setSelectedItemId(navItem);
        search(tab, name);
    }

    /** Types the text and waits until the list holds just the item of that name. */
    private static void search(Fragment tab, String name) {
        ((EditText) tab.getView().findViewById(R.id.etSearch)).setText(name);
        waitFor(() -> {
            if (count(tab, R.id.rv) != 1) return false;
            RecyclerView rv = tab.getView().findViewById(R.id.rv);
            RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
            return row != null && name.equals(text(row.itemView, R.id.tvTitle));
        });
    }

    private static int count(Fragment tab, int id) {
        View root = tab.getView();
        RecyclerView rv = root == null ? null : root.findViewById(id);
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }
}
