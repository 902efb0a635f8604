/*
 * Opens every activity declared in the app's manifest under its own package, each with the extras
 * it needs. For each one, it checks that the activity set a single content view, that the view is
 * attached to the window, and that the activity did not finish itself.
 */
package com.valtelix.fruitreader

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.ViewGroup
import com.google.firebase.FirebaseApp
import com.valtelix.fruitreader.book.Book
import com.valtelix.fruitreader.book.detail.BookDetailActivity
import com.valtelix.fruitreader.book.reader.BookReaderActivity
import com.valtelix.fruitreader.featured.FeaturedDetailActivity
import com.valtelix.fruitreader.featured.FeaturedItem
import com.valtelix.fruitreader.main.WebActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class ScreensTest : AppTest() {
    /** What each screen needs from its caller. */
    private val needs = mapOf<Class<*>, Intent.() -> Unit>(
        BookDetailActivity::class.java to { putExtra("book", Book("1001")) },
        BookReaderActivity::class.java to { putExtra("book", "1001") },
        FeaturedDetailActivity::class.java to { putExtra("item", FeaturedItem("1")) },
        WebActivity::class.java to { putExtra("url", "https://fruitreader.example/") }
    )

    @Test
    fun everyActivityInTheManifestOpensWithItsLayout() {
        // What FirebaseInitProvider does on a device; Robolectric starts no content providers.
        FirebaseApp.initializeApp(app)
        // Only names under the app's package are kept, so library activities are skipped; at least
        // 12 must remain, and the failure message lists them.
        val activities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES)
            .activities!!.map { it.name }.filter { it.startsWith(app.packageName) }
        assertTrue(activities.toString(), activities.size >= 12)
        for (name in activities) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<Activity>
            // Activities absent from needs get an intent without extras.
            val intent = Intent(app, type).apply { needs[type]?.invoke(this) }
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
            // setup drives create, start, resume and visible, so a content view set in onCreate is
            // attached to the window by now.
            assertTrue(name, content.childCount == 1 && content.getChildAt(0).isAttachedToWindow)
            assertFalse(name, activity.isFinishing)
        }
    }
}
