/*
 * Checks the book reader. It opens at the chosen chapter or at the intro, and fetches and caches a
 * chapter and lays it out on pages that fit above the banner. A failed load is not cached. Taps
 * and volume keys turn pages across chapters. Pausing saves progress locally and on the server,
 * and reading on, even into a new chapter, is saved too. Sharing ends in a toast. ReaderTest
 * supplies open(), which returns the activity controller, and chapter(), which is the current
 * chapter fragment.
 */
package com.valtelix.fruitreader.book.reader

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.ApiClient
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.app.jwtParse
import com.valtelix.fruitreader.app.sp
import com.valtelix.fruitreader.book.BookChapter
import com.valtelix.fruitreader.book.BookChapterDetail
import com.valtelix.fruitreader.book.reader.pager.BookReaderPagerTextFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.ApiServer

class BookReaderActivityTest : ReaderTest() {

    @Test
    fun opensAtTheChosenChapterElseAtTheIntro() {
        val reader = open("1001", "100101").get()
        // Position 0 is the intro, so the first chapter sits at position 1.
        assertEquals(1, reader.position)
        assertEquals("第一章 山门少年", reader.chapter()!!.texts[0].topTitle)
        // The book opened last is stored under "lately".
        assertEquals("1001", app.sp().getString("lately", null))

        val fresh = open("1002").get()
        // Without a chapter and with no saved progress, the reader opens at the intro.
        assertEquals(0, fresh.position)
        waitFor { fresh.findViewById<TextView>(R.id.book_reader_title)?.text == "都市之巅" }
    }

    @Test
    fun chapterIsFetchedCachedAndLaidOutOnPagesThatFit() {
        val chapter = open("1001", "100103").get().chapter()!!
        val cached = Gson().fromJson(File(app.cacheDir, "chapter_1001_100103.json").readText(), BookChapterDetail::class.java)
        // Rebuilds the expected text from the cached chapter: the second title, then each
        // non-blank paragraph between the <p> tags, each prefixed with two tabs.
        val text = cached.title2 + cached.content!!.split("<p>", "</p>").filter { it.isNotBlank() }.joinToString("") { "\t\t$it" }
        val pages = chapter.texts
        val chars = pages.flatMap { page -> page.lines.flatMap { it.chars } }
        assertEquals(text, chars.joinToString("") { it.char.toString() })
        // Each character's index is its place in the whole chapter: 0, 1, 2 and on, with no gaps
        // across pages.
        assertEquals(chars.indices.toList(), chars.map { it.index })
        // The chapter has gold, so each page leaves room for the banner.
        val height = 140.dp(app) - 68.dp(app) - 70.dp(app)
        assertTrue(pages.size > 1 && pages.all { it.showBanner && it.lines.all { l -> l.y + l.height <= height } })
    }

    @Test
    fun failedChapterLoadIsNotCachedAndIsFetchedNextTime() {
        val vm = BookReaderChapterVM(app).apply { book = "1002"; chapter = BookChapter("100201", "1") }
        server.stop()
        vm.getDetail()
        waitFor { vm.pagers.value != null }
        // A failed fetch gives an empty page list instead of an error.
        assertTrue(vm.pagers.value!!.first.isEmpty())
        // The server restarts on a free port, and BASE_URL points the client at it.
        server = ApiServer.start(0)
        System.setProperty("BASE_URL", server.baseUrl())
        vm.getDetail()
        // Nothing was cached from the failure, so this call fetches again and fills the pages.
        waitFor { vm.pagers.value!!.first.isNotEmpty() }
    }

    @Test
    fun pagesTurnByTapsAndVolumeKeysAcrossChapters() {
        val reader = open("1001", "100102").get()
        fun page(): View {
            // Waits until the current page has been laid out, so a tap has a width to work with.
            waitFor { reader.chapter()!!.getCurrentFragment()?.view?.width ?: 0 > 0 }
            return (reader.chapter()!!.getCurrentFragment() as BookReaderPagerTextFragment).binding.bookReaderPagerText
        }
        fun key(code: Int) = reader.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        // Back from a chapter's first page: the chapter before, on its last page.
        waitFor { key(KeyEvent.KEYCODE_VOLUME_UP) && reader.position == 1 }
        waitFor { reader.chapter()!!.page == reader.chapter()!!.texts.lastIndex }
        // On from a chapter's last page: the next chapter, on its first page.
        waitFor { tap(page(), 0.9f); reader.position == 2 }
        assertEquals(0, reader.chapter()!!.page)
        waitFor { key(KeyEvent.KEYCODE_VOLUME_DOWN) && reader.chapter()!!.page == 1 }
        // A tap at 10% of the width turns back a page.
        waitFor { tap(page(), 0.1f); reader.chapter()!!.page == 0 }
        assertEquals(2, reader.position)
        // A tap in the middle opens the menu instead of turning.
        tap(page(), 0.5f)
        assertEquals(View.VISIBLE, reader.binding.bookReaderMenu.visibility)
    }

    @Test
    fun progressIsSavedOnPauseAndSyncedForTheNextOpen() {
        val controller = open("1001", "100102")
        val reader = controller.get()
        waitFor { reader.nextPager() }
        // chapter_page stores the index of the first character on page 1, not the page number.
        val char = reader.chapter()!!.texts[1].lines[0].chars[0].index
        controller.pause()
        // Pausing writes the local copy first, then posts the history, whose response token holds
        // the same progress.
        waitFor { File(app.cacheDir, "book_1001.json").readText().contains("\"chapter_page\":$char") }
        waitFor { ApiClient.request(app, "users/book-history")?.token?.jwtParse()?.contains("\"chapter_page\":$char") == true }
        // With the local copy gone, the server's puts the next reader back on that page.
        app.cacheDir.listFiles()!!.forEach { it.deleteRecursively() }
        val next = open("1001").get()
        assertEquals(2, next.position)
        // The saved character index is found on page 1 of chapter 2.
        assertEquals(1, next.chapter()!!.page)
    }

    @Test
    fun turningIntoTheNextChapterSavesItsFirstPage() {
        val controller = open("1001", "100102")
        val reader = controller.get()
        waitFor { reader.nextPager() && reader.position == 3 }
        // Pausing before the pager settles could save a different position.
        settle { reader.binding.bookReaderPager.scrollState == ViewPager2.SCROLL_STATE_IDLE }
        controller.pause()
        waitFor { ApiClient.request(app, "users/book-history")?.token?.jwtParse()?.contains("\"chapter_id\":\"100103\"") == true }
        app.cacheDir.listFiles()!!.forEach { it.deleteRecursively() }
        val next = open("1001").get()
        // Turning into chapter 3 saved its first page, page 0.
        assertEquals(3 to 0, next.position to next.chapter()!!.page)
    }

    @Test
    fun sharingShowsTheOutcome() {
        val reader = open("1001", "100101").get()
        fun share(result: Int, data: Intent?): CharSequence? {
            reader.binding.bookReaderMenu.root.bookReaderMenuShare.performClick()
            // The share request goes out as an activity for result that carries the chapter's link
            // in content_url.
            val sent = shadowOf(reader).nextStartedActivityForResult.intent
            assertEquals(Uri.parse("https://share.example/reader?book_id=1001&chapter_id=100101"),
                sent.getParcelableExtra<Uri>("content_url"))
            // Feeds the result back to the reader as if the share screen had returned it.
            shadowOf(reader).receiveResult(sent, result, data)
            waitFor { true }
            return ShadowToast.getTextOfLatestToast()
        }
        // OK with a post_id shows success.
        assertEquals(reader.getString(R.string.share_success), share(Activity.RESULT_OK, Intent().putExtra("post_id", "7")))
        // A cancel without data shows the cancel text.
        assertEquals(reader.getString(R.string.share_cancel), share(Activity.RESULT_CANCELED, null))
        // A cancel carrying an "error" shows that error text as it is.
        assertEquals("no network", share(Activity.RESULT_CANCELED, Intent().putExtra("error", "no network")))
    }
}
