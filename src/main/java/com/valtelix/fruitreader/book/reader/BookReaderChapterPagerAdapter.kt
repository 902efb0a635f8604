/*
 * Feeds a ViewPager2 with one fragment per entry in the mutable pagers list. It builds a text
 * fragment for BookReaderPagerText entries and an ad fragment for every other entry, and hands
 * each fragment its pager.
 */
package com.valtelix.fruitreader.book.reader

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valtelix.fruitreader.book.reader.pager.BookReaderPager
import com.valtelix.fruitreader.book.reader.pager.BookReaderPagerAdFragment
import com.valtelix.fruitreader.book.reader.pager.BookReaderPagerText
import com.valtelix.fruitreader.book.reader.pager.BookReaderPagerTextFragment

class BookReaderChapterPagerAdapter(fragment: BookReaderChapterFragment) :
    FragmentStateAdapter(fragment) {

    val pagers = mutableListOf<BookReaderPager>()

    override fun getItemCount(): Int = pagers.size

    /**
     * Item ids come from each pager's hashCode. containsItem must use the same mapping, because
     * FragmentStateAdapter relies on the pair to keep or drop saved fragments after the list
     * changes.
     */
    override fun getItemId(position: Int): Long {
        return pagers[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return pagers.any { it.hashCode().toLong() == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        val pager = pagers[position]
        return if (pager is BookReaderPagerText) {
            BookReaderPagerTextFragment().apply {
                this.pager = pager
            }
        } else {
            BookReaderPagerAdFragment().apply {
                this.pager = pager
            }
        }
    }

}
