/*
 * Checks where the featured screens place their ads and how the ads affect paging. The featured
 * tab's list must show a native ad in its third row, laid out without a rating view. An article
 * must show an AdMob banner between two text rows. Paging must count only articles, although the
 * ad adds a row to the list. main() must run first in each test, because it waits for the init
 * config that holds the featured placements; viewAt() brings a row on screen before its view is
 * read.
 */
package com.valtelix.fruitreader.ads

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView as AdMobBanner
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.ads.ad.BannerAdView
import com.valtelix.fruitreader.ads.ad.NativeAdView
import com.valtelix.fruitreader.ads.network.admob.AdMobNativeView
import com.valtelix.fruitreader.featured.FeaturedDetailActivity
import com.valtelix.fruitreader.featured.FeaturedDetailAdapter
import com.valtelix.fruitreader.featured.FeaturedDetailEntity
import com.valtelix.fruitreader.featured.FeaturedFragment
import com.valtelix.fruitreader.featured.FeaturedItem
import com.valtelix.fruitreader.featured.FeaturedVM
import com.valtelix.fruitreader.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import standin.server.ApiServer

class FeaturedAdsTest : AdsTest() {
    /** The main screen, once its init config (with the featured placements) is cached. */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { main -> waitFor { main.viewModel.init.value != null } }

    /**
     * Scrolls first, because a RecyclerView only has a view holder for a row it has laid out;
     * without the scroll, an off-screen row would have no holder and the !! below would throw.
     */
    private fun RecyclerView.viewAt(position: Int): View {
        scrollToPosition(position)
        waitFor { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun featuredListShowsANativeAdInItsThirdRow() {
        val main = main()
        main.findViewById<View>(R.id.main_tab_featured)!!.performClick()
        // The featured fragment is found by its tag only after the tab click has shown it.
        waitFor { main.supportFragmentManager.findFragmentByTag("FeaturedFragment")?.isVisible == true }
        val list = (main.supportFragmentManager.findFragmentByTag("FeaturedFragment") as FeaturedFragment).binding.featuredList
        // Waits for at least three rows, so that adapter position 2 exists.
        waitFor { (list.adapter?.itemCount ?: 0) > 2 }
        // Position 2 is the third row, and the cast fails the test if any other view sits there.
        val ad = list.viewAt(2) as NativeAdView
        // The network's view becomes child 0 only once the ad has loaded, so the layout check must
        // wait for it.
        waitFor { ad.getChildAt(0) is AdMobNativeView }
        // Laid out with the list's own ad layout, which, unlike the default template, has no rating.
        assertNull(ad.findViewById(R.id.native_ad_rating))
    }

    @Test
    fun featuredArticleShowsAnInlineBannerBetweenItsParagraphs() {
        main()
        // The article is opened by its FeaturedItem, passed in the "item" extra.
        val intent = Intent(app, FeaturedDetailActivity::class.java).putExtra("item", FeaturedItem(id = "7"))
        val article = Robolectric.buildActivity(FeaturedDetailActivity::class.java, intent).setup().get()
        val adapter = article.binding.featuredDetailList.adapter as FeaturedDetailAdapter
        // The ad row arrives after the text rows, so the test waits for it before reading the row
        // types.
        waitFor { adapter.items.any { it.type == FeaturedDetailEntity.Type.AD } }
        val types = adapter.items.map { it.type }
        // indexOf finds the first AD row; if it were the first or last row, the neighbour check
        // would index out of range and fail.
        val row = types.indexOf(FeaturedDetailEntity.Type.AD)
        assertEquals(listOf(FeaturedDetailEntity.Type.TEXT, FeaturedDetailEntity.Type.TEXT), listOf(types[row - 1], types[row + 1]))
        val banner = article.binding.featuredDetailList.viewAt(row) as BannerAdView
        waitFor { banner.getChildAt(0) is AdMobBanner }
        // The article banner must use the second banner placement's unit id.
        assertEquals("standin/banner/2", (banner.getChildAt(0) as AdMobBanner).adUnitId)
    }

    @Test
    fun featuredPagingCountsArticlesAndNotTheAd() {
        main()
        // Reads the server's private "data" map by reflection, so that articles can be added to
        // the same list the server pages through.
        @Suppress("UNCHECKED_CAST")
        val articles = (ApiServer::class.java.getDeclaredField("data").apply { isAccessible = true }
            .get(server) as Map<String, Any?>)["articles"] as MutableList<MutableMap<String, Any?>>
        // Each copy of the first article takes its id from the list size before it is added: with
        // 3 articles the first copy is "103", so the 8 copies get ids 103 to 110.
        val addArticles = { n: Int -> repeat(n) { articles += HashMap(articles[0]).apply { put("id", "${100 + articles.size}") } } }
        // 11 articles: a page of 10 with the ad after the second, and one more to load.
        addArticles(8)
        val vm = FeaturedVM(app)
        val more = mutableListOf<Boolean>()
        // The callback receives whether more pages remain, and each call adds one entry, so the
        // list's size counts the finished loads.
        vm.reloadData { more += it }
        waitFor { more.size == 1 }
        // 21 articles: a second full page still leaves one.
        addArticles(10)
        vm.loadMore { more += it }
        waitFor { more.size == 2 }
        vm.loadMore { more += it }
        waitFor { more.size == 3 }
        // Page one gets 10 of 11 articles (more), page two gets 20 of 21 (more), and page three
        // gets the 21st (no more).
        assertEquals(listOf(true, true, false), more)
        // 21 articles plus the one ad row; if the ad were counted as an article, the paging
        // offsets would be off by one.
        assertEquals(22, vm.list.value!!.size)
    }
}
