/*
 * Shows a book's chapters as a list where every row spans the full width, and colors each title by
 * where the row sits relative to `current`. Setting `descending` reverses the items and moves
 * `current` to the same chapter's new index. `selectChapter` sets `current` from a chapter,
 * rebinds every row and scrolls it toward the middle through `scrollToCurrent`. Colors come from
 * `BookReaderConfig.default.theme`.
 */
package com.valtelix.fruitreader.book.reader

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.book.BookChapter
import com.valtelix.fruitreader.databinding.BookReaderCatalogueItemBinding

class BookReaderCatalogueAdapter : BaseMultiItemAdapter<BookChapter>() {

    /**
     * Flipping this reverses the list, so `current`, when it points at a chapter, is moved to
     * wherever the same chapter lands after reversal.
     */
    var descending = false

    set(value) {
        if (field != value) {
            field = value
            // `current` is remapped before `submitList` so rows bound from the new list compare
            // against the new index.
            val changedItem = items.reversed()
            // An out-of-range `current`, such as -1 after a failed lookup, is left unchanged.
            if (current >= 0 && current < items.size) {
                val currentItem = items[current]
                // Example: with 5 items and current 1, the chapter lands at reversed index 3.
                // `indexOf` matches by equality, so duplicates resolve to the first match.
                current = changedItem.indexOf(currentItem)
            }
            submitList(changedItem)
        }
    }

    /**
     * Index into `items` as currently ordered. It is -1 when `selectChapter` gets a chapter that
     * is not in the list, and then no row gets `selectedColor`.
     */
    var current = 0

    init {
        addItemType(0, object : OnMultiItemAdapterListener<BookChapter, BookReaderCatalogueVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): BookReaderCatalogueVH {
                return BookReaderCatalogueVH(
                    BookReaderCatalogueItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent, false
                    )
                )
            }

            // The comparison flips with `descending`, so each chapter keeps its color after
            // reversal. Example with 5 rows and current 1: ascending gives row 0 `titleColor` and
            // rows 2 to 4 `desColor`; reversed, current is 3, row 4 gets `titleColor` and rows 0
            // to 2 `desColor`.
            override fun onBind(holder: BookReaderCatalogueVH, position: Int, chapter: BookChapter?) {
                holder.vb.bookReaderCatalogueItem.text = chapter?.title2
                if (descending) {
                    if (position == current) {
                        holder.vb.bookReaderCatalogueItem.setTextColor(BookReaderConfig.default.theme.selectedColor)
                    } else if (position > current) {
                        holder.vb.bookReaderCatalogueItem.setTextColor(BookReaderConfig.default.theme.titleColor)
                    } else {
                        holder.vb.bookReaderCatalogueItem.setTextColor(BookReaderConfig.default.theme.desColor)
                    }
                } else {
                    if (position == current) {
                        holder.vb.bookReaderCatalogueItem.setTextColor(BookReaderConfig.default.theme.selectedColor)
                    } else if (position < current) {
                        holder.vb.bookReaderCatalogueItem.setTextColor(BookReaderConfig.default.theme.titleColor)
                    } else {
                        holder.vb.bookReaderCatalogueItem.setTextColor(BookReaderConfig.default.theme.desColor)
                    }
                }
            }

            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }

        })
    }

    fun selectChapter(chapter: Any?, view: RecyclerView) {
        current = items.indexOf(chapter)
        // All rows are rebound because every row's color depends on `current`.
        notifyItemRangeChanged(0, items.size)
        scrollToCurrent(view)
    }

    fun scrollToCurrent(view: RecyclerView) {
        val manager = view.layoutManager
        if (manager is LinearLayoutManager) {
            // The layout height of a row is taken to be 50dp.
            val itemHeight = 50.dp(view.context)
            // Example: a 1000px view with 150px rows gives (1000-150)/2-75 = 350. A view shorter
            // than about two rows gives a negative offset, which is clamped to 0.
            val offset = (view.height - itemHeight) / 2 - itemHeight / 2
            manager.scrollToPositionWithOffset(current, if (offset < 0) 0 else offset)
        }
    }

}
