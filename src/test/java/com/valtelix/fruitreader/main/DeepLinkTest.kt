/*
 * Checks that view intents carrying a link reach MainActivity and become the right next screen:
 * book detail, the reader, or a web page for any other path. open() waits for the init value
 * before taking the next started activity. Both a cold start and a new intent to a running
 * activity are covered. Notification permission is granted first, so no permission dialog can be
 * the latest dialog, which the first test expects to be absent.
 */
package com.valtelix.fruitreader.main

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.valtelix.fruitreader.AppTest
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.book.Book
import com.valtelix.fruitreader.book.detail.BookDetailActivity
import com.valtelix.fruitreader.book.reader.BookReaderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class DeepLinkTest : AppTest() {
    @Before
    fun freshState() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(POST_NOTIFICATIONS)
    }

    /**
     * path is appended as it stands, so it must start with a slash and may carry a query.
     */
    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://fruitreader.example$path"))

    /** Opens MainActivity on [intent] and returns the screen it starts. */
    private fun open(intent: Intent): Intent {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor { activity.viewModel.init.value != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun linksOpenTheBookTheReaderOrThePageInsteadOfTheDialogs() {
        // A newer version is set, yet the assert below shows that a start by link shows no dialog.
        server.setVersion("1.2.0", "https://fruitreader.example/app.apk", 0)
        val detail = open(link("/bookinfo?book_id=1002"))
        assertEquals(BookDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("1002", detail.getParcelableExtra<Book>("book")!!.id)
        assertNull(ShadowDialog.getLatestDialog())

        // Query parameters become the reader's string extras book and chapter, not a parcelable
        // Book.
        val reader = open(link("/reader?book_id=1003&chapter_id=100302"))
        assertEquals(BookReaderActivity::class.java.name, reader.component!!.className)
        assertEquals("1003", reader.getStringExtra("book"))
        assertEquals("100302", reader.getStringExtra("chapter"))

        // Any other path opens WebActivity with the full link, query included, and the page loads
        // that exact url.
        val url = "https://fruitreader.example/events/summer?from=push"
        val page = open(link("/events/summer?from=push"))
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        assertEquals(url, page.getStringExtra("url"))
        val web = Robolectric.buildActivity(WebActivity::class.java, page).setup().get()
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.web_view)!!).lastLoadedUrl)
    }

    @Test
    fun aLinkReachesTheRunningScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { controller.get().viewModel.init.value != null }
        // newIntent delivers the link to the same running activity, which must still route it to
        // the detail screen.
        controller.newIntent(link("/bookinfo?book_id=1005"))
        val detail = shadowOf(controller.get()).nextStartedActivity
        assertEquals("1005", detail.getParcelableExtra<Book>("book")!!.id)
    }
}
