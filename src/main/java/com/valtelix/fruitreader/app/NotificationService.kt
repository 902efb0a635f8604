/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token is saved to the shared preferences
 * under KEY_TOKEN and then reported through ApiClient. Each incoming message that carries a
 * notification payload is shown as a high-priority system notification. When a "target" data entry
 * is present, it becomes the URI that MainActivity opens on tap.
 */
package com.valtelix.fruitreader.app

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.main.MainActivity

class NotificationService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The token is saved before the upload call, so the preferences hold the latest token
        // whatever the upload does.
        sp().edit().putString(KEY_TOKEN, token).apply()
        ApiClient.postFCMToken(applicationContext)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        sendNotification(message)
    }

    /**
     * Does nothing without the POST_NOTIFICATIONS grant; data-only messages, which have no
     * notification payload, are dropped.
     */
    private fun sendNotification(message: RemoteMessage) {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        message.notification?.let {
            // Falls back to the app's default channel id when the message names none.
            val channelId = it.channelId
                ?: getString(R.string.default_notification_channel_id)
            val builder = NotificationCompat.Builder(this, channelId)
            builder.setContentTitle(it.title)
            builder.setContentText(it.body)
            builder.setSmallIcon(R.mipmap.ic_launcher)
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
            // Priority and default sound apply before Android O; from O on, the channel importance
            // governs.
            builder.priority = NotificationCompat.PRIORITY_HIGH
            builder.setAutoCancel(true)

            // Without a target, the notification has no tap action. Request code 0 with
            // FLAG_UPDATE_CURRENT means every message reuses one PendingIntent and overwrites its
            // URI.
            message.data[KEY_TARGET]?.let { target ->
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse(target)
                intent.putExtra("notification", true)
                builder.setContentIntent(
                    PendingIntent.getActivity(
                        this,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                )
            }

            val notificationManager = NotificationManagerCompat.from(this)

            // Creating an already existing channel is harmless, so the channel is ensured on every
            // message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_HIGH
                    )
                )
            }

            // A fixed tag and id mean each new message replaces the previous notification instead
            // of stacking.
            notificationManager.notify("notification", 1001, builder.build())
        }
    }

    companion object {
        const val KEY_TOKEN = "notification_token"
        const val KEY_TARGET = "target"
    }
}
