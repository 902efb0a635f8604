/*
 * Binds the books of one group into a nested list, choosing one of three row layouts for each item
 * by the layout resource id the item carries. Each layout has its own view holder and binding. All
 * three load the cover with Glide over a random placeholder, and they differ only in the text
 * shown: the first shows title and content, the second shows title and author, and the third shows
 * only the title.
 */
package com.valtelix.fruitreader.book

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.databinding.BookListGroupItem1Binding
import com.valtelix.fruitreader.databinding.BookListGroupItem2Binding
import com.valtelix.fruitreader.databinding.BookListGroupItem3Binding

/**
 * The view type of a row is its layout field, so every BookGroupItem must carry one of the three
 * layout ids registered here.
 */
class BookGroupAdapter : BaseMultiItemAdapter<BookGroupItem>() {
    init {
        addItemType(R.layout.book_list_group_item1, object : OnMultiItemAdapterListener<BookGroupItem, BookGroupItem1VH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BookGroupItem1VH {
                return BookGroupItem1VH(BookListGroupItem1Binding.inflate(LayoutInflater.from(context), parent, false))
            }

            override fun onBind(holder: BookGroupItem1VH, position: Int, item: BookGroupItem?) {
                // The placeholder is set as the background before the load, and a new one is
                // picked at random on every bind, so a recycled holder may show a different
                // placeholder for the same book; Glide puts the cover in the image layer above it.
                holder.vb.bookListItemImage.setBackgroundResource(BaseVM.coverPlaceholder.random())
                item?.book?.let {
                    Glide.with(context).load(it.img).transform(RoundedCorners(8.dp(context))).into(holder.vb.bookListItemImage)
                    holder.vb.bookListItemTitle.text = it.title
                    holder.vb.bookListItemDes.text = it.content
                }
            }

            // Only the first layout reports full span, so in a grid its rows take a whole line;
            // the other two layouts do not override this.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }
        }).addItemType(R.layout.book_list_group_item2, object : OnMultiItemAdapterListener<BookGroupItem, BookGroupItem2VH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BookGroupItem2VH {
                return BookGroupItem2VH(BookListGroupItem2Binding.inflate(LayoutInflater.from(context), parent, false))
            }

            override fun onBind(holder: BookGroupItem2VH, position: Int, item: BookGroupItem?) {
                holder.vb.bookListItemImage.setBackgroundResource(BaseVM.coverPlaceholder.random())
                item?.book?.let {
                    Glide.with(context).load(it.img).transform(RoundedCorners(8.dp(context))).into(holder.vb.bookListItemImage)
                    holder.vb.bookListItemTitle.text = it.title
                    holder.vb.bookListItemDes.text = it.author
                }
            }
        }).addItemType(R.layout.book_list_group_item3, object : OnMultiItemAdapterListener<BookGroupItem, BookGroupItem3VH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BookGroupItem3VH {
                return BookGroupItem3VH(BookListGroupItem3Binding.inflate(LayoutInflater.from(context), parent, false))
            }

            override fun onBind(holder: BookGroupItem3VH, position: Int, item: BookGroupItem?) {
                holder.vb.bookListItemImage.setBackgroundResource(BaseVM.coverPlaceholder.random())
                item?.book?.let {
                    Glide.with(context).load(it.img).transform(RoundedCorners(8.dp(context))).into(holder.vb.bookListItemImage)
                    holder.vb.bookListItemTitle.text = it.title
                }
            }
        }).onItemViewType { position, list ->
            list[position].layout
        }
    }
}
