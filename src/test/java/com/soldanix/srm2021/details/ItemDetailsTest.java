/*
 * Opens ItemDetailsActivity with the "id" and "type" extras, always type boycott here, and checks
 * what it shows from the mock server data. Item 1 loads with its title, toolbar title,
 * description, date, joined tags and a link footer. Id 999 gives a dialog whose message starts
 * with 404. The last test stops and restarts the activity with slowServer in effect and expects
 * the item to appear anyway.
 */
package com.soldanix.srm2021.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.soldanix.srm2021.AppTestBase;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.features.details.ItemDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The item details screen, opened with the extras a list item sends. */
public class ItemDetailsTest extends AppTestBase {

    /**
     * Returns the controller so a test can drive the lifecycle itself; open keeps only the
     * activity.
     */
    private static ActivityController<ItemDetailsActivity> start(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetailsActivity.class)
                .putExtra("id", id)
                .putExtra("type", "boycott");
        return Robolectric.buildActivity(ItemDetailsActivity.class, intent).setup();
    }

    private static Activity open(String id) {
        return start(id).get();
    }

    @Test
    public void showsItemOpensLinkAndGoesBack() {
        Activity activity = open("1");
        // The title appears only after the server response, so the other fields are read after
        // this wait.
        waitFor(() -> "Boycott Brand A".equals(text(activity.getWindow().getDecorView(), R.id.tvTitle)));
        View root = activity.getWindow().getDecorView();
        assertEquals("Boycott Brand A", text(root, R.id.tvTitleToolbar));
        assertEquals("Description of Boycott Brand A.", text(root, R.id.tv));
        assertEquals("2021-03-01", text(root, R.id.tvTime));
        // All tags appear on one line, separated by a comma and a space.
        assertEquals("Food, Drinks, Featured", text(root, R.id.tvTags));
        assertEquals(View.VISIBLE, root.findViewById(R.id.vgFooter).getVisibility());

        root.findViewById(R.id.btnOpenLink).performClick();
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1:1/link/boycott-a", link.getDataString());

        root.findViewById(R.id.ivBackToolbar).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownItemShowsErrorDialog() {
        open("999");
        // instanceof is false for null, so this waits both for a dialog to exist and for it to be
        // an AlertDialog before the cast.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.startsWith("404"));
    }

    @Test
    public void leavingWhileItLoadsShowsTheItemOnReturn() {
        slowServer();
        ActivityController<ItemDetailsActivity> controller = start("1");
        // The activity is paused and stopped while loading, then brought back; the title must
        // still appear.
        controller.pause().stop();
        controller.start().resume();
        View root = controller.get().getWindow().getDecorView();
        waitFor(() -> "Boycott Brand A".equals(text(root, R.id.tvTitle)));
    }
}
