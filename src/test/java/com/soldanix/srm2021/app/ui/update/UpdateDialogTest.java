/*
 * Checks the update dialog that SplashActivity shows when the server reports version code 3: its
 * texts, which buttons are visible, and what each button starts or dismisses. Every scenario
 * launches a new SplashActivity through showFromSplash, which waits for the fragment tagged
 * "UpdateDialog" and runs the main looper so the dialog's view exists. The second test changes
 * server settings before it calls showFromSplash, so the dialog is built from those settings.
 */
package com.soldanix.srm2021.app.ui.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.soldanix.srm2021.AppTestBase;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.features.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class UpdateDialogTest extends AppTestBase {

    /**
     * Runs before each test so the server answers with version code 3; both tests need the dialog
     * to appear.
     */
    @Before
    public void newerVersionOnServer() {
        api.setVersionCode("3");
    }

    @Test
    public void dialogShowsSettingsAndItsButtonsLeadOn() {
        View view = showFromSplash().getView();
        assertEquals("New version available", text(view, R.id.tvTitle));
        assertEquals("Please update the app to the latest version.", text(view, R.id.tvMessage));
        for (int id : new int[] {R.id.btnUpdate, R.id.btnDownload, R.id.btnSkip, R.id.ivClose}) {
            assertEquals(View.VISIBLE, view.findViewById(id).getVisibility());
        }
        view.findViewById(R.id.btnUpdate).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.soldanix.srm2021", store.getDataString());

        // Each button is clicked on its own freshly launched splash screen, so one click's result
        // cannot affect the next check.
        showFromSplash().getView().findViewById(R.id.btnDownload).performClick();
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:1/download/app.apk", download.getDataString());

        UpdateDialog dialog = showFromSplash();
        // The manager is fetched before the click, because getParentFragmentManager throws once
        // Skip has removed the dialog from it.
        FragmentManager fm = dialog.getParentFragmentManager();
        dialog.getView().findViewById(R.id.btnSkip).performClick();
        // Idling the main looper lets the dismissal run before the tag is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("UpdateDialog"));
        assertLandingStarted();
    }

    @Test
    public void forceUpdateHidesSkipAndCloseAndNoApkHidesDownload() {
        // Download, Skip and Close are expected to be hidden under these settings, and Update to
        // stay visible.
        api.setSetting("force_update", true);
        api.setSetting("apk_url", "");
        View view = showFromSplash().getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.btnUpdate).getVisibility());
        for (int id : new int[] {R.id.btnDownload, R.id.btnSkip, R.id.ivClose}) {
            assertEquals(View.GONE, view.findViewById(id).getVisibility());
        }
    }

    /**
     * Builds a new SplashActivity on each call. The dialog is added some time after setup(), so
     * this waits for its tag, then executes pending transactions and idles the looper so that
     * getView() is non-null. It fails at once if the dialog is not showing.
     */
    private static UpdateDialog showFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FragmentManager fm = splash.getSupportFragmentManager();
        waitFor(() -> fm.findFragmentByTag("UpdateDialog") != null);
        fm.executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        UpdateDialog dialog = (UpdateDialog) fm.findFragmentByTag("UpdateDialog");
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

}
