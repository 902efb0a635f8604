/*
 * Checks the book detail screen. It shows the title, author, tags and comment count. Read opens
 * the reader at the start, and a catalogue row opens the reader at that chapter. The comment and
 * recommend tabs fill with their data, also after the activity is recreated. Adding the book to
 * the shelf shows on the shelf and in the detail cached for the next visit. open() waits for the
 * detail to load, and tab() finds the single fragment of a tab's type.
 */
package com.valtelix.fruitreader.book.detail

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.AppTest
import com.valtelix.fruitreader.book.Book
import com.valtelix.fruitreader.book.reader.BookReaderActivity
import com.valtelix.fruitreader.featured.FeaturedDetailItemVH
import com.valtelix.fruitreader.user.bookshelf.UserBookshelfVM
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A tall screen, so that all catalogue and comment rows are laid out.
 */
@Config(qualifiers = "w400dp-h1600dp")
class BookDetailTest : AppTest() {


    private fun open(id: String): BookDetailActivity {
        val intent = Intent(app, BookDetailActivity::class.java).putExtra("book", Book(id = id))
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup().get()
        settle { detail.viewModel.detail.value != null }
        return detail
    }

    /**
     * single() fails if the tab fragment is missing or present twice.
     */
    private inline fun <reified F> BookDetailActivity.tab() =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    /**
     * Fails with a null error if the row has no view holder, meaning it is not laid out.
     */
    private fun RecyclerView.tap(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    @Test
    fun detailShowsTheBookAndOpensTheReaderAtItsStartOrAChapter() {
        val detail = open("1001")
        with(detail.binding) {
            // The word count at the end of the tag line is stripped, so the check does not depend
            // on it.
            assertEquals(listOf("青云剑歌", "林间客", "玄幻|修仙 · 连载中 · ", "评论(1)"), listOf(bookDetailTitle.text,
                bookDetailAuthor.text, bookDetailTag.text.replace(Regex("\\d+字$"), ""), bookDetailComment.text).map { it.toString() })
        }
        detail.binding.bookDetailRead.performClick()
        // Read passes only the book id, so the reader opens at its own start.
        assertEquals("1001", shadowOf(detail).nextStartedActivity.getStringExtra("book"))
        val catalogue = detail.tab<BookDetailCatalogueFragment>()
        settle { catalogue.viewModel.items.value?.size == 6 }
        // The catalogue's six rows are the intro heading, the summary, and the four chapters.
        assertEquals(listOf("简介", "山村少年拾得一柄旧剑，从此踏上问剑青云之路。", "第一章 山门少年", "第二章 夜半剑鸣", "第三章 入门考核",
            "第四章 初露锋芒"), catalogue.viewModel.items.value!!.map { it.title })
        // Row 3 is the second chapter, 100102, because rows 0 and 1 are the intro and row 2 is
        // chapter one.
        catalogue.binding.bookDetailCatalogue.tap(3)
        val reader = shadowOf(detail).nextStartedActivity
        assertEquals(BookReaderActivity::class.java.name, reader.component!!.className)
        assertEquals("1001" to "100102", reader.getStringExtra("book") to reader.getStringExtra("chapter"))
    }

    @Test
    fun commentAndRecommendTabsShowTheirBooks() {
        val detail = open("1001")
        val comments = detail.tab<BookDetailCommentFragment>()
        val recommend = detail.tab<BookDetailRecommendFragment>()
        settle { recommend.viewModel.books.value != null }
        // The server's comment, and the other book of the category (not the book itself).
        val comment = comments.binding.bookDetailComment.findViewHolderForAdapterPosition(0) as FeaturedDetailItemVH
        assertEquals("读者乙: 开篇就很吸引人。", "${comment.vb.featuredDetailItemName.text}: ${comment.vb.featuredDetailItemContent.text}")
        // The recommend tab lists the other book of the category, 1006, and not 1001.
        assertEquals(listOf("1006"), recommend.viewModel.books.value!!.map { it.id })
        recommend.binding.root.tap(0)
        val next = shadowOf(detail).nextStartedActivity
        assertEquals("1006", next.getParcelableExtra<Book>("book")!!.id)
    }

    @Test
    fun recreatedDetailFillsItsRestoredTabs() {
        val intent = Intent(app, BookDetailActivity::class.java).putExtra("book", Book(id = "1001"))
        val controller = Robolectric.buildActivity(BookDetailActivity::class.java, intent).setup()
        settle { controller.get().viewModel.detail.value != null }
        // Recreating restores the tab fragments from saved state; the restored comment tab must
        // still get its rows.
        controller.recreate()
        val comments = controller.get().tab<BookDetailCommentFragment>()
        settle { comments.binding.bookDetailComment.adapter!!.itemCount > 0 }
        assertEquals(1, comments.binding.bookDetailComment.adapter!!.itemCount)
    }

    @Test
    fun addingToTheBookshelfListsTheBookOnTheShelf() {
        val detail = open("1003")
        assertEquals("加入书架", detail.binding.bookDetailAdd.text.toString())
        detail.binding.bookDetailAdd.performClick()
        // The button is disabled while the request runs and enabled again afterwards.
        settle { detail.binding.bookDetailAdd.isEnabled }
        assertEquals("移出书架", detail.binding.bookDetailAdd.text.toString())
        val shelf = UserBookshelfVM(app)
        var more: Boolean? = null
        shelf.reloadData { more = it }
        waitFor { more != null }
        // The shelf's own load must now list the book.
        assertEquals(listOf("1003"), shelf.books.value!!.map { it.id })
        // The cached detail, which a new visit shows first, knows the book is on the shelf.
        assertEquals("移出书架", open("1003").binding.bookDetailAdd.text.toString())
    }
}
