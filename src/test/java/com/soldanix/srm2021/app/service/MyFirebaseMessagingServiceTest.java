/*
 * Checks MyFirebaseMessagingService.onMessageReceived on data messages: with the show-notification
 * setting off nothing is posted, and with it on one notification appears with the title and body
 * from the data, on the "com.soldanix.srm2021.news" channel, which gets created, opening
 * SplashActivity. A second test posts two and checks that firing each content intent in turn
 * starts SplashActivity.
 */
package com.soldanix.srm2021.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.soldanix.srm2021.AppTestBase;
import com.soldanix.srm2021.app.features.splash.SplashActivity;
import com.soldanix.srm2021.data.storage.InternalStorageManager;
import com.soldanix.srm2021.utils.DataUtils;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyFirebaseMessagingServiceTest extends AppTestBase {

    @Test
    public void pushShowsANotificationOnlyWhileSwitchedOn() {
        Application app = RuntimeEnvironment.getApplication();
        // A separate manager over the same application sets the flag that the service's behaviour
        // is checked against.
        InternalStorageManager storage = new InternalStorageManager(app, new DataUtils(app));
        // create runs the service's onCreate, as the system would before delivering a message.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        storage.setShowNotification(false);
        service.onMessageReceived(message());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        storage.setShowNotification(true);
        service.onMessageReceived(message());
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("T", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("B", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("com.soldanix.srm2021.news", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("com.soldanix.srm2021.news"));
        // The PendingIntent's saved intent names the activity a tap opens.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void eachNotificationStillOpensTheAppAfterAnotherIsTapped() throws Exception {
        // No flag is set here, so on this test's fresh App notifications are expected to show by
        // default.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        service.onMessageReceived(message());
        // Both wall-clock and looper time move on before the second message, and both
        // notifications are then expected to stay posted.
        Thread.sleep(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        service.onMessageReceived(message());
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(2, posted.size());

        for (Notification notification : posted) {
            // Fires the PendingIntent as a tap does; the earlier send must not stop the later one
            // from starting the app.
            notification.contentIntent.send();
            assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    /**
     * A data-only message with a topic, title and body; the expected title and body are T and B.
     */
    private static RemoteMessage message() {
        return new RemoteMessage.Builder("x@fcm.googleapis.com")
                .addData("topic", "news").addData("title", "T").addData("body", "B").build();
    }
}
