/*
 * Drives the book reader through chapters to check its ads. The screen shows a bottom banner on a
 * gold chapter. A native ad page follows the sixth text page. After two chapter changes and the
 * configured interval, a rewarded video plays, and closing it sends a coin report. open() starts
 * book 1001 at position 1, turnTo() jumps the outer pager one position at a time, and chapter()
 * finds a chapter's fragment by its chapter id. The native and rewarded ads are the shared
 * AdsGlobal instances, so each test reads the same objects the reader uses.
 */
package com.valtelix.fruitreader.ads

import android.content.Intent
import com.google.android.gms.ads.AdView as AdMobBanner
import com.sun.net.httpserver.HttpServer
import com.valtelix.fruitreader.ads.network.admob.AdMobNativeView
import com.valtelix.fruitreader.book.reader.BookReaderActivity
import com.valtelix.fruitreader.book.reader.BookReaderChapterFragment
import com.valtelix.fruitreader.book.reader.pager.BookReaderPagerAd
import com.valtelix.fruitreader.book.reader.pager.BookReaderPagerAdFragment
import com.valtelix.fruitreader.book.reader.pager.BookReaderPagerText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A small screen, so that the gold chapter 100103 runs over more than six pages; the reader's and the ads' clock is
 * Robolectric's, so that the video interval can pass.
 */
@Config(qualifiers = "w100dp-h150dp", instrumentedPackages = ["com.valtelix.fruitreader.ads", "com.valtelix.fruitreader.book.reader"])
class ReaderAdsTest : AdsTest() {
    /** Opens book 1001 at its first chapter (position 1) and waits for the reader's ad config. */
    private fun open(): BookReaderActivity {
        // Book 1001 at chapter 100101, which the reader shows at pager position 1.
        val intent = Intent(app, BookReaderActivity::class.java).putExtra("book", "1001").putExtra("chapter", "100101")
        val reader = Robolectric.buildActivity(BookReaderActivity::class.java, intent).setup().get()
        // The config supplies the ad settings, and the chapter fragment must be resumed before any
        // turn is made.
        waitFor { reader.viewModel.config.value != null && chapter(reader, "100101")?.isResumed == true }
        return reader
    }

    /**
     * Each position is set without smooth scrolling and waited on before the next, so every
     * chapter in between is visited in order.
     */
    private fun BookReaderActivity.turnTo(vararg positions: Int) = apply {
        for (position in positions) {
            binding.bookReaderPager.setCurrentItem(position, false)
            waitFor { true }
        }
    }

    /**
     * Gives null until the fragment for that chapter has been created.
     */
    private fun chapter(reader: BookReaderActivity, id: String) = reader.supportFragmentManager.fragments
        .filterIsInstance<BookReaderChapterFragment>().firstOrNull { it.viewModel.chapter.id == id }

    @Test
    fun goldChapterShowsTheBottomBanner() {
        // Turning through 2 to 3 ends on the gold chapter 100103.
        val reader = open().turnTo(2, 3)
        waitFor { reader.binding.bookReaderBanner.getChildAt(0) is AdMobBanner }
        // The reader's bottom banner must use the first banner placement's unit id.
        assertEquals("standin/banner/1", (reader.binding.bookReaderBanner.getChildAt(0) as AdMobBanner).adUnitId)
    }

    @Test
    fun goldChapterHasANativeAdPageAfterSixTextPages() {
        val chapter = chapter(open().turnTo(2, 3), "100103")!!
        waitFor { chapter.viewModel.pagers.value != null }
        val pages = chapter.viewModel.pagers.value!!.first
        // The first seven pages must be six text pages followed by an ad page, compared by class.
        assertEquals(List(6) { BookReaderPagerText::class } + BookReaderPagerAd::class, pages.take(7).map { it::class })
        // Index 6 is the ad page.
        chapter.binding.bookReaderChapterPager.setCurrentItem(6, false)
        // The same native ad view is moved into whichever ad page is showing, so its parent is
        // checked instead of a new view.
        val native = AdsGlobal.nativeAd!!
        waitFor { native.parent != null && native.getChildAt(0) is AdMobNativeView }
        // The chapter pager may keep neighbouring pages, so only the resumed ad fragment is the
        // one on screen.
        val page = chapter.childFragmentManager.fragments.filterIsInstance<BookReaderPagerAdFragment>().single { it.isResumed }
        assertTrue(native.parent === page.binding.bookReaderPagerAd)
    }

    @Test
    fun rewardedVideoAfterTwoChaptersAndTheIntervalPaysCoins() {
        val reader = open()
        val video = AdsGlobal.rewardedAd!!
        // Loaded ahead, as the main screen's "continue reading" card does.
        video.loadAd(reader)
        waitFor { video.isLoaded() }
        // Moves Robolectric's clock, which the ads and the reader use, past the interval from the
        // config, given in seconds.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(reader.viewModel.config.value!!.inread_video_ad_time.toLong()))
        // Two chapters forward (the count rises after the new chapter has resumed), then back to the gold one.
        reader.turnTo(2, 4, 3)
        waitFor { video.isShowing }
        val calls = CopyOnWriteArrayList<String>()
        // Port 0 lets the system pick a free port. Each request is recorded as its path, a "?",
        // and its body, and is answered with 200 and no body (length -1).
        val recorder = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { calls += "${it.requestURI.path}?${it.requestBody.readAllBytes().decodeToString()}"; it.sendResponseHeaders(200, -1); it.close() }
            start()
        }
        // Set after the video is showing, so the coin request that follows the close goes to the
        // recorder instead of the ApiServer.
        System.setProperty("BASE_URL", "http://127.0.0.1:${recorder.address.port}")
        // Closing the video's dialog completes the reward, and that sends the coin request.
        ShadowDialog.getLatestDialog().dismiss()
        waitFor { calls.any { it.startsWith("/coin?") } }
        // A delay of 0 stops the recorder at once.
        recorder.stop(0)
        val coin = calls.first { it.startsWith("/coin?") }
        // The coin request must name the network, the ad type, the coin count, the book and the
        // gold chapter; the whole request is the failure message.
        listOf("ad_network=admob", "ad_type=1", "num=30", "bid=1001", "chapter_id=100103").forEach { assertTrue(coin, coin.contains(it)) }
    }
}
