/*
 * Runs the same scenario over the Media, Slogans and Signboards grids of HostActivity, selected by
 * navigationId 6, 7 and 8. checkScreen loads every page, checks the names in order, opens the
 * first item and restarts the screen. It then refreshes against data without that item and leaves
 * through the back icon. serveWithout edits the server data by installing a new ApiDispatcher on
 * SERVER, built from a copy of the data file. The last test takes the server down for each screen
 * in turn and checks that Retry fills the grid once the normal dispatcher is back.
 */
package com.soldanix.srm2021.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soldanix.srm2021.AppTestBase;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.features.details.ItemDetailsActivity;
import com.soldanix.srm2021.app.features.host.HostActivity;

import java.lang.reflect.Field;


import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiDispatcher;

/** Media (6), Slogans (7) and Signboards (8): item grids of one search type in HostActivity. */
public class GalleryScreensTest extends AppTestBase {
    private ActivityController<HostActivity> controller;

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Returns null while the row has no view, so waits built on it stay false instead of throwing.
     */
    private static String name(HostActivity activity, int position) {
        View row = row(activity, R.id.rv, position);
        return row == null ? null : text(row, R.id.tvTitle);
    }

    /** Serves the data file without the item of this id. */
    private static void serveWithout(String id) {
        JsonObject data = ApiDispatcher.loadData();
        JsonArray items = data.getAsJsonArray("items");
        // Removes only the first item whose id matches, then stops, since the loop index would
        // skip an element after a removal. An unknown id leaves the data whole.
        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).getAsJsonObject().get("id").getAsString())) {
                items.remove(i);
                break;
            }
        }
        SERVER.setDispatcher(new ApiDispatcher(data));
    }

    /**
     * Opens the screen, waits for every item (following further pages), taps the first one, stops
     * and restarts the screen, refreshes it against changed data and leaves with the back icon.
     */
    private void checkScreen(int navigationId, String type, String[] names, String firstId, int backId)
            throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class)
                .putExtra("navigationId", navigationId);
        controller = Robolectric.buildActivity(HostActivity.class, intent).setup();
        HostActivity activity = controller.get();

        // Each pass scrolls to the last row, which loads the next page, until the count equals
        // names.length; for Media that is five rows over two pages.
        waitFor(() -> scrolledTo(activity, R.id.rv, itemCount(activity, R.id.rv) - 1).getAdapter().getItemCount()
                == names.length);
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], name(activity, i));
        }

        // Row 0 must open ItemDetailsActivity with its id and the search type, for example id 31
        // and type media on the Media grid.
        row(activity, R.id.rv, 0).performClick();
        Intent started = nextStarted();
        assertEquals(ItemDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(firstId, started.getStringExtra("id"));
        assertEquals(type, started.getStringExtra("type"));

        // the detail screen covers this one and is closed again
        controller.pause().stop();
        controller.start().resume();
        // Installed before the refresh, so the refreshed list lacks the item with firstId.
        serveWithout(firstId);
        SwipeRefreshLayout srl = activity.findViewById(R.id.srl);
        // setRefreshing(true) does not call the listener, so onRefresh is invoked through the
        // private mListener field by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        // With the first item gone, names[1] moves to the top and the list is one shorter; for
        // Slogans that is two rows starting with Slogan B.
        waitFor(() -> names[1].equals(name(activity, 0)));
        waitFor(() -> scrolledTo(activity, R.id.rv, itemCount(activity, R.id.rv) - 1).getAdapter().getItemCount()
                == names.length - 1);
        assertFalse(srl.isRefreshing());

        // The back view id differs by screen; Signboards uses R.id.iv_back.
        activity.findViewById(backId).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mediaListsBothPagesOpensItemsAndRefreshesAfterRestart() throws Exception {
        checkScreen(6, "media", new String[] {"Media Outlet A", "Media Outlet B", "Media Outlet C",
                "Media Outlet D", "Media Outlet E"}, "31", R.id.ivBack);
    }

    @Test
    public void slogansListOpensItemsAndRefreshesAfterRestart() throws Exception {
        checkScreen(7, "slogan", new String[] {"Slogan A", "Slogan B", "Slogan C"}, "41", R.id.ivBack);
    }

    @Test
    public void signboardsListOpensItemsAndRefreshesAfterRestart() throws Exception {
        checkScreen(8, "signboard", new String[] {"Signboard A", "Signboard B", "Signboard C"}, "51",
                R.id.iv_back);
    }

    @Test
    public void serverDownOffersRetryThatLoadsEachList() {
        String[] firstNames = {"Media Outlet A", "Slogan A", "Signboard A"};
        for (int n = 0; n < 3; n++) {
            // Set again on each pass because the previous pass put the working dispatcher back.
            serverDown();
            // The previous screen is destroyed before the next one is built.
            if (controller != null) controller.pause().stop().destroy();
            // ShadowDialog keeps returning the last dialog shown, so the new screen's dialog is
            // recognized by being a different one.
            android.app.Dialog previous = ShadowDialog.getLatestDialog();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class)
                    .putExtra("navigationId", 6 + n);
            controller = Robolectric.buildActivity(HostActivity.class, intent).setup();
            HostActivity activity = controller.get();

            waitFor(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.error_message_network),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

            // Restored before Retry is pressed, so the retried request succeeds.
            SERVER.setDispatcher(api);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            String first = firstNames[n];
            waitFor(() -> first.equals(name(activity, 0)));
            assertFalse(dialog.isShowing());
        }
    }
}
