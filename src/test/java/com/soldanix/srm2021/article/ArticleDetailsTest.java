/*
 * Drives ArticleDetailsActivity against the mock server: each test opens it with an article id
 * extra and waits until the section list, the title or an error dialog appears. Article 301 has
 * one section and 302 has two; 303 has three sections and no link, and the server answers id 999
 * with 404. The controller field holds the running activity so that close can take it through
 * pause, stop and destroy. The saved time zone lets one test switch to UTC without affecting later
 * tests.
 */
package com.soldanix.srm2021.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.soldanix.srm2021.AppTestBase;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.features.article.details.ArticleDetailsActivity;

import java.util.TimeZone;


import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ArticleDetailsTest extends AppTestBase {
    /**
     * Captured when the test instance is built, before any test changes the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private ActivityController<ArticleDetailsActivity> controller;

    @After
    public void close() {
        // The zone is restored first, so a failing test that switched to UTC cannot carry it into
        // later tests.
        TimeZone.setDefault(zone);
        // The controller is still null when a test fails before open, hence the check.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Only the "id" extra is sent; the tests then wait for the rest to arrive from the server.
     */
    private ArticleDetailsActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailsActivity.class)
                .putExtra("id", id);
        controller = Robolectric.buildActivity(ArticleDetailsActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a row that is not
     * laid out. Idling the looper lets the scroll and bind finish, so position 2 of article 303
     * can be read even if it starts off screen.
     */
    private static String section(ArticleDetailsActivity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rvSection);
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return text(rv.findViewHolderForAdapterPosition(position).itemView, R.id.tv);
    }

    @Test
    public void leavingWhileItLoadsShowsTheArticleOnReturn() {
        // With slowServer in effect, the article is still loading when the activity is paused and
        // stopped. The test passes only if the result still shows after start and resume.
        slowServer();
        ArticleDetailsActivity activity = open("301");
        controller.pause().stop();
        controller.start().resume();
        waitFor(() -> itemCount(activity, R.id.rvSection) == 1);
    }

    @Test
    public void showsArticleWithDateSectionsAndOpensItsLink() {
        // Set before open so the time text is formatted in UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        ArticleDetailsActivity activity = open("301");
        waitFor(() -> itemCount(activity, R.id.rvSection) == 1);

        assertEquals("Article 1", text(activity.getWindow().getDecorView(), R.id.tvTitle));
        // release 2021-03-20 10:00 Myanmar time (UTC+6:30) shown in the device zone, UTC here
        assertEquals("20 Mar, 3:30 AM", text(activity.getWindow().getDecorView(), R.id.tvTime));
        assertEquals("Section 1 of article 1.", section(activity, 0));
        // Once a linked article has loaded, the progress view is hidden and the footer is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.llProgress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vgFooter).getVisibility());

        activity.findViewById(R.id.btnOpenLink).performClick();
        Intent started = nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("http://127.0.0.1:1/link/article-1"), started.getData());

        // ivBackToolbar closes the screen, so isFinishing is true right after the click.
        activity.findViewById(R.id.ivBackToolbar).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void articleWithoutLinkKeepsFooterHidden() {
        ArticleDetailsActivity activity = open("303");
        waitFor(() -> itemCount(activity, R.id.rvSection) == 3);

        assertEquals("Article 3", text(activity.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("Section 3 of article 3.", section(activity, 2));
        assertEquals(View.GONE, activity.findViewById(R.id.vgFooter).getVisibility());
    }

    @Test
    public void unknownArticleShowsErrorDialog() {
        // Id 999 is not in the server data, so the dialog message is expected to begin with the
        // 404 status code.
        ArticleDetailsActivity activity = open("999");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.oops),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("404"));
        // After the error, the progress view is hidden and the list stays empty.
        assertEquals(View.GONE, activity.findViewById(R.id.llProgress).getVisibility());
        assertEquals(0, itemCount(activity, R.id.rvSection));
    }

    @Test
    public void serverDownOffersRetryThatLoadsTheSameArticle() {
        serverDown();
        ArticleDetailsActivity activity = open("302");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.error_message_network),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The working dispatcher goes back in before Retry is pressed, so the retried request
        // succeeds. Two sections and the title of article 302 show that the retry asked for the
        // same id.
        SERVER.setDispatcher(api);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> itemCount(activity, R.id.rvSection) == 2);
        assertEquals("Article 2", text(activity.getWindow().getDecorView(), R.id.tvTitle));
    }
}
