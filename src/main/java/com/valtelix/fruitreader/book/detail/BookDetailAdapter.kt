package com.valtelix.fruitreader.book.detail

import androidx.viewpager2.adapter.FragmentStateAdapter

// 书籍详情页VIewPager的适配器
class BookDetailAdapter(activity: BookDetailActivity) : FragmentStateAdapter(activity) {

    /**
     * Fixed instances, kept so the activity can push detail to them. Their order must match the
     * tabs.
     */
    val fragments: List<BookDetailFragment<*, *>> = listOf(
        BookDetailCatalogueFragment(),
        BookDetailCommentFragment(),
        BookDetailRecommendFragment(),
    )

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]

}
