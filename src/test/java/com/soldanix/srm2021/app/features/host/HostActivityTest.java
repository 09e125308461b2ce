/*
 * Covers HostActivity, which shows one screen fragment chosen by the "navigationId" extra, found
 * here by its tag, and finishes when the id is one it does not handle. A second test delays every
 * response so each screen's first page arrives after the user has left and returned.
 */
package com.soldanix.srm2021.app.features.host;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.soldanix.srm2021.AppTestBase;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.alert.AlertFragment;
import com.soldanix.srm2021.app.article.ArticleFragment;
import com.soldanix.srm2021.app.slogan.SloganFragment;
import com.soldanix.srm2021.app.ui.media.MediaFragment;
import com.soldanix.srm2021.app.ui.more.MoreFragment;
import com.soldanix.srm2021.app.ui.signboard.SignboardFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class HostActivityTest extends AppTestBase {

    @Test
    public void navigationIdPicksTheScreenAndAnUnknownOneCloses() {
        // Id 99 is expected to show the More screen; 4 is the id checked for closing.
        int[] ids = {5, 6, 7, 8, 9, 99};
        String[] tags = {"News", "Media", "Slogans", "Signboards", "Alerts", "More"};
        Class<?>[] screens = {ArticleFragment.class, MediaFragment.class, SloganFragment.class,
                SignboardFragment.class, AlertFragment.class, MoreFragment.class};
        for (int i = 0; i < ids.length; i++) {
            HostActivity host = open(ids[i]);
            assertTrue(tags[i], screens[i].isInstance(host.getSupportFragmentManager().findFragmentByTag(tags[i])));
            assertFalse(tags[i], host.isFinishing());
        }
        assertTrue(open(4).isFinishing());
    }

    @Test
    public void leavingWhileTheFirstPageLoadsShowsItOnReturn() {
        // Each answer now waits a second before its headers, so pause and stop run while the first
        // request is still open.
        slowServer();
        int[] ids = {5, 6, 7, 8, 9};
        // The news screen's list is rvArticles; the others share rv.
        int[] lists = {R.id.rvArticles, R.id.rv, R.id.rv, R.id.rv, R.id.rv};
        for (int i = 0; i < ids.length; i++) {
            ActivityController<HostActivity> controller = start(ids[i]);
            // the user leaves before the answer comes, and returns
            controller.pause().stop();
            controller.start().resume();
            int list = lists[i];
            waitFor(() -> itemCount(controller.get(), list) > 0);
            // Closes each host before the next id starts.
            controller.pause().stop().destroy();
        }
    }

    /**
     * setup drives the activity through create, start and resume, so the chosen fragment is
     * already attached on return.
     */
    private static ActivityController<HostActivity> start(int navigationId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class)
                .putExtra("navigationId", navigationId);
        return Robolectric.buildActivity(HostActivity.class, intent).setup();
    }

    private static HostActivity open(int navigationId) {
        return start(navigationId).get();
    }
}
