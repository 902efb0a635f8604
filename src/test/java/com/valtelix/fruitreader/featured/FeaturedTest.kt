/*
 * Tests the featured tab and the article detail screen against the test server. holderAt scrolls a
 * RecyclerView to a position and waits for its holder, so rows off screen can still be clicked.
 * openDetail builds the detail screen for article 7 and waits until its send button is enabled
 * before any test acts on it. Checks read the adapters' items lists rather than the views, and
 * opened() gives the intent of the started screen so its extras can be compared.
 */
package com.valtelix.fruitreader.featured

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.AppTest
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.book.Book
import com.valtelix.fruitreader.book.BookComment
import com.valtelix.fruitreader.book.detail.BookDetailActivity
import com.valtelix.fruitreader.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class FeaturedTest : AppTest() {



    private fun RecyclerView.holderAt(position: Int): RecyclerView.ViewHolder {
        // Scrolling alone does not bind the holder, and the wait covers the layout pass that does.
        scrollToPosition(position)
        waitFor { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!
    }

    private fun openDetail(): FeaturedDetailActivity {
        // Only the id is passed, so the title and rows shown later must come from what the screen
        // loads.
        val intent = Intent(app, FeaturedDetailActivity::class.java).putExtra("item", FeaturedItem(id = "7"))
        val activity = Robolectric.buildActivity(FeaturedDetailActivity::class.java, intent).setup().get()
        waitFor { activity.binding.featuredDetailSend.isEnabled }
        return activity
    }

    @Test
    fun featuredTabListsArticlesNewestFirstAndOpensOne() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.main_tab_featured)!!.performClick()
        waitFor { main.supportFragmentManager.findFragmentByTag("FeaturedFragment")?.isVisible == true }
        val fragment = main.supportFragmentManager.findFragmentByTag("FeaturedFragment") as FeaturedFragment
        val adapter = fragment.binding.featuredList.adapter as FeaturedAdapter
        // Items mix other row kinds with articles, so only FeaturedItem rows are counted, and
        // three must arrive.
        settle { adapter.items.count { it.data is FeaturedItem } == 3 }
        // The ids must come in the order 8, 7, 9.
        assertEquals(listOf("8", "7", "9"), adapter.items.mapNotNull { (it.data as? FeaturedItem)?.id })
        // Holder 1 is article 7, and the opened detail screen receives it with the loaded title as
        // a parcelable extra.
        fragment.binding.featuredList.holderAt(1).itemView.performClick()
        val item = main.opened(FeaturedDetailActivity::class.java)!!.getParcelableExtra<FeaturedItem>("item")!!
        assertEquals("本周书单：雨天适合读的故事", item.title)
    }

    @Test
    fun articleDetailShowsArticleAndItsBookOpensTheBook() {
        val activity = openDetail()
        assertEquals("本周书单：雨天适合读的故事", activity.binding.featuredDetailNavTitle.text)
        val rows = (activity.binding.featuredDetailList.adapter as FeaturedDetailAdapter).items
        assertEquals(listOf("已加入书架。", "文字好温柔。"), rows.mapNotNull { (it.data as? BookComment)?.content })
        // The book row is found by type, not by index, so rows placed before it do not matter.
        val bookRow = rows.indexOfFirst { it.type == FeaturedDetailEntity.Type.BOOK }
        assertEquals("半城烟雨", (rows[bookRow].data as Book).title)
        // The click goes to the more button inside the row, and the started book detail must carry
        // book 1003.
        activity.binding.featuredDetailList.holderAt(bookRow).itemView.findViewById<View>(R.id.featured_detail_book_more)!!.performClick()
        assertEquals("1003", activity.opened(BookDetailActivity::class.java)!!.getParcelableExtra<Book>("book")!!.id)
    }

    @Test
    fun commentIsPostedToTheArticlesBook() {
        val activity = openDetail()
        val input = activity.binding.featuredDetailInput
        // An empty input gives the null-comment toast.
        activity.binding.featuredDetailSend.performClick()
        assertEquals(app.getString(R.string.featured_detail_comment_null), ShadowToast.getTextOfLatestToast())
        input.setText("雨天读完了")
        activity.binding.featuredDetailSend.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.featured_detail_comment_success) }
        // Success clears the input.
        assertEquals("", input.text.toString())
        // Opened again, the article lists it first.
        val rows = (openDetail().binding.featuredDetailList.adapter as FeaturedDetailAdapter).items
        assertEquals("雨天读完了", rows.firstNotNullOf { it.data as? BookComment }.content)
        // A failed send keeps the text.
        server.stop()
        input.setText("再来一条")
        activity.binding.featuredDetailSend.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.featured_detail_comment_fail) }
        assertEquals("再来一条", input.text.toString())
    }
}
