/*
 * Checks how NotificationService handles push messages and tokens. A message with a notification
 * payload and the POST_NOTIFICATIONS permission posts a notification. When the message has a
 * "target", tapping the notification opens MainActivity, which goes on to the book named in the
 * target. The notification is not posted without the permission or without a notification payload.
 * A new token is saved and posted, and posting it creates a guest user.
 */
package com.valtelix.fruitreader.app

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import com.valtelix.fruitreader.AppTest
import com.valtelix.fruitreader.book.Book
import com.valtelix.fruitreader.book.detail.BookDetailActivity
import com.valtelix.fruitreader.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class NotificationServiceTest : AppTest() {
    /**
     * A new service is built on each access, so every call starts from a freshly created service.
     */
    private val service get() = Robolectric.buildService(NotificationService::class.java).create().get()
    /**
     * Read again on each access: the notification posted with tag "notification" and id 1001, or
     * null if none was posted.
     */
    private val shown get() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification("notification", 1001)

    /**
     * "gcm.n.e" set to "1" marks the message as carrying a notification payload with the given
     * title and body; the pairs passed in are added as data.
     */
    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to "新章节", "gcm.n.body" to "第二章已更新", *data))

    @Test
    fun messageWithTargetShowsNotificationWhoseTapOpensMainOnTheTarget() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service.onMessageReceived(message("target" to "https://fruitreader.example/bookinfo?book_id=1002"))
        assertEquals("新章节", shadowOf(shown).contentTitle)
        // Android 12+ refuses a PendingIntent without a mutability flag (Robolectric doesn't).
        assertTrue(shadowOf(shown.contentIntent).isImmutable)
        // The tap's PendingIntent holds an Intent for MainActivity.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        var opened: Intent? = null
        waitFor {
            // Drains the activities MainActivity has started until the book detail one appears.
            opened = generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull { it.component?.className == BookDetailActivity::class.java.name }
            opened != null
        }
        // The book id comes from the target's book_id query value.
        assertEquals("1002", opened!!.getParcelableExtra<Book>("book")!!.id)
    }

    @Test
    fun nothingIsShownWithoutPermissionOrNotificationPayload() {
        service.onMessageReceived(message("target" to "https://fruitreader.example/bookinfo?book_id=1002"))
        assertNull(shown)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A data-only message, with no notification payload, posts nothing even with the
        // permission.
        service.onMessageReceived(RemoteMessage(bundleOf("target" to "x")))
        assertNull(shown)
        // Without a target the notification opens nothing.
        service.onMessageReceived(message())
        // The notification is posted, but it has no content intent.
        assertNull(shown.contentIntent)
    }

    @Test
    fun newTokenIsSavedAndPosted() {
        service.onNewToken("fcm-token-1")
        // The token is stored under NotificationService.KEY_TOKEN.
        assertEquals("fcm-token-1", app.sp().getString(NotificationService.KEY_TOKEN, null))
        // Posting it made the guest session that every call needs first.
        waitFor { User.current(app) != null }
    }
}
