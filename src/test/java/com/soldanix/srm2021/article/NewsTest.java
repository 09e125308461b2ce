/*
 * Tests the news list that HostActivity shows for navigationId 5: paging on scroll, pull to
 * refresh, opening details and error dialogs. Rows are read through the base class's row, text and
 * itemCount helpers. Scrolling to the last row brings in the next page, so the waits are written
 * as "scroll to the end until the count reaches N". Server data is changed by installing a new
 * dispatcher on SERVER, either built from an edited copy of ApiDispatcher.loadData or wrapping
 * api.
 */
package com.soldanix.srm2021.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.soldanix.srm2021.AppTestBase;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.features.article.details.ArticleDetailsActivity;
import com.soldanix.srm2021.app.features.host.HostActivity;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiDispatcher;

public class NewsTest extends AppTestBase {
    private ActivityController<HostActivity> controller;

    @After
    public void close() {
        // The controller is null when a test fails before building the activity.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Scrolls to the current last row. Called inside waitFor, it keeps reaching the newest end, so
     * each pass can load one more page until 7 rows exist.
     */
    private static RecyclerView scrolledToEnd(HostActivity activity) {
        return scrolledTo(activity, R.id.rvArticles, itemCount(activity, R.id.rvArticles) - 1);
    }

    /**
     * Returns null rather than throwing when the row at that position has no view yet, so a
     * condition built on it simply stays false.
     */
    private static String title(HostActivity activity, int position) {
        View row = row(activity, R.id.rvArticles, position);
        return row == null ? null : text(row, R.id.tvGuide);
    }

    @Test
    public void listsPagesAppendsOnScrollRefreshesAndOpensDetails() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class)
                .putExtra("navigationId", 5);
        controller = Robolectric.buildActivity(HostActivity.class, intent).setup();
        HostActivity activity = controller.get();

        // The first page gives at least three rows; the full list reaches seven only after
        // scrolling.
        waitFor(() -> itemCount(activity, R.id.rvArticles) >= 3);
        assertEquals("Article 1", title(activity, 0));
        waitFor(() -> scrolledToEnd(activity).getAdapter().getItemCount() == 7);
        assertEquals("Article 4", title(activity, 3));
        assertEquals("Article 7", title(activity, 6));
        assertEquals(View.GONE, activity.findViewById(R.id.llProgress).getVisibility());

        // back at the top, pull to refresh replaces the list with the server's current first page
        assertEquals("Article 1", title(activity, 0));
        JsonObject data = ApiDispatcher.loadData();
        // Drops Article 1 from a fresh copy of the data, so after the refresh the first row should
        // read Article 2 and the full list should hold six rows.
        data.getAsJsonArray("articles").remove(0);
        SERVER.setDispatcher(new ApiDispatcher(data));
        SwipeRefreshLayout srl = activity.findViewById(R.id.srl);
        // setRefreshing(true) alone does not call the refresh listener. So the private mListener
        // field is read by reflection and onRefresh is invoked directly, as a swipe gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        waitFor(() -> "Article 2".equals(title(activity, 0)));
        // The spinner must be off once the refreshed page has arrived.
        assertFalse(srl.isRefreshing());
        waitFor(() -> scrolledToEnd(activity).getAdapter().getItemCount() == 6);
        assertEquals("Article 7", title(activity, 5));

        // Called only for its scroll back to the top, so the holder at position 0 exists for the
        // click below; the return value is ignored.
        title(activity, 0);
        ((RecyclerView) activity.findViewById(R.id.rvArticles)).findViewHolderForAdapterPosition(0)
                .itemView.performClick();
        Intent started = nextStarted();
        assertEquals(ArticleDetailsActivity.class.getName(), started.getComponent().getClassName());
        // After the refresh the first row is Article 2, which carries id 302.
        assertEquals("302", started.getStringExtra("id"));

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedNextPageShowsErrorAndNetworkRetryLoadsAllPagesAgain() {
        // With the server down, the first page fails and a network-error dialog with a Retry
        // button appears.
        serverDown();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class)
                .putExtra("navigationId", 5);
        controller = Robolectric.buildActivity(HostActivity.class, intent).setup();
        HostActivity activity = controller.get();

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.error_message_network),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // retry reaches the server again; the second page then fails with an HTTP error
        SERVER.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) throws InterruptedException {
                // queryParameter returns null when the request has no page parameter, so calling
                // equals on the constant avoids a NullPointerException. Only page 2 gets the 500
                // answer; every other request goes to api.
                if ("2".equals(r.getRequestUrl().queryParameter("page"))) {
                    return new MockResponse().setResponseCode(500).setBody("{}");
                }
                return api.dispatch(r);
            }
        });
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Comparing with the first dialog makes the wait end on the new error dialog, not on the
        // one just dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) error.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("500"));
        // Only page 1 arrived, so three rows remain and the list begins with Article 1.
        assertEquals(3, itemCount(activity, R.id.rvArticles));
        assertEquals("Article 1", title(activity, 0));
    }
}
