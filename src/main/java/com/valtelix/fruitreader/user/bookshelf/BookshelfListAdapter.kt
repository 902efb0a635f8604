/*
 * Shows books as full-width rows with an edit mode for picking books. A single item type 0
 * inflates BookListItemBinding into BookshelfListItemVH. onBind reads editMode and selected, so
 * enterEdit and exitEdit empty the selection and rebind every row to refresh the checkboxes.
 */
package com.valtelix.fruitreader.user.bookshelf

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.book.Book
import com.valtelix.fruitreader.databinding.BookListItemBinding

class BookshelfListAdapter : BaseMultiItemAdapter<Book>() {

    /**
     * Only enterEdit and exitEdit change this flag, and each one rebinds the rows afterwards.
     */
    var editMode = false
        private set

    /**
     * Callers add the books they pick, and onBind only reads the set. Membership follows Book's
     * equals and hashCode, and the set keeps insertion order.
     */
    val selected: MutableSet<Book> = LinkedHashSet()

    init {
        addItemType(0, object : OnMultiItemAdapterListener<Book, BookshelfListItemVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BookshelfListItemVH {
                return BookshelfListItemVH(BookListItemBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            // Makes every row span all columns when a grid layout manager is used.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }

            override fun onBind(holder: BookshelfListItemVH, position: Int, item: Book?) {
                // A null item leaves the recycled row as it was.
                item ?: return
                Glide.with(context)
                    .load(item.img)
                    .transform(RoundedCorners(8.dp(context)))
                    .into(holder.vb.bookListItemImage)
                holder.vb.bookListItemTitle.text = item.title
                // The "0" fallback only fills text that the next line hides when score is null.
                holder.vb.bookListItemScore.text = context.getString(R.string.book_list_item_score, item.score ?: "0")
                holder.vb.bookListItemScore.isVisible = item.score != null
                holder.vb.bookListItemDes.text = item.author
                holder.vb.bookListItemViews.text = item.readhistory?.chapter_title
                holder.vb.bookListItemCheck.isVisible = editMode
                holder.vb.bookListItemCheck.isSelected = selected.contains(item)
            }
        })
    }

    fun enterEdit() {
        editMode = true
        selected.clear()
        // Rebinds rows 0 until itemCount, so each checkbox follows the new mode; an empty list
        // changes nothing.
        notifyItemRangeChanged(0, itemCount)
    }

    fun exitEdit() {
        editMode = false
        selected.clear()
        notifyItemRangeChanged(0, itemCount)
    }
}
