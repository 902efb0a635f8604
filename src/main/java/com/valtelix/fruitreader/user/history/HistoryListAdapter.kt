/*
 * Shows books as full-width rows with cover, title, score, author and last-read chapter. View type
 * 0 inflates BookListItemBinding into a HistoryListItemVH, and onBind copies the Book's fields
 * into it.
 */
package com.valtelix.fruitreader.user.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.book.Book
import com.valtelix.fruitreader.databinding.BookListItemBinding

class HistoryListAdapter : BaseMultiItemAdapter<Book>() {
    init {
        addItemType(0, object : OnMultiItemAdapterListener<Book, HistoryListItemVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HistoryListItemVH {
                val binding = BookListItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return HistoryListItemVH(binding)
            }

            // Every row claims the full span, so under a grid layout manager each book fills a
            // whole line instead of one column.
            override fun isFullSpanItem(itemType: Int): Boolean = true
            override fun onBind(holder: HistoryListItemVH, position: Int, item: Book?) {
                // A null item skips the whole bind, so a recycled holder keeps whatever the
                // previous book wrote into its views.
                item?.let {
                    Glide.with(context)
                        .load(it.img)
                        .transform(RoundedCorners(8.dp(context)))
                        .into(holder.vb.bookListItemImage)
                    holder.vb.bookListItemTitle.text = it.title
                    // When the score is null, "0" is formatted in only to fill the template. The
                    // next line then hides the view, so that text is never seen.
                    holder.vb.bookListItemScore.text = context.getString(R.string.book_list_item_score, it.score ?: "0")
                    holder.vb.bookListItemScore.isGone = it.score == null
                    // The description view is reused to show the author.
                    holder.vb.bookListItemDes.text = it.author
                    // The views field is reused to show the last-read chapter title, which is null
                    // when there is no read history.
                    holder.vb.bookListItemViews.text = it.readhistory?.chapter_title
                }
            }

        })
    }
}
