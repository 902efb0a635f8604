/*
 * Page transformer for ViewPager2 that shifts each page along the pager's axis by marginPx times
 * its scroll position and keeps it fully opaque.
 */
package com.valtelix.fruitreader.book.reader

import android.view.View
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.youth.banner.transformer.BasePageTransformer

class BookReaderTranslationTransformer(val marginPx: Int = 1) : BasePageTransformer() {

    override fun transformPage(page: View, position: Float) {
        val viewPager: ViewPager2 = requireViewPager(page)
        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            // With marginPx 1, a page at position -1 moves -1px, and one halfway off at 0.5 moves
            // 0.5px.
            page.translationX = marginPx * position
        } else {
            page.translationY = marginPx * position
        }
        page.alpha = 1f
    }

    /**
     * Expects each page's parent to be the RecyclerView that ViewPager2 wraps, with ViewPager2
     * above it; any other arrangement throws IllegalStateException.
     */
    private fun requireViewPager(page: View): ViewPager2 {
        val parent: ViewParent = page.getParent()
        val parentParent: ViewParent = parent.getParent()
        if (parent is RecyclerView && parentParent is ViewPager2) {
            return parentParent
        }
        throw IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.")
    }
}
