/*
 * Opens the host screen on navigation id 9, waits for the three alerts served by the API
 * dispatcher, and checks each row's title, body and date text, that the progress panel is hidden,
 * and that the back arrow finishes the activity.
 */
package com.soldanix.srm2021.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.soldanix.srm2021.AppTestBase;
import com.soldanix.srm2021.R;
import com.soldanix.srm2021.app.features.host.HostActivity;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AlertsTest extends AppTestBase {
    /**
     * Captured when the test object is built, so the JVM-wide default changed in the test can be
     * put back afterwards.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private ActivityController<HostActivity> controller;

    @After
    public void close() {
        TimeZone.setDefault(zone);
        // Null when the test stopped before the activity was built.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void listsAlertsWithTitleDescriptionAndFormattedDate() {
        // created_at is Myanmar time (UTC+6:30); the device zone here is UTC
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class)
                .putExtra("navigationId", 9);
        controller = Robolectric.buildActivity(HostActivity.class, intent).setup();
        HostActivity activity = controller.get();

        // Polls the main looper for up to ten seconds while the request completes in the
        // background.
        waitFor(() -> itemCount(activity, R.id.rv) == 3);
        // Newest first, one day apart, in the UTC rendering that the default zone set above
        // produces.
        String[] dates = {"15 Mar, 3:00 AM", "14 Mar, 3:00 AM", "13 Mar, 3:00 AM"};
        for (int i = 0; i < 3; i++) {
            View row = row(activity, R.id.rv, i);
            assertEquals("Alert " + (i + 1), text(row, R.id.tvTitle));
            assertEquals("Alert " + (i + 1) + " description.", text(row, R.id.tvBody));
            assertEquals(dates[i], text(row, R.id.tvDate));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.llProgress).getVisibility());

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
