/*
 * Checks the book store tab against the local ApiServer. The tab shows category tabs, a recommend
 * feed (a banner, three groups, a section and seven books), category pages, a section's full list,
 * and paging in both the full list and the feed. The tabs and the feed follow the reader's sex,
 * and the tabs for that sex stay cached when the server is down. openStore() starts MainActivity
 * and waits for the first two tab pages. ids() reduces a row list to its book ids.
 */
package com.valtelix.fruitreader.book

import android.view.View
import android.widget.TextView
import com.valtelix.fruitreader.AppTest
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.ApiClient
import com.valtelix.fruitreader.app.User
import com.valtelix.fruitreader.app.UserSex
import com.valtelix.fruitreader.main.MainActivity
import com.valtelix.fruitreader.user.UserFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.server.ApiServer

/**
 * A tall screen, so that every feed row is laid out and its view holder can be read.
 */
@Config(qualifiers = "w400dp-h1600dp")
class BookStoreTest : AppTest() {


    /**
     * Drops banner, group and section rows; a null list gives an empty one.
     */
    private fun ids(rows: List<BookListEntity>?) =
        rows.orEmpty().filter { it.type == BookListEntity.Type.Item }.map { (it.data as Book).id }

    /** The store tab of a started MainActivity, with its loaded tab pages. */
    private fun openStore(): Pair<BookFragment, List<BookItemFragment>> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val store = main.supportFragmentManager.fragments.filterIsInstance<BookFragment>().single()
        val pages = { store.childFragmentManager.fragments.filterIsInstance<BookItemFragment>() }
        // The feed page is ready at 12 rows: 1 banner, 3 groups, 1 section and 7 books.
        settle { pages().size == 2 && pages().all { it.viewModel.books.value != null } && pages()[0].viewModel.books.value!!.size == 12 }
        return store to pages()
    }

    @Test
    fun storeShowsCategoryTabsAndTheRecommendFeedWithItsBanner() {
        val (store, pages) = openStore()
        val tabs = store.binding.bookTab
        assertEquals(listOf("推荐", "都市", "玄幻", "言情", "悬疑"),
            (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })
        val feed = pages[0].viewModel.books.value!!
        assertEquals(listOf(BookListEntity.Type.Banner) + List(3) { BookListEntity.Type.Group } +
                BookListEntity.Type.Section + List(7) { BookListEntity.Type.Item }, feed.map { it.type })
        val banner = pages[0].binding.bookList.findViewHolderForAdapterPosition(0) as BookListBannerVH
        // The banner holds three slides.
        assertEquals(3, banner.vb.bookListBanner.realCount)
        // The feed was submitted as each section arrived; 热门排行's first book still fills its row.
        val top = (pages[0].binding.bookList.findViewHolderForAdapterPosition(1) as BookListGroupVH).vb.bookListGroup
        // The group's first book fills the group's width inside its padding, even though the feed
        // was submitted in steps.
        assertEquals(top.width - top.paddingLeft - top.paddingRight, top.getChildAt(0).width)
        // A category tab lists only its own books.
        assertEquals(listOf("1002"), ids(pages[1].viewModel.books.value))
        tabs.getChildAt(3).performClick()
        // Clicking the fourth tab (index 3) moves the pager to page 3.
        assertEquals(3, store.binding.bookPager.currentItem)
        // The romance page is found by its tab id 3; it exists only once the pager has created it.
        val romance = { store.childFragmentManager.fragments.filterIsInstance<BookItemFragment>().find { it.viewModel.item.id == 3 } }
        settle { romance()?.viewModel?.books?.value != null }
        assertEquals(listOf("1003", "1005"), ids(romance()!!.viewModel.books.value))
    }

    @Test
    fun afterAReadingPreferenceEachTabListsItsOwnBooks() {
        val (store, _) = openStore()
        val main = store.requireActivity()
        main.findViewById<View>(R.id.main_tab_user)!!.performClick()
        val me = { main.supportFragmentManager.findFragmentByTag("UserFragment") as UserFragment? }
        waitFor { me()?.isVisible == true && User.current(app) != null }
        me()!!.binding.userSex.performClick()
        // Picking "woman" in the sex dialog changes the reader's preference, and that changes the
        // tabs.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.user_sex_woman)!!.performClick()
        main.findViewById<View>(R.id.main_tab_novel)!!.performClick()
        val tabs = store.binding.bookTab
        // For a woman reader there are three tabs, with 言情 second.
        settle { tabs.childCount == 3 && (tabs.getChildAt(1) as TextView).text == "言情" }
        // 雾中庭院 is a book for both sexes.
        for ((position, books) in listOf(1 to listOf("1003", "1005"), 2 to listOf("1007"))) {
            tabs.getChildAt(position).performClick()
            // The pager keeps more than one page, so the resumed page is the one shown.
            val shown = { store.childFragmentManager.fragments.filterIsInstance<BookItemFragment>().singleOrNull { it.isResumed } }
            settle { shown()?.viewModel?.books?.value != null }
            // The page shown must belong to the tab that was clicked.
            assertEquals((tabs.getChildAt(position) as TextView).text, shown()!!.viewModel.item.name)
            assertEquals(books, ids(shown()!!.viewModel.books.value))
        }
    }

    @Test
    fun moreOpensTheSectionsFullList() {
        val (_, pages) = openStore()
        // Row 1 is the first group, 热门排行.
        val top = pages[0].binding.bookList.findViewHolderForAdapterPosition(1)!!.itemView
        top.findViewById<View>(R.id.book_list_more)!!.performClick()
        // The "more" click starts BookListActivity, and that intent is built here.
        val intent = shadowOf(pages[0].requireActivity()).nextStartedActivity
        val list = Robolectric.buildActivity(BookListActivity::class.java, intent).setup().get()
        settle { list.viewModel.books.value != null }
        assertEquals(app.getString(R.string.book_list_top), list.binding.bookListTitle.text.toString())
        // The hot books, most viewed first.
        assertEquals(listOf("1005", "1001", "1002", "1004"), ids(list.viewModel.books.value))
        list.binding.bookList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the first row opens the detail of the most viewed book.
        assertEquals("1005", shadowOf(list).nextStartedActivity.getParcelableExtra<Book>("book")!!.id)
    }

    @Test
    fun fullListPagesToTheLastPage() {
        val vm = BookListVM(app)
        // A page size of 3 (args override it) spreads the 4 recommended books over two pages.
        vm.args.putAll(mapOf("eic" to 2, "per_page" to 3))
        val more = mutableListOf<Boolean>()
        vm.reloadData { more += it }
        waitFor { more.size == 1 }
        vm.loadMore { more += it }
        waitFor { more.size == 2 }
        vm.loadMore { more += it }
        waitFor { more.size == 3 }
        // Page one holds 3 of 4 (more) and page two the fourth (no more). A third loadMore also
        // reports no more, and adds nothing: the ids below have no duplicates.
        assertEquals(listOf(true, false, false), more)
        assertEquals(listOf("1001", "1003", "1005", "1007"), ids(vm.books.value))
    }

    @Test
    fun recommendFeedPagesPastItsSections() {
        @Suppress("UNCHECKED_CAST")
        val books = ApiServer::class.java.getDeclaredField("books").apply { isAccessible = true }.get(server) as MutableList<MutableMap<String, Any?>>
        // 21 books: two pages of 10 under the feed's five section rows, and one more.
        repeat(14) { books += HashMap(books[6]).apply { put("id", "${2000 + it}") } }
        val feed = BookItemVM(app).apply { item = BookTabItem(BookTabItem.ID_RECOMMEND) }
        val more = mutableListOf<Boolean>()
        feed.reloadData { more += it }
        // The first load gives 15 rows: the five section rows plus 10 books.
        waitFor { more.size == 1 && feed.books.value?.size == 15 }
        feed.loadMore { more += it }
        waitFor { more.size == 2 }
        assertEquals(listOf(true, true), more)
        // Two pages of 10 books; the 21st remains, so both loads report more.
        assertEquals(20, ids(feed.books.value).size)
    }

    @Test
    fun tabsAndFeedFollowTheReadersSex() {
        // Creates the guest user that the sex change below is saved on.
        ApiClient.getTemp(app)
        val vm = BookVM(app)
        // Clearing the value first makes each call wait for a new result, not the one before.
        val tabs = {
            vm.tabs.value = null
            vm.getTabs()
            waitFor { vm.tabs.value != null }
            vm.tabs.value!!.map { it.name }
        }
        // The first call fetches and caches the tabs while the user has no sex set.
        tabs()
        User.current(app)!!.copy(sex = UserSex.WOMAN).save(app)
        // The tabs cached for no sex are not shown to a woman reader.
        assertEquals(listOf("推荐", "言情", "悬疑"), tabs())
        val feed = BookItemVM(app).apply { item = BookTabItem(BookTabItem.ID_RECOMMEND) }
        var more: Boolean? = null
        feed.reloadData { more = it }
        waitFor { more != null }
        // The feed for a woman reader lists only her books.
        assertEquals(listOf("1003", "1005", "1007"), ids(feed.books.value))
        // Her cached tabs still show with the server gone.
        server.stop()
        assertEquals(listOf("推荐", "言情", "悬疑"), tabs())
    }
}


