/*
 * Tests the main screen's start flow against the test server: init config and its caching, tabs,
 * the continue-reading card, the notification prompt, the reading preference dialog, the promo and
 * upgrade dialogs, and version comparison. launch() sets up MainActivity and waits until the view
 * model's init value is set, which every flow here depends on. shown() idles the main looper, then
 * collects the visible non-blank texts of the whole window through texts(). Dialogs are read with
 * ShadowDialog.getLatestDialog, so the order in which the start flow shows them is part of what is
 * checked.
 */
package com.valtelix.fruitreader.main

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.valtelix.fruitreader.AppTest
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.ads.AdsGlobal
import com.valtelix.fruitreader.app.User
import com.valtelix.fruitreader.app.UserSex
import com.valtelix.fruitreader.app.sp
import com.valtelix.fruitreader.book.reader.BookReaderActivity
import com.valtelix.fruitreader.user.UserSexDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

class MainActivityTest : AppTest() {

    @Before
    fun freshState() {
        // Granted by default so the permission flow asks nothing; the permission test denies it
        // itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(POST_NOTIFICATIONS)
    }

    private fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { c ->
            waitFor { c.get().viewModel.init.value != null }
        }

    /** The texts the screen shows, after a layout pass. */
    private fun shown(view: View): List<String> {
        // Idling first lets posted layout and adapter updates land before the texts are read.
        ShadowLooper.idleMainLooper()
        return texts(view.rootView)
    }

    private fun texts(view: View): List<String> = when {
        // A subtree that is not visible is skipped whole, children included.
        view.visibility != View.VISIBLE -> emptyList()
        // Null and blank texts are dropped, so empty labels are not counted.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun startShowsTheBookTabsAndListsAndCachesTheInitConfig() {
        val activity = launch().get()
        waitFor { shown(activity.binding.root).containsAll(listOf("推荐", "都市", "言情", "悬疑", "热门排行", "青云剑歌")) }
        // The init count is 1 after the first launch.
        assertEquals(1, app.sp().getInt(MainVM.KEY_INIT_COUNT, 0))
        val config = activity.viewModel.init.value!!.config!!
        assertEquals("1.1.17", config.version!!.number)
        // Each ad section of the config is cached for the screens that show those ads.
        for ((name, placements) in listOf("open_ad" to config.open_ad, "featured_article_index" to config.featured_article_index,
                "featured_article_detail" to config.featured_article_detail)) {
            assertTrue(name, !placements.isNullOrEmpty())
            assertEquals(Gson().toJson(placements), File(app.cacheDir, "$name.json").readText())
        }
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aFailedInitKeepsTheCachedConfigAndStillStarts() {
        // A cache file written before a failed init must stay untouched. The failure still gives
        // an init value, with a null config, so the wait in launch ends.
        File(app.cacheDir, "open_ad.json").writeText("[]")
        server.stop()
        val init = launch().get().viewModel.init.value!!
        assertNull(init.config)
        assertEquals("[]", File(app.cacheDir, "open_ad.json").readText())
    }

    @Test
    fun tabsSwitchAndKeepTheirPlace() {
        val controller = launch()
        // For a tab index, checks that only that tab view is selected and only its fragment, found
        // by tag, is visible.
        fun showsTab(tab: Int) {
            val activity = controller.get()
            ShadowLooper.idleMainLooper()
            val tabs = activity.binding.mainTabContainer
            val fragments = listOf("BookFragment", "FeaturedFragment", "UserFragment")
            for (i in 0..2) {
                assertEquals(i == tab, tabs.getChildAt(i).isSelected)
                assertEquals(i == tab, activity.supportFragmentManager.findFragmentByTag(fragments[i])?.isVisible == true)
            }
        }
        controller.get().binding.mainTabFeatured.performClick()
        showsTab(1)
        // recreate keeps tab 1, so the choice survives a configuration change. KEY_POSITION in a
        // new intent then switches to tab 2.
        controller.recreate()
        showsTab(1)
        controller.newIntent(Intent().putExtra(MainActivity.KEY_POSITION, 2))
        showsTab(2)
        controller.get().binding.mainTabNovel.performClick()
        showsTab(0)
    }

    @Test
    fun continueReadingCardOpensTheLastBook() {
        // The lately key names the book, and its cached json gives the title and reading history.
        // The chapter title is shown with its spaces trimmed.
        app.sp().edit().putString("lately", "1001").commit()
        File(app.cacheDir, "book_1001.json")
            .writeText("""{"id":"1001","title":"青云剑歌","readhistory":{"chapter_title":" 第二章 "}}""")
        val activity = launch().get()
        waitFor { activity.binding.mainLately.isVisible }
        assertEquals("青云剑歌", activity.binding.mainLatelyTitle.text.toString())
        assertEquals("第二章", activity.binding.mainLatelyDes.text.toString())
        // Continue opens the reader with the lately from type and hides the card.
        activity.binding.mainLatelyContinue.performClick()
        val reader = shadowOf(activity).nextStartedActivity
        assertEquals(BookReaderActivity::class.java.name, reader.component!!.className)
        assertEquals("1001", reader.getStringExtra("book"))
        assertEquals(BookReaderActivity.FROM_TYPE_LATELY, reader.getIntExtra(BookReaderActivity.KEY_FROM, 0))
        assertFalse(activity.binding.mainLately.isVisible)
    }

    @Test
    fun continueWithALoadedVideoOpensTheReaderOnlyAfterTheVideo() {
        app.sp().edit().putString("lately", "1001").commit()
        File(app.cacheDir, "book_1001.json").writeText("""{"id":"1001","title":"青云剑歌"}""")
        // A cached reader ad config with one chapter_start_ad entry leads to a loaded
        // AdsGlobal.rewardedAd, which the test waits for.
        File(app.cacheDir, "reader_ad.json").writeText(
            """{"chapter_start_ad":[{"type":"rewared","platform":"admob","placement":"standin/rewarded/1","sort":0}]}""")
        val activity = launch().get()
        waitFor { AdsGlobal.rewardedAd?.isLoaded() == true }
        activity.binding.mainLatelyContinue.performClick()
        // While the video dialog shows, no activity has started. Dismissing it is what starts the
        // reader for book 1001.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowDialog.getLatestDialog().dismiss()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("1001", shadowOf(activity).nextStartedActivity.getStringExtra("book"))
    }

    @Test
    fun notificationPermissionIsAskedDirectlyOrAfterTheRationaleAndNotWhenGranted() {
        var activity = launch().get()
        // With the permission granted, neither a request nor a dialog comes.
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertNull(ShadowDialog.getLatestDialog())

        // Denied without a rationale, the request is made at once.
        shadowOf(app).denyPermissions(POST_NOTIFICATIONS)
        activity = launch().get()
        assertArrayEquals(arrayOf(POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions)

        // When a rationale is wanted, a dialog comes first, and the request waits for its positive
        // button.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(POST_NOTIFICATIONS, true)
        activity = launch().get()
        assertNull(shadowOf(activity).lastRequestedPermission)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertArrayEquals(arrayOf(POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }

    /** MainActivity reads the wall clock; instrumenting its package lets the test move that clock. */
    @Test
    @Config(instrumentedPackages = ["com.valtelix.fruitreader.main"])
    fun readingPreferenceIsAskedAfterTwoMinutesAndReloadsTheTabs() {
        val controller = launch()
        val activity = controller.get()
        // Waits for the open ad and the current user. A pause and resume right after must not ask
        // yet.
        waitFor { AdsGlobal.openAd != null && User.current(app) != null }
        controller.pause().resume()
        assertNull(ShadowDialog.getLatestDialog())

        // After two minutes on the moved clock, the next resume shows the preference dialog.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
        controller.pause().resume()
        val dialog = ShadowDialog.getLatestDialog() as UserSexDialog
        // Choosing man closes the dialog and saves MAN on the current user. The tabs then reload
        // with the male categories.
        dialog.findViewById<View>(R.id.user_sex_man)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(UserSex.MAN, User.current(app)!!.sex)
        // The male categories replace the tabs; 言情 is a female one.
        waitFor { shown(activity.binding.root).let { "玄幻" in it && "言情" !in it } }
    }

    @Test
    fun upgradeDialogOpensTheApkAndAForcedOneStays() {
        val apk = "https://fruitreader.example/app.apk"
        // With last argument 0 the dialog is cancelable. Its button opens the apk url with
        // ACTION_VIEW and closes the dialog.
        server.setVersion("1.2.0", apk, 0)
        var activity = launch().get()
        var dialog = ShadowDialog.getLatestDialog() as UpgradeDialog
        ShadowLooper.idleMainLooper()
        // 立即更新 is laid out, wide enough to read and to tap.
        assertTrue(dialog.findViewById<View>(R.id.upgrade_enter)!!.width > 0)
        assertTrue(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(R.id.upgrade_enter)!!.performClick()
        val download = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals(apk, download.dataString)
        assertFalse(dialog.isShowing)

        // With 1 the dialog cannot be cancelled and stays after opening the apk, even for a bump
        // from 1.1.17 to 1.1.18.
        server.setVersion("1.1.18", apk, 1)
        activity = launch().get()
        dialog = ShadowDialog.getLatestDialog() as UpgradeDialog
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(R.id.upgrade_enter)!!.performClick()
        assertEquals(apk, shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(dialog.isShowing)
    }

    @Test
    fun upgradeNeedsAnApkAndAHigherNumberOfTheSameShape() {
        val apk = "https://fruitreader.example/app.apk"
        // Parts are compared as numbers against 1.1.17. 1.1.100 is higher since 100 > 17, and
        // 1.1.9 is lower since 9 < 17, which a text comparison would get wrong. A number with
        // another count of parts, such as 1.2, gives false, and so does an empty apk url.
        assertTrue(InitVersion(apk, "1.1.100").needUpgrade())
        assertTrue(InitVersion(apk, "2.0.0").needUpgrade())
        assertFalse(InitVersion(apk, "1.1.9").needUpgrade())
        assertFalse(InitVersion(apk, "1.0.99").needUpgrade())
        assertFalse(InitVersion(apk, "1.1.17").needUpgrade())
        assertFalse(InitVersion(apk, "1.2").needUpgrade())
        assertFalse(InitVersion("", "1.2.0").needUpgrade())
    }

    @Test
    fun promoComesBeforeTheUpgradeAndOpensThePageOrTheReader() {
        // The version is newer, yet exactly one dialog shows, and it is the promo.
        server.setVersion("1.2.0", "https://fruitreader.example/app.apk", 0)
        // TYPE_WEB makes the promo open WebActivity with the given url and close itself.
        server.setOpenImg(1, InitRecommend.TYPE_WEB, null, "https://fruitreader.example/promo")
        var activity = launch().get()
        var dialog = ShadowDialog.getLatestDialog() as RecommendDialog
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        dialog.findViewById<View>(R.id.recommend_content)!!.performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        assertEquals("https://fruitreader.example/promo", page.getStringExtra("url"))
        assertFalse(dialog.isShowing)

        // TYPE_READER takes the last value as a book id and opens the reader on it.
        server.setOpenImg(1, InitRecommend.TYPE_READER, null, "1003")
        activity = launch().get()
        (ShadowDialog.getLatestDialog() as RecommendDialog).findViewById<View>(R.id.recommend_content)!!.performClick()
        val reader = shadowOf(activity).nextStartedActivity
        assertEquals(BookReaderActivity::class.java.name, reader.component!!.className)
        assertEquals("1003", reader.getStringExtra("book"))

        // Any other type is no promo: the upgrade shows.
        server.setOpenImg(1, 1, null, "1003")
        launch()
        assertTrue(ShadowDialog.getLatestDialog() is UpgradeDialog)
    }
}
