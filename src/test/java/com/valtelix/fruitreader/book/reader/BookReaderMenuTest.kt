/*
 * Drives the reader's bottom menu in Robolectric. Each test opens book 1001 at chapter 100101,
 * opens one panel with panel(), acts on its controls, then checks the reader's state and the saved
 * preferences. panel() must come before any control is touched, because it shows the menu, clicks
 * the tab and waits for a laid-out panel. openedPage() links the outer pager position to the page
 * inside that chapter. pickInCatalogue builds on panel() to choose a chapter from the list.
 */
package com.valtelix.fruitreader.book.reader

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.app.sp
import com.valtelix.fruitreader.book.reader.pager.BookReaderPagerTextFragment
import com.valtelix.fruitreader.book.reader.pager.BookReaderPagerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * reader is replaced whenever a test reopens the activity. menu is a getter, so it always reads
 * the binding of the current reader and never a stale one.
 */
class BookReaderMenuTest : ReaderTest() {
    private lateinit var reader: BookReaderActivity
    private val menu get() = reader.binding.bookReaderMenu

    /** Opens the menu on [tab]'s panel and gives the panel once laid out. */
    private fun panel(tab: View): View {
        reader.showMenu()
        tab.performClick()
        // Only child 0 of the bottom root is read, so the panel that the tab shows must sit there.
        val panel = menu.root.bookReaderMenuBottomRoot.getChildAt(0)
        // A width above zero marks a finished layout pass, which touch and tap need because they
        // scale x by view.width.
        waitFor { panel.width > 0 }
        return panel
    }

    /** Gives the page that the reader opens chapter [position] at. */
    private fun openedPage(position: Int): Int {
        // Asserts the pager position first, then waits for the chapter's pagers value so that page
        // is read from the loaded layout.
        assertEquals(position, reader.position)
        settle { reader.chapter()?.viewModel?.pagers?.value != null }
        return reader.chapter()!!.page
    }

    /** Picks row [row] of the catalogue, newest first when [newestFirst]. */
    private fun pickInCatalogue(row: Int, newestFirst: Boolean) {
        val catalogue = panel(menu.root.bookReaderMenuCatalogue)
        // The sort container is clicked only for newestFirst, so the rows are otherwise taken in
        // their default order.
        if (newestFirst) catalogue.requireViewById<View>(R.id.book_reader_menu_catalogue_sort_container).performClick()
        val rows = catalogue.requireViewById<RecyclerView>(R.id.book_reader_menu_catalogue)
        // With four rows, row 2 in default order and row 1 newest first both name chapter 3, which
        // the pager shows at position 3. Waiting until no layout is pending keeps getChildAt(row)
        // on the sorted rows.
        waitFor { rows.childCount == 4 && !rows.isLayoutRequested }
        rows.getChildAt(row).performClick()
    }

    @Test
    fun seekBarAndCatalogueJumpToTheChapterAtItsFirstPage() {
        reader = open("1001", "100101").get()
        // Chapter 2, kept beside chapter 1, turns to its last page as chapter 3 opens.
        pickInCatalogue(2, newestFirst = false)
        // Page 0 shows that the jump resets the page instead of keeping where the kept chapter
        // stood.
        assertEquals(0, openedPage(3))
        reader.showMenu()
        val bar = menu.chapterVB.bookReaderMenuChapterProgress
        waitFor { bar.width > 0 }
        // A touch at 1f is the right end of the bar, the last chapter. Its title shows while the
        // finger is down, and only ACTION_UP moves the pager to position 4.
        touch(bar, 1f, MotionEvent.ACTION_DOWN)
        assertEquals("第四章 初露锋芒", menu.root.bookReaderMenuChapterToastText.text)
        touch(bar, 1f, MotionEvent.ACTION_UP)
        assertEquals(0, openedPage(4))
        // Chapter 3, kept beside chapter 4, stands at its last page.
        pickInCatalogue(1, newestFirst = true)
        assertEquals(0, openedPage(3))
    }

    @Test
    fun pageTurnModeIsSavedAndReadBack() {
        reader = open("1001", "100101").get()
        (panel(menu.root.bookReaderMenuPager) as ViewGroup).getChildAt(1).performClick()
        assertEquals(2, app.sp().getInt("reader_pager", 0))
        assertTrue(BookReaderConfig.default.transformer is BookReaderTranslationTransformer)
        // Reopening reads the mode back from preferences, so the same child comes up selected.
        reader = open("1001", "100101").get()
        assertTrue((panel(menu.root.bookReaderMenuPager) as ViewGroup).getChildAt(1).isSelected)
    }

    @Test
    fun themeAndBrightnessAreSavedAndApplied() {
        reader = open("1001", "100101").get()
        val panel = panel(menu.root.bookReaderMenuBackground)
        val themes = panel.requireViewById<RecyclerView>(R.id.book_reader_menu_bg)
        // Row 6 can be off screen on the small test display, so it is scrolled in and its holder
        // awaited before the click.
        themes.scrollToPosition(6)
        waitFor { themes.findViewHolderForAdapterPosition(6) != null }
        themes.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        val dark = BookReaderTheme.backgrounds[6]
        // Row 6 saves id 1006. Its text colour goes to the shared content paint and its title
        // colour to the page fragment now shown.
        assertEquals(1006, app.sp().getInt("reader_background", 0))
        assertEquals(dark.textColor, BookReaderPagerView.contentPaint.color)
        val page = reader.chapter()!!.getCurrentFragment() as BookReaderPagerTextFragment
        assertEquals(dark.titleColor, page.binding.bookReaderPagerTopTitle.currentTextColor)

        // A tap at the left end sets brightness 0f on the window and in reader_brightness. The -1f
        // default makes a missing value fail the check.
        tap(panel.requireViewById(R.id.book_reader_menu_brightness), 0f)
        assertEquals(0f, reader.window.attributes.screenBrightness)
        assertEquals(0f, app.sp().getFloat("reader_brightness", -1f))
    }

    @Test
    fun spacingAndTextSizeAreSavedAndTheChapterIsLaidOutAgain() {
        reader = open("1001", "100101").get()
        val chapter = reader.chapter()!!
        val pages = chapter.texts.size
        val panel = panel(menu.root.bookReaderMenuParagraph)
        // A tap at 0f gives the smallest paragraph space, 10, stored as a plain number and applied
        // in dp.
        tap(panel.requireViewById(R.id.book_reader_menu_text_paragraph_progress), 0f)
        assertEquals(10, app.sp().getInt("reader_paragraph_space", 0))
        // Relayout does not happen at once, so the test waits until the first page's second line
        // sits above 40dp before measuring.
        waitFor { chapter.texts[0].lines.size > 1 && chapter.texts[0].lines[1].y < 40.dp(app) }
        val (title, first) = chapter.texts[0].lines
        // The first text line must start exactly at title.y + title.height + 10dp. The smaller
        // space also fits the chapter on fewer pages.
        assertEquals(title.y + title.height + 10.dp(app), first.y)
        assertTrue(chapter.texts.size < pages)

        // The right end of the text size bar saves 32, and the content paint follows with 32
        // converted by sp.
        tap(panel.requireViewById(R.id.book_reader_menu_text_size_progress), 1f)
        assertEquals(32, app.sp().getInt("reader_text_size", 0))
        waitFor { BookReaderPagerView.contentPaint.textSize == 32.sp(app) }
    }
}
