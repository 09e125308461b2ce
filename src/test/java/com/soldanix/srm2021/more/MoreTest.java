package com.soldanix.srm2021.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.soldanix.srm2021.AppTestBase;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.contact.ContactDialogFragment;
import com.soldanix.srm2021.app.features.host.HostActivity;
import com.soldanix.srm2021.app.ui.update.UpdateDialog;
import com.soldanix.srm2021.data.storage.InternalStorageManager;
import com.soldanix.srm2021.utils.DataUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MoreTest extends AppTestBase {
    /**
     * The screen open now; openMore replaces it and close destroys it after each test.
     */
    private ActivityController<HostActivity> controller;

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Destroying the previous controller first matters when a test reopens the screen: the new
     * activity must read the stored switch value rather than keep the old view's state.
     */
    private HostActivity openMore() {
        if (controller != null) controller.pause().stop().destroy();
        // navigationId 99 makes HostActivity show the More fragment, which dialog then finds by
        // the tag "More".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class)
                .putExtra("navigationId", 99);
        controller = Robolectric.buildActivity(HostActivity.class, intent).setup();
        return controller.get();
    }


    /** The dialog of this tag shown in the More fragment's child fragment manager. */
    private static DialogFragment dialog(HostActivity activity, String tag) {
        // Committing pending transactions and then idling the main looper lets a show or dismiss
        // triggered by a click take effect before the lookup, so a dismissed dialog gives null
        // here.
        FragmentManager fm = activity.getSupportFragmentManager().findFragmentByTag("More").getChildFragmentManager();
        fm.executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) fm.findFragmentByTag(tag);
    }

    @Test
    public void showsVersionAndStoresTheNotificationChoice() {
        Application app = RuntimeEnvironment.getApplication();
        HostActivity activity = openMore();

        assertEquals("Version 1.0.0", text(activity.getWindow().getDecorView(), R.id.tvVersion));
        SwitchMaterial sw = activity.findViewById(R.id.swNotifications);
        // Notifications are on by default.
        assertTrue(sw.isChecked());

        // The stored value changes at once: a separate InternalStorageManager over the same
        // application already reads false.
        sw.performClick();
        assertFalse(new InternalStorageManager(app, new DataUtils(app)).canShowNotification());

        // A newly built screen starts from the stored choice, so its switch is off.
        HostActivity reopened = openMore();
        assertFalse(reopened.<SwitchMaterial>findViewById(R.id.swNotifications).isChecked());
    }

    @Test
    public void linksOpenMarketShareAndWebsiteAndBackFinishes() {
        HostActivity activity = openMore();

        activity.findViewById(R.id.cvRate).performClick();
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.soldanix.srm2021"), market.getData());

        activity.findViewById(R.id.cvShare).performClick();
        // Share goes through a chooser rather than straight to one app.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());

        // the website comes with the settings, so the card opens it once they are loaded
        Intent[] website = new Intent[1];
        // Clicks made before the settings arrive start nothing, so each pass clicks again until
        // one starts an intent; the one-element array carries it out of the lambda, whose captured
        // locals must stay effectively final.
        waitFor(() -> {
            activity.findViewById(R.id.cvWebsite).performClick();
            return (website[0] = nextStarted()) != null;
        });
        assertEquals(Intent.ACTION_VIEW, website[0].getAction());
        assertEquals(Uri.parse("http://127.0.0.1:1/website"), website[0].getData());
        // settings version_code 2 is this app's own: no update offered
        assertEquals(View.GONE, activity.findViewById(R.id.cvUpdate).getVisibility());

        // The back button finishes the activity rather than moving within it.
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerVersionShowsTheUpdateCardAndAnOptionalUpdateDialog() {
        // With a served version_code of 3, higher than the app's own 2, the update card must
        // appear; waitFor covers the asynchronous settings load.
        api.setVersionCode("3");
        HostActivity activity = openMore();

        waitFor(() -> activity.findViewById(R.id.cvUpdate).getVisibility() == View.VISIBLE);
        assertEquals("Update to version 1.0.0", text(activity.getWindow().getDecorView(), R.id.tvUpdateLabel));

        activity.findViewById(R.id.cvUpdate).performClick();
        DialogFragment update = dialog(activity, "UpdateDialog");
        assertTrue(update instanceof UpdateDialog);
        assertTrue(update.getDialog().isShowing());
        assertEquals("New version available", text(update.getView(), R.id.tvTitle));
        // A visible Skip button marks the update as optional.
        assertEquals(View.VISIBLE, update.getView().findViewById(R.id.btnSkip).getVisibility());

        // Skipping only dismisses the dialog: the activity keeps running and no intent is started.
        update.getView().findViewById(R.id.btnSkip).performClick();
        assertNull(dialog(activity, "UpdateDialog"));
        assertFalse(activity.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void feedbackAndCopyrightsOpenContactDialogsWithTheirTexts() {
        HostActivity activity = openMore();

        activity.findViewById(R.id.cvFeedback).performClick();
        DialogFragment feedback = dialog(activity, "Feedback");
        assertTrue(feedback instanceof ContactDialogFragment);
        assertEquals(activity.getString(R.string.label_feedback), text(feedback.getView(), R.id.tvTitle));
        assertEquals(activity.getString(R.string.feedback), text(feedback.getView(), R.id.tvMessage));
        // Dismissed here so the later lookup can show that only one contact dialog stays open at a
        // time.
        feedback.dismiss();

        activity.findViewById(R.id.cvCopyrights).performClick();
        DialogFragment copyrights = dialog(activity, "Copyrights");
        assertTrue(copyrights instanceof ContactDialogFragment);
        assertEquals(activity.getString(R.string.label_copyrights), text(copyrights.getView(), R.id.tvTitle));
        assertEquals(activity.getString(R.string.copyrights), text(copyrights.getView(), R.id.tvMessage));
        assertNull(dialog(activity, "Feedback"));
    }
}
