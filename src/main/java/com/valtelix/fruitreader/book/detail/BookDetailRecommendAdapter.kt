/*
 * Shows a list of books using a single item type. Each row binds a cover image, title, score,
 * summary and an author/views line. Each row also gets a background picked from its position, so
 * consecutive rows form one block with rounded ends.
 */
package com.valtelix.fruitreader.book.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.book.Book
import com.valtelix.fruitreader.databinding.BookListItemBinding

class BookDetailRecommendAdapter:BaseMultiItemAdapter<Book>()  {

    init {
        // Registers item type 0 with its create and bind handlers.
        addItemType(0, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<Book, BookDetailRecommendItemVH> {

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): BookDetailRecommendItemVH {
                val vb = BookListItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return BookDetailRecommendItemVH(vb)
            }

            override fun onBind(holder: BookDetailRecommendItemVH, position: Int, item: Book?) {
                // A null item skips all text and image binding, but the background choice below
                // still runs for its position.
                item?.apply {
                    Glide.with(context)
                        .load(img)
                        .transform(RoundedCorners(8.dp(context)))
                        .into(holder.vb.bookListItemImage)
                    holder.vb.bookListItemTitle.text = title
                    // A null score is shown as "0".
                    holder.vb.bookListItemScore.text = context.getString(R.string.book_list_item_score, score ?: "0")
                    holder.vb.bookListItemDes.text = content
                    // A null author becomes an empty string, so the format still receives two
                    // arguments.
                    holder.vb.bookListItemViews.text = context.getString(R.string.book_list_item_views, author?:"", views)
                }

                // Pick the row background by its place in the list so the group gets rounded ends
                when {
                    // Example: 1 item gets the fully rounded `div`. 2 items get top then bottom. 5
                    // items give position 0 top, positions 1 to 3 center, and position 4 bottom.
                    items.size == 1 -> {
                        holder.vb.bookListContainer.setBackgroundResource(R.drawable.div)
                    }
                    items.size == 2 -> {
                        if (position == 0) {
                            holder.vb.bookListContainer.setBackgroundResource(R.drawable.div_top)
                        } else {
                            holder.vb.bookListContainer.setBackgroundResource(R.drawable.div_bottom)
                        }
                    }
                    position == 0 -> {
                        holder.vb.bookListContainer.setBackgroundResource(R.drawable.div_top)
                    }
                    position == items.lastIndex -> {
                        holder.vb.bookListContainer.setBackgroundResource(R.drawable.div_bottom)
                    }
                    else -> {
                        holder.vb.bookListContainer.setBackgroundResource(R.drawable.div_center)
                    }
                }
            }

            // Every item spans the full row when the list uses a multi-column layout.
            override fun isFullSpanItem(itemType: Int): Boolean = true
        })
    }
}
