/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications when a stored setting
 * allows it. onMessageReceived picks topic, title and body from the data map or else the
 * notification payload and passes them to showNotification. showNotification posts a high-priority
 * notification on a per-topic channel that opens SplashActivity when tapped. Errors while doing so
 * are logged, not rethrown.
 */
package com.soldanix.srm2021.app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.soldanix.srm2021.R
import com.soldanix.srm2021.app.features.splash.SplashActivity
import com.soldanix.srm2021.data.storage.InternalStorageManager
import org.koin.android.ext.android.inject
import timber.log.Timber

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Koin resolves this lazily on first access through the settings getter.
     */
    private val settingsLazy: InternalStorageManager by inject()

    /**
     * If the setting refuses, the message is dropped without calling super or logging.
     */
    override fun onMessageReceived(message: RemoteMessage) {

        if (settings.canShowNotification()) {
            super.onMessageReceived(message)

            Timber.d(
                "Push message received from: ${message.from}\ndata: ${message.data}\n" +
                        "title: ${message.notification?.title}\nbody: ${message.notification?.body}"
            )

            try {
                val data = message.data

                // Data messages carry their own topic, title and body; otherwise the notification payload is used
                if (!data.isNullOrEmpty()) {
                    // Missing keys fall back to the "general" topic and to empty title and body
                    // strings.
                    showNotification(
                        data["topic"] ?: "general",
                        data["title"] ?: "",
                        data["body"] ?: ""
                    )
                } else {
                    // Notification payloads carry no topic, so they always use the "general"
                    // channel.
                    showNotification(
                        "general",
                        message.notification?.title ?: "",
                        message.notification?.body ?: ""
                    )
                }
            } catch (e: Throwable) {
                Timber.e(e, "Error parsing FCM message")
            }
        }
    }

    private fun showNotification(
        topic: String,
        title: String,
        body: String
    ) {

        // CLEAR_TOP brings back a running SplashActivity, closing activities above it, instead of
        // stacking another.
        val intent = Intent(this, SplashActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // A request code of its own per notification, so tapping one leaves the others' one-shot
        // intents in place.
        val pendingIntent = PendingIntent.getActivity(
            this, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_ONE_SHOT)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // One channel per topic, e.g. topic "news" gives "com.soldanix.srm2021.news".
        val channelId = "com.soldanix.srm2021.$topic"

        val style = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(R.drawable.ic_notifications)
            setContentText(body)
            setColor(ContextCompat.getColor(this@MyFirebaseMessagingService, R.color.colorPrimary))
            setStyle(NotificationCompat.BigTextStyle().bigText(body))
            setAutoCancel(true)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setContentIntent(pendingIntent)
            setSound(ringtoneUri)
            setCategory(NotificationCompat.CATEGORY_ALARM)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // Skipped when empty so no blank heading line is shown.
            if (title.isNotEmpty()) setContentTitle(title)
        }

        // Channels exist only from Android O on; each topic's channel is named "General", and
        // re-creating an existing id keeps the user's settings on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(channelId, "General", importance)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // A time-based id makes each push a new notification rather than replacing the last; two
        // in the same millisecond share an id and the later one replaces the earlier.
        notificationManager.notify(System.currentTimeMillis().toInt(), style.build())
    }

    /**
     * Only defers to the superclass; the new token is not stored or sent anywhere here.
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
    }

    private val settings: InternalStorageManager
        get() = settingsLazy
}
