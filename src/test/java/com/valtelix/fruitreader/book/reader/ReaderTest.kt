/*
 * Shared base for the reader tests. It pins a small screen, resets the shared
 * BookReaderConfig.default before and after each test, and gives helpers that open
 * BookReaderActivity and reach into its pagers. open() comes first, because the extension
 * properties read the binding of an activity already set up. chapter() finds the current chapter
 * fragment by its adapter tag, and texts keeps only the text pages of that chapter's pagers. touch
 * and tap send synthetic events at a fraction of a view's width.
 */
package com.valtelix.fruitreader.book.reader

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.valtelix.fruitreader.AppTest
import com.valtelix.fruitreader.book.reader.pager.BookReaderPagerText
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Base of the reader's tests: a screen small enough that a chapter takes more than one page.
 */
@Config(qualifiers = "w160dp-h140dp")
abstract class ReaderTest : AppTest() {

    /**
     * The reader's settings live in a static that only the saved preferences reset (they are fresh in
     * each test, and the static's values are their defaults), so each test starts and ends on defaults.
     */
    @Before
    @After
    fun defaultSettings() {
        // A new BookReaderConfig carries the defaults, and each setting is copied field by field
        // onto the shared instance.
        val d = BookReaderConfig()
        with(BookReaderConfig.default) {
            transformer = d.transformer; theme = d.theme; textSize = d.textSize
            letterSpace = d.letterSpace; lineSpace = d.lineSpace; paragraphSpace = d.paragraphSpace
        }
    }

    /** Opens the reader and waits until the page it lands on is shown. */
    fun open(book: String, chapter: String? = null): ActivityController<BookReaderActivity> {
        val intent = Intent(app, BookReaderActivity::class.java).putExtra("book", book).putExtra("chapter", chapter)
        val controller = Robolectric.buildActivity(BookReaderActivity::class.java, intent).setup()
        val reader = controller.get()
        // Loading must be gone. Unless the pager is at position 0, the current page's view must
        // also have a width, so callers can touch it straight away.
        waitFor {
            reader.binding.bookReaderLoading.visibility == View.GONE &&
                (reader.position == 0 || reader.chapter()?.getCurrentFragment()?.view?.width ?: 0 > 0)
        }
        return controller
    }

    val BookReaderActivity.position get() = binding.bookReaderPager.currentItem

    /** The current chapter's fragment (FragmentStateAdapter tags it "f" + position). */
    fun BookReaderActivity.chapter() = supportFragmentManager.findFragmentByTag("f$position") as? BookReaderChapterFragment

    /**
     * Page index inside the current chapter, from the chapter fragment's own pager.
     */
    val BookReaderChapterFragment.page get() = binding.bookReaderChapterPager.currentItem

    /**
     * Throws if pagers has no value yet, so callers wait for it first, as openedPage does.
     */
    val BookReaderChapterFragment.texts
        get() = viewModel.pagers.value!!.first.filterIsInstance<BookReaderPagerText>()

    /** A touch [action] at [x] (a fraction of the width) on [view]. */
    fun touch(view: View, x: Float, action: Int) {
        val time = SystemClock.uptimeMillis()
        // x is scaled by the width, so the view must be laid out first. y is a fixed 10 px, and
        // downTime equals eventTime.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x * view.width, 10f, 0))
    }

    /**
     * Sends DOWN then UP at the same point, which the menu's progress bars take as a set to that
     * fraction, as the menu tests check.
     */
    fun tap(view: View, x: Float) {
        touch(view, x, MotionEvent.ACTION_DOWN)
        touch(view, x, MotionEvent.ACTION_UP)
    }
}
