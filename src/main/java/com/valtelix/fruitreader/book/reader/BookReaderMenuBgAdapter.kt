/*
 * Lists the reader background choices from BookReaderTheme.backgrounds through a
 * BaseMultiItemAdapter with a single item type, 0. Each row is inflated into a
 * BookReaderMenuBgItemVH, shows the theme's icon as its background, and is marked selected when
 * its id matches the current config theme.
 */
package com.valtelix.fruitreader.book.reader

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.valtelix.fruitreader.databinding.BookReaderMenuBgItemBinding

class BookReaderMenuBgAdapter :
    BaseMultiItemAdapter<BookReaderTheme>(BookReaderTheme.backgrounds) {
    init {
        addItemType(0,object : OnMultiItemAdapterListener<BookReaderTheme, BookReaderMenuBgItemVH>{
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): BookReaderMenuBgItemVH {
                val vb = BookReaderMenuBgItemBinding.inflate(LayoutInflater.from(context),parent,false)
                return BookReaderMenuBgItemVH(vb)
            }

            override fun onBind(
                holder: BookReaderMenuBgItemVH,
                position: Int,
                item: BookReaderTheme?
            ) {
                // A null item leaves the recycled row showing whatever it was last bound to.
                item?.let {
                    holder.vb.root.setBackgroundResource(it.icon)
                    // Selection is computed only at bind time, so after the theme changes, rows
                    // must be rebound before the highlight moves.
                    holder.vb.root.isSelected = it.id == BookReaderConfig.default.theme.id
                }
            }

            // Every row spans the full width when the list uses a grid layout.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }

        })
    }
}
