/*
 * Drives the search screen through its view model's books list. rows() turns each row's data into
 * text: a string resource for headers, the title for books, toString for past keywords. andWait
 * runs an action and waits until the list is a new object, so each step checks the list that
 * action produced. The tall screen keeps all rows bound, so tap can find holders by position.
 */
package com.valtelix.fruitreader.search

import android.view.View
import android.view.inputmethod.EditorInfo
import com.valtelix.fruitreader.AppTest
import com.valtelix.fruitreader.book.Book
import com.valtelix.fruitreader.book.detail.BookDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(qualifiers = "w400dp-h1600dp")
class SearchTest : AppTest() {


    private lateinit var search: SearchActivity

    /** The shown rows as text: header titles, past keywords and book titles. */
    private fun rows() = search.viewModel.books.value.orEmpty().map {
        when (val d = it.data) {
            is Int -> search.getString(d)
            is Book -> d.title
            else -> d.toString()
        }
    }

    /** Runs [action] and waits for the list it brings. */
    private fun andWait(action: () -> Unit): List<String?> {
        val before = search.viewModel.books.value
        action()
        // Identity is compared, not equality, so a new list with the same rows still ends the
        // wait.
        settle { search.viewModel.books.value !== before }
        return rows()
    }

    private fun tap(position: Int) =
        search.binding.searchList.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    @Test
    fun searchFindsBooksByKeywordAndKeepsTheKeyword() {
        search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        settle { search.viewModel.books.value != null }
        val newest = listOf("星海归途", "雾中庭院", "半城烟雨", "都市之巅", "深夜来电", "青云剑歌", "桃花渡")
        // Before any search, the header comes first, then the seven books in the order listed.
        assertEquals(listOf("热门推荐") + newest, rows())

        search.binding.searchEdit.setText("雨")
        assertEquals(listOf("半城烟雨"), andWait { search.binding.searchEnter.performClick() })
        // The one page is the last: paging on adds nothing.
        var more: Boolean? = null
        // loadMore reports through its callback whether more came. false and an unchanged list
        // show that the one page was the last.
        search.viewModel.loadMore("雨") { more = it }
        settle { more != null }
        assertEquals(false to listOf("半城烟雨"), more to rows())

        // Clearing shows the past keyword; tapping it searches it again.
        assertEquals(listOf("搜索记录", "雨", "热门推荐") + newest, andWait { search.binding.searchClear.performClick() })
        assertEquals(listOf("半城烟雨"), andWait { tap(1) })
        tap(0)
        val next = shadowOf(search).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, next.component!!.className)
        assertEquals("1003", next.getParcelableExtra<Book>("book")!!.id)

        search.binding.searchEdit.setText("无此书")
        // The keyboard search action also searches. No match gives an empty list and shows the
        // empty view.
        assertEquals(emptyList<String>(), andWait { search.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH) })
        assertEquals(View.VISIBLE, search.binding.searchListEmpty.visibility)
    }
}
