/*
 * Shows books as a grid of cover tiles, each with a title and the chapter from its read history. A
 * single view type, 0, inflates HistoryItemBinding into a HistoryItemVH, and onBind fills it from
 * the Book at that position.
 */
package com.valtelix.fruitreader.user.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.book.Book
import com.valtelix.fruitreader.databinding.HistoryItemBinding

class HistoryAdapter : BaseMultiItemAdapter<Book>() {
    init {
        addItemType(0, object : OnMultiItemAdapterListener<Book, HistoryItemVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HistoryItemVH {
                val binding = HistoryItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return HistoryItemVH(binding)
            }

            override fun onBind(holder: HistoryItemVH, position: Int, item: Book?) {
                // This picks a random placeholder background on every bind, so a recycled or
                // rebound tile can show a different one. The Glide image then loads over it.
                holder.vb.historyItemImage.setBackgroundResource(BaseVM.coverPlaceholder.random())
                Glide.with(context)
                    .load(item?.img)
                    .transform(RoundedCorners(8.dp(context)))
                    .into(holder.vb.historyItemImage)
                holder.vb.historyItemTitle.text = item?.title
                // This is null when the book or its readhistory is null, which leaves the chapter
                // line empty.
                holder.vb.historyItemChapter.text = item?.readhistory?.chapter_title
            }

        })
    }
}
