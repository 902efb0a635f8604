/*
 * Renders book tabs in a RecyclerView, where every item uses view type 0 and spans the full width.
 * The tab equal to currentItem is drawn bold at 18sp and marked selected, and the others are drawn
 * at 14sp.
 */
package com.valtelix.fruitreader.book

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.valtelix.fruitreader.databinding.BookTabItemBinding

class BookTabAdapter : BaseMultiItemAdapter<BookTabItem>() {
    /**
     * onBind compares against this with BookTabItem.equals, so any item with the same id counts as
     * current, and tab styles change only when rows are bound again.
     */
    var currentItem: BookTabItem? = null

    init {
        addItemType(0, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<BookTabItem, BookTabItemVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BookTabItemVH {
                return BookTabItemVH(BookTabItemBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            override fun onBind(holder: BookTabItemVH, position: Int, item: BookTabItem?) {
                holder.vb.bookTabItem.text = item?.name
                holder.vb.bookTabItem.paint.isFakeBoldText = item == currentItem
                holder.vb.bookTabItem.textSize = if (item == currentItem) 18.0F else 14.0F
                holder.vb.bookTabItem.isSelected = item == currentItem
            }

            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }
        })
    }
}
