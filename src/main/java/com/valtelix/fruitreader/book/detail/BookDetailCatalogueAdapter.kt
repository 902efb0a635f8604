/*
 * Renders catalogue rows through the multi-item adapter with a single view type, 0. Each row spans
 * the full width and shows a title in the item's own colour, limited to the item's line count.
 */
package com.valtelix.fruitreader.book.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.valtelix.fruitreader.databinding.BookDetailCatalogueItemBinding

class BookDetailCatalogueAdapter : BaseMultiItemAdapter<BookDetailCatalogueItem>() {

    init {
        addItemType<BookDetailCatalogueItemVH>(
            0,
            object : OnMultiItemAdapterListener<BookDetailCatalogueItem, BookDetailCatalogueItemVH> {
            // This only matters under a grid or staggered layout, where every row then takes the
            // whole width.
            override fun isFullSpanItem(itemType: Int) = true

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ) = BookDetailCatalogueItemVH(
                BookDetailCatalogueItemBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )

            override fun onBind(
                holder: BookDetailCatalogueItemVH,
                position: Int,
                item: BookDetailCatalogueItem?
            ) {
                // A null item leaves the holder's views as they were. Otherwise the title, colour
                // and maxLines all come from the item.
                item?.let {
                    holder.vb.bookDetailCatalogueItem.text = it.title
                    holder.vb.bookDetailCatalogueItem.setTextColor(it.color)
                    holder.vb.bookDetailCatalogueItem.maxLines = it.lines
                }
            }

        })
    }

}
