/*
 * Tests the home tab of LandingActivity against the mock server: three banners in a pager with an
 * indicator, eight navigation items and the latest three articles. Each test builds the activity
 * through startLanding or directly, and close destroys it afterwards. Data is changed by
 * installing a new ApiDispatcher built from an edited copy of ApiDispatcher.loadData. A reload is
 * then triggered by pull to refresh, a tab switch or the Retry button. Navigation is checked by
 * reading the HostActivity intent that each click starts, or the selected bottom tab when a click
 * stays inside the activity.
 */
package com.soldanix.srm2021.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soldanix.srm2021.AppTestBase;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.features.host.HostActivity;
import com.soldanix.srm2021.app.features.landing.LandingActivity;

import java.lang.reflect.Field;


import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiDispatcher;

public class HomeTest extends AppTestBase {
    private ActivityController<LandingActivity> controller;

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Waits for three article rows, which the other tests take as the sign that the first load is
     * done.
     */
    private LandingActivity startLanding() {
        controller = Robolectric.buildActivity(LandingActivity.class).setup();
        LandingActivity activity = controller.get();
        waitFor(() -> itemCount(activity, R.id.rvArticles) == 3);
        return activity;
    }

    /** Serves the data file with the first article removed, so a reload shows Article 2 first. */
    private static void serveWithoutFirstArticle() {
        JsonObject data = ApiDispatcher.loadData();
        data.getAsJsonArray("articles").remove(0);
        SERVER.setDispatcher(new ApiDispatcher(data));
    }

    private static String articleTitle(LandingActivity activity, int position) {
        View row = row(activity, R.id.rvArticles, position);
        return row == null ? null : text(row, R.id.tvGuide);
    }

    /**
     * Asserts that the started intent targets HostActivity and returns its navigationId, or -1
     * when the extra is missing. It throws a NullPointerException if nothing was started.
     */
    private static int startedNavigationId() {
        Intent intent = nextStarted();
        assertEquals(HostActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra("navigationId", -1);
    }

    /**
     * setRefreshing(true) does not call onRefresh, so the listener in the private mListener field
     * is fetched by reflection and called directly, as after a swipe.
     */
    private static void pullToRefresh(SwipeRefreshLayout srl) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
    }

    @Test
    public void showsBannersNavigationAndLatestThreeNews() {
        LandingActivity activity = startLanding();

        ViewPager2 pager = activity.findViewById(R.id.vpgBanner);
        // Three banners fill the pager, and both the pager and the indicator are visible.
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.piBanner).getVisibility());
        assertEquals(8, itemCount(activity, R.id.rvNavigation));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNewsTitle).getVisibility());
        assertEquals("Article 1", articleTitle(activity, 0));
        assertEquals("Article 2", articleTitle(activity, 1));
        assertEquals("Article 3", articleTitle(activity, 2));
    }

    @Test
    public void navigationItemsAndHeaderIconsOpenTheirScreens() {
        LandingActivity activity = startLanding();

        // Rows 4 to 7 start HostActivity with navigationId i + 1; row 4, for example, sends 5, the
        // id the news list uses.
        for (int i = 4; i < 8; i++) {
            row(activity, R.id.rvNavigation, i).performClick();
            assertEquals(i + 1, startedNavigationId());
        }
        // The news title, search icon and about icon start HostActivity with ids 5, 99 and 9.
        activity.findViewById(R.id.tvNewsTitle).performClick();
        assertEquals(5, startedNavigationId());
        activity.findViewById(R.id.ivSearch).performClick();
        assertEquals(99, startedNavigationId());
        activity.findViewById(R.id.ivAbout).performClick();
        assertEquals(9, startedNavigationId());

        // items 0..3 (ids 1..4) switch the bottom tab instead: item 1 posts 2, the boycott tab
        row(activity, R.id.rvNavigation, 1).performClick();
        // The looper must run before the selected tab is read, so the click's effect has reached
        // the bottom navigation.
        shadowOf(Looper.getMainLooper()).idle();
        BottomNavigationView nav = activity.findViewById(R.id.navigation);
        assertEquals(R.id.nav_boycott, nav.getSelectedItemId());
        // No activity is started for these rows.
        assertEquals(null, nextStarted());
    }

    @Test
    public void pullToRefreshReloadsBannersAndNews() throws Exception {
        LandingActivity activity = startLanding();
        serveWithoutFirstArticle();

        SwipeRefreshLayout srl = activity.findViewById(R.id.srl);
        pullToRefresh(srl);

        // With Article 1 gone, the three rows read Article 2, 3 and 4.
        waitFor(() -> "Article 2".equals(articleTitle(activity, 0)));
        assertEquals("Article 4", articleTitle(activity, 2));
        assertFalse(srl.isRefreshing());
        // The same refresh reloads the banners, still three.
        assertEquals(3, activity.<ViewPager2>findViewById(R.id.vpgBanner).getAdapter().getItemCount());
    }

    @Test
    public void leavingTheTabAndComingBackLoadsAgain() {
        LandingActivity activity = startLanding();
        serveWithoutFirstArticle();
        BottomNavigationView nav = activity.findViewById(R.id.navigation);

        nav.setSelectedItemId(R.id.nav_boycott);
        // Idling after the switch to the boycott tab lets it take effect before the return to
        // home, whose reload then shows the changed data.
        shadowOf(Looper.getMainLooper()).idle();
        nav.setSelectedItemId(R.id.nav_home);

        waitFor(() -> itemCount(activity, R.id.rvArticles) == 3
                && "Article 2".equals(articleTitle(activity, 0)));
        assertEquals(3, activity.<ViewPager2>findViewById(R.id.vpgBanner).getAdapter().getItemCount());
    }

    @Test
    public void oneBannerHidesThePagerButNewsStillLoad() {
        JsonObject data = ApiDispatcher.loadData();
        JsonArray banners = data.getAsJsonArray("banners");
        // Index 2 is removed before 1 so the second removal still hits the intended banner,
        // leaving one banner.
        banners.remove(2);
        banners.remove(1);
        SERVER.setDispatcher(new ApiDispatcher(data));

        LandingActivity activity = startLanding();

        // A single banner hides both the pager and the indicator.
        assertEquals(View.GONE, activity.findViewById(R.id.vpgBanner).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.piBanner).getVisibility());
        assertEquals("Article 1", articleTitle(activity, 0));
    }

    @Test
    public void refreshToNoBannersStopsTheSlideTimer() throws Exception {
        LandingActivity activity = startLanding();
        // Recorded right after the first load; the later wait is measured from it.
        long timerStarted = System.currentTimeMillis();
        // a refresh with banners starts the timer again, and the earlier one must end
        SwipeRefreshLayout srl = activity.findViewById(R.id.srl);
        pullToRefresh(srl);
        // Waits for the refresh with banners to finish before the data changes, so the second
        // refresh is the one that finds no banners.
        waitFor(() -> !srl.isRefreshing());
        JsonObject data = ApiDispatcher.loadData();
        // An empty banners array replaces the three banners.
        data.add("banners", new JsonArray());
        SERVER.setDispatcher(new ApiDispatcher(data));

        pullToRefresh(srl);
        waitFor(() -> activity.findViewById(R.id.vpgBanner).getVisibility() == View.GONE);

        // the first slide would come 4 s after the timer's start
        waitFor(() -> System.currentTimeMillis() - timerStarted > 4500);
        // These checks run after the first slide would have come, so they show the screen is still
        // open and the indicator still hidden.
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.piBanner).getVisibility());
    }

    @Test
    public void networkErrorOffersRetryAndServerErrorShowsItsMessage() {
        // Set before the activity is built, so its first load fails with the network-error dialog.
        serverDown();
        controller = Robolectric.buildActivity(LandingActivity.class).setup();
        LandingActivity activity = controller.get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.error_message_network),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The working dispatcher is restored before Retry, so the reload succeeds and shows three
        // rows.
        SERVER.setDispatcher(api);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> itemCount(activity, R.id.rvArticles) == 3);
        assertFalse(dialog.isShowing());

        // The following refresh is expected to meet a 500 answer from the server.
        api.failNext(500);
        pullToRefreshUnchecked(activity.findViewById(R.id.srl));
        // The wait skips the dismissed network dialog and ends on the new one.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((android.widget.TextView) error.findViewById(android.R.id.message)).getText().toString();
        // substring throws for a message shorter than three characters, which also fails the test.
        assertEquals("500", message.substring(0, 3));
    }

    /**
     * Wraps pullToRefresh's checked reflection exceptions so that this test needs no throws
     * clause.
     */
    private static void pullToRefreshUnchecked(SwipeRefreshLayout srl) {
        try {
            pullToRefresh(srl);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
