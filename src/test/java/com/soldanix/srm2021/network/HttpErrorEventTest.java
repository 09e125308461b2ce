/*
 * Checks that HTTP error statuses both post an event on ErrorBus and still fail the request for
 * its caller. A TestObserver is subscribed to the bus subject first, the served API is told to
 * fail its next request with a chosen status, and the recorded events are compared in order at the
 * end. The finally block disposes the observer so it does not stay subscribed to the shared
 * subject.
 */
package com.soldanix.srm2021.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.network.interceptor.ErrorBus;
import app.network.interceptor.ErrorBus.ErrorEvent;
import app.network.interceptor.ErrorBus.ErrorType;

import com.soldanix.srm2021.AppTestBase;
import com.soldanix.srm2021.app.features.splash.SplashActivity;
import com.soldanix.srm2021.data.source.AppDataSource;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HttpErrorEventTest extends AppTestBase {

    @Test
    public void errorStatusesPostTheirEventAndStillReachTheCaller() {
        TestObserver<ErrorEvent> events = ErrorBus.factory.getSubject().test();
        try {
            // an open screen whose own request answers 503
            api.failNext(503);
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The splash screen's own 503 gives one event and a dialog whose message starts with
            // the status, while the screen stays open.
            waitFor(() -> events.valueCount() == 1 && ShadowDialog.getLatestDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            String shown = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
            assertTrue(shown, shown.startsWith("503 "));
            assertFalse(splash.isFinishing());

            AppDataSource source = GlobalContext.get().getKoin().getRootScope().get(AppDataSource.class);
            // These go straight through AppDataSource; blockingFirst may wrap the error in a
            // RuntimeException, so the cause is checked when there is one.
            for (int code : new int[] {401, 500, 404}) {
                api.failNext(code);
                try {
                    source.getSettings().blockingFirst();
                    fail("no error for " + code);
                } catch (RuntimeException e) {
                    Throwable error = e.getCause() != null ? e.getCause() : e;
                    assertTrue(error.getMessage(), error.getMessage().startsWith(code + " "));
                }
            }
            List<ErrorType> types = new ArrayList<>();
            for (ErrorEvent event : events.values()) types.add(event.getType());
            // Four failures give three events: 503 is MAINTENANCE, 401 UNAUTHORIZED, 500
            // SERVER_ERROR, and 404 posts none.
            assertEquals(Arrays.asList(ErrorType.MAINTENANCE, ErrorType.UNAUTHORIZED, ErrorType.SERVER_ERROR), types);
        } finally {
            events.dispose();
        }
    }
}
