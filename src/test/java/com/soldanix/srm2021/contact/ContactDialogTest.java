/*
 * Exercises the Feedback dialog that the More screen opens from its cvFeedback card in
 * HostActivity, launched with navigationId 99. openFeedback builds the activity, clicks the card
 * and keeps the More fragment's child FragmentManager in childFragments. shown reads from that
 * manager after flushing pending transactions and the main looper. The tests then click the
 * dialog's buttons and check the started intent, the toast, or that the dialog's tag is gone.
 */
package com.soldanix.srm2021.contact;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.soldanix.srm2021.AppTestBase;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.features.host.HostActivity;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The contact dialog as More's Feedback card opens it. */
public class ContactDialogTest extends AppTestBase {
    /**
     * close tears the activity down only when a test got far enough to create it.
     */
    private ActivityController<HostActivity> controller;
    /**
     * Set by openFeedback and needed by shown, so openFeedback must run first.
     */
    private FragmentManager childFragments;

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private DialogFragment openFeedback() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class)
                .putExtra("navigationId", 99);
        controller = Robolectric.buildActivity(HostActivity.class, intent).setup();
        HostActivity activity = controller.get();
        activity.findViewById(R.id.cvFeedback).performClick();
        childFragments = activity.getSupportFragmentManager().findFragmentByTag("More").getChildFragmentManager();
        return shown("Feedback");
    }

    /**
     * Returns null once the fragment with this tag has been removed, which the Close check relies
     * on.
     */
    private DialogFragment shown(String tag) {
        childFragments.executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) childFragments.findFragmentByTag(tag);
    }


    @Test
    public void emailGoesToAnEmailAppWithAppAndDeviceDetails() {
        // Registers a compose activity in the shadow package manager that accepts ACTION_SEND with
        // any MIME type, so the app finds a handler for its e-mail intent.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            // addDataType declares a checked exception for malformed types; it is wrapped so that
            // the test fails plainly if it is ever thrown.
            filter.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, filter);
        DialogFragment dialog = openFeedback();

        dialog.getView().findViewById(R.id.btnEmail).performClick();

        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertArrayEquals(new String[] {"support@app.example"}, sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String body = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The body must carry the app version, the Android release and the device model. The model
        // check upper-cases both sides with Locale.ROOT, so case differences do not matter.
        assertTrue(body, body.contains("App version: 1.0.0(2)"));
        assertTrue(body, body.contains("Android version: " + Build.VERSION.RELEASE));
        assertTrue(body, body.toUpperCase(Locale.ROOT).contains("DEVICE: ")
                && body.toUpperCase(Locale.ROOT).contains(Build.MODEL.toUpperCase(Locale.ROOT)));
    }

    @Test
    public void emailWithoutAnEmailAppShowsToast() {
        // No e-mail handler is registered here, so the click starts nothing and shows the
        // no-client toast instead.
        DialogFragment dialog = openFeedback();

        dialog.getView().findViewById(R.id.btnEmail).performClick();

        assertNull(nextStarted());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_no_email_client),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messengerOpensThePageAndCloseDismisses() {
        DialogFragment dialog = openFeedback();

        dialog.getView().findViewById(R.id.btnMessenger).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://messenger.example/contact"), view.getData());

        // After Close, shown finds no fragment tagged Feedback.
        dialog.getView().findViewById(R.id.btnClose).performClick();
        assertNull(shown("Feedback"));
    }
}
