/*
 * Exercises LandingActivity, whose bottom navigation swaps five tab fragments in R.id.container by
 * attaching one and detaching the rest. Navigation events on the RxBus either select a tab or
 * start HostActivity, and back steps from another tab to Home, then needs a second press before
 * finishing. Each test gets a fresh resumed activity.
 */
package com.soldanix.srm2021.app.features.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soldanix.srm2021.AppTestBase;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.features.host.HostActivity;
import com.soldanix.srm2021.app.home.HomeFragment;
import com.soldanix.srm2021.app.product.BoycottFragment;
import com.soldanix.srm2021.app.search.ProductSearchFragment;
import com.soldanix.srm2021.app.search2.SearchFragment;
import com.soldanix.srm2021.app.social.SocialFragment;
import com.soldanix.srm2021.data.model.event.NavigationEvent;
import com.soldanix.srm2021.utils.RxBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LandingActivityTest extends AppTestBase {
    /**
     * Ordered as the menu items, since each click on item i is checked against TABS[i] and the
     * menu's i-th id.
     */
    private static final Class<?>[] TABS = {HomeFragment.class, SearchFragment.class, BoycottFragment.class,
            SocialFragment.class, ProductSearchFragment.class};

    private ActivityController<LandingActivity> controller;
    private LandingActivity landing;
    private BottomNavigationView navigation;

    @Before
    public void openLanding() {
        controller = Robolectric.buildActivity(LandingActivity.class).setup();
        landing = controller.get();
        navigation = landing.findViewById(R.id.navigation);
    }

    /** Leaves no landing screen registered on the app-wide bus for later tests. */
    @After
    public void closeLanding() {
        controller.pause().stop().destroy();
    }

    @Test
    public void eachBottomItemShowsItsTabAlone() {
        assertEquals(TABS.length, navigation.getMenu().size());
        assertTrue(shownTab() instanceof HomeFragment);
        // The first child of the navigation view holds one view per menu item, in menu order.
        ViewGroup items = (ViewGroup) navigation.getChildAt(0);
        // Runs from the last item down, so every click changes the tab, Home included at the end.
        for (int i = TABS.length - 1; i >= 0; i--) {
            items.getChildAt(i).performClick();
            // Lets the fragment transaction from the click run before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("tab " + i, TABS[i].isInstance(shownTab()));
            assertEquals(navigation.getMenu().getItem(i).getItemId(), navigation.getSelectedItemId());
        }
    }

    @Test
    public void navigationEventsSwitchTabOrOpenHostAndBackLeadsHomeThenOut() {
        // Checked without idling the looper, so the tab must already be switched when post
        // returns.
        RxBus.INSTANCE.get().post(new NavigationEvent(2));
        assertTrue(shownTab() instanceof BoycottFragment);
        assertEquals(R.id.nav_boycott, navigation.getSelectedItemId());

        // Id 6 is not a tab here; it opens HostActivity with the same id as its navigationId
        // extra.
        RxBus.INSTANCE.get().post(new NavigationEvent(6));
        Intent host = nextStarted();
        assertEquals(HostActivity.class.getName(), host.getComponent().getClassName());
        assertEquals(6, host.getIntExtra("navigationId", 0));

        landing.onBackPressed();
        assertTrue(shownTab() instanceof HomeFragment);
        assertEquals(R.id.nav_home, navigation.getSelectedItemId());
        // Leaving another tab goes home quietly; no toast has been shown yet.
        assertNull(ShadowToast.getTextOfLatestToast());

        landing.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(landing.isFinishing());
        // 2.1 seconds on the looper clock pass the exit window, so the next press counts as a
        // first press again and does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        landing.onBackPressed();
        assertFalse(landing.isFinishing());
        landing.onBackPressed();
        // Two presses in quick succession finish the activity.
        assertTrue(landing.isFinishing());
    }

    /** The one tab fragment attached in the container; the others are detached. */
    private Fragment shownTab() {
        // Collects the fragments placed in the container that are not detached; exactly one must
        // remain.
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : landing.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.container && !f.isDetached()) shown.add(f);
        }
        assertEquals(shown.toString(), 1, shown.size());
        return shown.get(0);
    }
}
