/*
 * Renders the book list feed from BookListEntity rows of four kinds: a banner carousel, a titled
 * group holding its own nested grid of books, a section heading, and a single book row. Group rows
 * put a BookGroupAdapter in their nested RecyclerView, and tapping a book there opens
 * BookDetailActivity with that book. Section and book rows take their background from the entity's
 * bg and fall back to R.drawable.div. All four kinds report full span, so in a grid each row
 * covers the whole line.
 */
package com.valtelix.fruitreader.book

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.book.detail.BookDetailActivity
import com.valtelix.fruitreader.databinding.BookListBannerBinding
import com.valtelix.fruitreader.databinding.BookListGroupBinding
import com.valtelix.fruitreader.databinding.BookListItemBinding
import com.valtelix.fruitreader.databinding.BookListSectionBinding

/**
 * Top-level book list. The view type is the ordinal of the entity's type. The untyped data is cast
 * per type: Banner expects a List<BookBanner>, Group a BookGroup, Section a string resource id, and Item
 * a Book.
 */
class BookItemAdapter : BaseMultiItemAdapter<BookListEntity>() {
    /**
     * Registration and onItemViewType both use Type ordinals, so reordering the enum keeps them in
     * step, but a new Type needs its own addItemType here.
     */
    init {
        addItemType(BookListEntity.Type.Banner.ordinal, object : OnMultiItemAdapterListener<BookListEntity, BookListBannerVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BookListBannerVH {
                return BookListBannerVH(BookListBannerBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            override fun onBind(holder: BookListBannerVH, position: Int, item: BookListEntity?) {
                // This works only if the banner view already holds a BookBannerAdapter; otherwise
                // the safe cast yields null and the bind does nothing. The List cast is unchecked
                // because of erasure, so only the list itself is checked and not its elements, and
                // data that is not a list binds an empty list.
                val adapter = holder.vb.bookListBanner.adapter as? BookBannerAdapter
                adapter?.setDatas(item?.data as? List<BookBanner> ?: emptyList())
            }

            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }
        }).addItemType(BookListEntity.Type.Group.ordinal, object : OnMultiItemAdapterListener<BookListEntity, BookListGroupVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BookListGroupVH {
                return BookListGroupVH(BookListGroupBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            override fun onBind(holder: BookListGroupVH, position: Int, item: BookListEntity?) {
                (item?.data as? BookGroup)?.let {
                    holder.vb.bookListTitle.setText(it.title)
                    holder.vb.bookListContainer.setBackgroundResource(it.background)
                    // A new layout manager is made on every bind, and any orientation other than
                    // HORIZONTAL gives a vertical grid. With spanCount 2, a horizontal grid lays
                    // books out in two rows that scroll sideways, and a vertical grid lays them
                    // out in two columns.
                    holder.vb.bookListGroup.layoutManager = if (it.orientation == RecyclerView.HORIZONTAL) {
                        QuickGridLayoutManager(context, it.spanCount, RecyclerView.HORIZONTAL, false)
                    } else {
                        QuickGridLayoutManager(context, it.spanCount, RecyclerView.VERTICAL, false)
                    }
                    // The nested adapter and its click listener are created once per holder. They
                    // are reused when the holder is rebound to another group, and set again so that
                    // the new layout manager learns them.
                    holder.vb.bookListGroup.adapter = holder.vb.bookListGroup.adapter ?: BookGroupAdapter().apply {
                        setOnItemClickListener { _, _, pos ->
                            getItem(pos)?.book?.let {
                                // Sends the tapped book under the key book; this putExtra overload
                                // needs Book to be Parcelable or Serializable.
                                val bi = Intent(context, BookDetailActivity::class.java).putExtra("book", it)
                                context.startActivity(bi)
                            }
                        }
                    }
                    (holder.vb.bookListGroup.adapter as BookGroupAdapter).submitList(it.items)
                }
            }

            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }
        }).addItemType(BookListEntity.Type.Section.ordinal, object : OnMultiItemAdapterListener<BookListEntity, BookListSectionVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BookListSectionVH {
                return BookListSectionVH(BookListSectionBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            override fun onBind(holder: BookListSectionVH, position: Int, item: BookListEntity?) {
                (item?.data as? Int)?.let {
                    // The data here is a string resource id; if it is not an Int, the heading text
                    // is left as it was.
                    holder.vb.bookListSection.text = context.getString(it)
                }
                // The background is set even when the data is missing, so a recycled holder never
                // keeps another row's background.
                holder.vb.bookListContainer.setBackgroundResource(item?.bg ?: R.drawable.div)
            }

            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }
        }).addItemType(BookListEntity.Type.Item.ordinal, object : OnMultiItemAdapterListener<BookListEntity, BookListItemVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): BookListItemVH {
                return BookListItemVH(BookListItemBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            override fun onBind(holder: BookListItemVH, position: Int, item: BookListEntity?) {
                holder.vb.bookListItemImage.setBackgroundResource(BaseVM.coverPlaceholder.random())
                (item?.data as? Book)?.let {
                    Glide.with(context).load(it.img).transform(RoundedCorners(8.dp(context))).into(holder.vb.bookListItemImage)
                    holder.vb.bookListItemTitle.text = it.title
                    // A null score is shown as 0 and a null author as empty text; for example, a
                    // book with a null score passes "0" as the format argument.
                    holder.vb.bookListItemScore.text = context.getString(R.string.book_list_item_score, it.score ?: "0")
                    holder.vb.bookListItemDes.text = it.content
                    holder.vb.bookListItemViews.text = context.getString(R.string.book_list_item_views, it.author ?: "", it.views)
                }
                holder.vb.bookListContainer.setBackgroundResource(item?.bg ?: R.drawable.div)
            }

            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }
        }).onItemViewType { position, list ->
            list[position].type.ordinal
        }
    }
}
