/*
 * Drives SplashActivity against the mock server: once its request ends and the progress bar hides,
 * the landing screen follows two seconds later and the splash finishes, while a version code of
 * "3" brings up the "UpdateDialog" fragment and stops there. Connection failures and HTTP errors
 * each show an AlertDialog, with different outcomes after its button.
 */
package com.soldanix.srm2021.app.features.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.soldanix.srm2021.AppTestBase;
import com.soldanix.srm2021.R;

import java.time.Duration;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void versionCodeLeadsToLandingOrToTheForcedUpdate() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.findViewById(R.id.pb).getVisibility() == View.GONE);
        // Landing is not started yet; it waits on the looper clock.
        assertNull(nextStarted());
        idleSeconds(2);
        assertLandingStarted();
        assertTrue(splash.isFinishing());

        api.setVersionCode("3");
        SplashActivity update = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> update.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);
        // Three seconds covers the two-second wait seen above, yet nothing starts.
        idleSeconds(3);
        assertNull(nextStarted());
        assertFalse(update.isFinishing());
    }

    @Test
    public void serverDownOffersRetryAndHttpErrorShowsItsMessage() {
        serverDown();
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog network = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No internet connection. Please check your connection and try again.", message(network));
        // Pressing the positive button closes the dialog, and the landing screen is expected two
        // seconds later.
        network.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(network.isShowing());
        assertNull(nextStarted());
        idleSeconds(2);
        assertLandingStarted();

        // Puts back the test's dispatcher that serverDown replaced, before queuing a 500 for the
        // next request.
        SERVER.setDispatcher(api);
        api.failNext(500);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The shadow still reports the earlier dialog as latest, so this waits for a different
        // one.
        waitFor(() -> ShadowDialog.getLatestDialog() != network);
        AlertDialog oops = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Oops!", ((TextView) oops.findViewById(R.id.alertTitle)).getText().toString());
        // The message starts with the status code and a space.
        assertTrue(message(oops), message(oops).startsWith("500 "));
        oops.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleSeconds(3);
        assertFalse(oops.isShowing());
        // Unlike the connection-failure path, this one leads nowhere after the button.
        assertNull(nextStarted());
    }

    private static String message(Dialog dialog) {
        TextView view = dialog.findViewById(android.R.id.message);
        assertNotNull(view);
        return view.getText().toString();
    }


    /**
     * Advances the main looper's clock, so posts delayed that long run without real waiting.
     */
    private static void idleSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
