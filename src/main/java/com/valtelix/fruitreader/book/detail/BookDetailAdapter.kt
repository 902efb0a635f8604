package com.valtelix.fruitreader.book.detail

import androidx.viewpager2.adapter.FragmentStateAdapter

// 书籍详情页VIewPager的适配器
class BookDetailAdapter(activity: BookDetailActivity) : FragmentStateAdapter(activity) {

    /**
     * Fixed instances, kept so the activity can push detail to them. Their order must match the
     * tabs. After a recreation they are the pages that the activity restored (tagged "f" and the
     * position), since the pager shows those and asks for no new ones.
     */
    private val restored = activity.supportFragmentManager
    val fragments: List<BookDetailFragment<*, *>> = listOf(
        restored.findFragmentByTag("f0") as? BookDetailCatalogueFragment ?: BookDetailCatalogueFragment(),
        restored.findFragmentByTag("f1") as? BookDetailCommentFragment ?: BookDetailCommentFragment(),
        restored.findFragmentByTag("f2") as? BookDetailRecommendFragment ?: BookDetailRecommendFragment(),
    )

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]

}
