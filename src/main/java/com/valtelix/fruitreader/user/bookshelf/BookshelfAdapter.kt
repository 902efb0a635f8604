/*
 * Binds books to shelf tiles through a single item type 0. Its listener inflates
 * BookshelfItemBinding into a BookshelfItemVH, then fills the cover, the title and the chapter
 * title from the book's reading history.
 */
package com.valtelix.fruitreader.user.bookshelf

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.book.Book
import com.valtelix.fruitreader.databinding.BookshelfItemBinding

class BookshelfAdapter : BaseMultiItemAdapter<Book>() {

    init {
        addItemType(0, object : OnMultiItemAdapterListener<Book, BookshelfItemVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BookshelfItemVH {
                return BookshelfItemVH(BookshelfItemBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            override fun onBind(holder: BookshelfItemVH, position: Int, item: Book?) {
                // A random resource from BaseVM.coverPlaceholder sits behind the cover while Glide
                // loads or when no image comes back, so it can change on every rebind.
                holder.vb.bookshelfItemImage.setBackgroundResource(BaseVM.coverPlaceholder.random())
                Glide.with(context)
                    .load(item?.img)
                    .transform(RoundedCorners(8.dp(context)))
                    .into(holder.vb.bookshelfItemImage)
                // A null item or null field sets null text, which clears any text left in a
                // recycled holder.
                holder.vb.bookshelfItemTitle.text = item?.title
                holder.vb.bookshelfItemChapter.text = item?.readhistory?.chapter_title
            }
        })
    }
}
