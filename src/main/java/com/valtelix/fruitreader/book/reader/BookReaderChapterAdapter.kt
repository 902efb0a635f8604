/*
 * Feeds ViewPager2 pages from the mixed `chapters` list. A `BookDetail` entry becomes the intro
 * page. Each `BookChapter` becomes a chapter fragment whose arguments carry the book, title,
 * chapter and a starting character index chosen from its page's place relative to the view model's
 * `currentPosition`. `selectChapter` moves the pager to a given entry.
 */
package com.valtelix.fruitreader.book.reader

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.valtelix.fruitreader.book.BookChapter
import com.valtelix.fruitreader.book.BookDetail

class BookReaderChapterAdapter(private val activity: BookReaderActivity) : FragmentStateAdapter(activity) {

    /**
     * Holds `BookDetail` and `BookChapter` entries; any other type fails the cast in
     * `createFragment`.
     */
    val chapters: MutableList<Any> = mutableListOf()

    override fun getItemCount(): Int {
        return chapters.size
    }

    override fun createFragment(position: Int): Fragment {
        val item = chapters[position]
        if (item is BookDetail) {
            return BookReaderIntroFragment()
        }
        val chapter = item as BookChapter
        // This is compared with page indexes, so it must index into `chapters`.
        val currentPosition = activity.viewModel.currentPosition
        // Chapters before the current one get -2, chapters after it get -1
        val itemCharIndex =
            when {
                position < currentPosition -> BookReaderChapterFragment.CHAR_LAST
                position > currentPosition -> BookReaderChapterFragment.CHAR_FIRST
                else -> activity.viewModel.currentChar
            }
        return BookReaderChapterFragment().apply {
            arguments = Bundle().apply {
                putString("book", this@BookReaderChapterAdapter.activity.viewModel.book)
                // The title is null while the detail has no value.
                putString("title", this@BookReaderChapterAdapter.activity.viewModel.detail.value?.title)
                putParcelable("chapter", chapter)
                putInt("char_index", itemCharIndex)
            }
        }
    }

    fun selectChapter(chapter: Any, view: ViewPager2, smoothScroll: Boolean = true) {
        val position = chapters.indexOf(chapter)
        // Skips `setCurrentItem` when the pager already shows that page.
        if (position != view.currentItem) {
            view.setCurrentItem(position, smoothScroll)
        }
    }
}
