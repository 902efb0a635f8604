/*
 * Binds a search list holding three row kinds, a header, a search record and a book, each
 * registered with its own inflater and binder. The view type of each row is the ordinal of its
 * entity's Type, and that ordinal is also the key used at registration, so the two always match.
 * Each binder casts the entity's data to the type it expects and skips binding when the cast
 * fails. Every row spans the full width.
 */
package com.valtelix.fruitreader.search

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
import com.valtelix.fruitreader.databinding.SearchRecommendHeaderBinding
import com.valtelix.fruitreader.databinding.SearchRecordItemBinding

class SearchAdapter : BaseMultiItemAdapter<SearchListEntity>() {

    init {
        // Ordinals serve as view-type keys, and onItemViewType below uses the same ordinal, so the
        // lookups line up even if the enum is reordered.
        addItemType(
            SearchListEntity.Type.HEADER.ordinal,
            object :
                OnMultiItemAdapterListener<SearchListEntity, SearchHeaderVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): SearchHeaderVH {
                    val binding = SearchRecommendHeaderBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return SearchHeaderVH(binding)
                }

                override fun onBind(
                    holder: SearchHeaderVH,
                    position: Int,
                    item: SearchListEntity?
                ) {
                    // Header data is a string resource id, and a null or non-Int value leaves the
                    // recycled text unchanged.
                    val res = item?.data as? Int ?: return
                    holder.vb.searchRecommendHeader.text = context.getString(res)
                }

                // Returning true makes the row take every span when a grid layout manager is used.
                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }
            }
        ).addItemType(
            SearchListEntity.Type.RECORD.ordinal,
            object :
                OnMultiItemAdapterListener<SearchListEntity, SearchRecordVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): SearchRecordVH {
                    val binding =
                        SearchRecordItemBinding.inflate(LayoutInflater.from(context), parent, false)
                    return SearchRecordVH(binding)
                }

                override fun onBind(
                    holder: SearchRecordVH,
                    position: Int,
                    item: SearchListEntity?
                ) {
                    val name = item?.data as? String ?: return
                    // The background comes from the entity's bg resource, which lets callers mark
                    // rows differently.
                    holder.vb.root.setBackgroundResource(item.bg)
                    holder.vb.searchRecordItem.text = name
                }

                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }
            }
        ).addItemType(
            SearchListEntity.Type.ITEM.ordinal,
            object :
                OnMultiItemAdapterListener<SearchListEntity, SearchItemVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): SearchItemVH {
                    val binding =
                        BookListItemBinding.inflate(LayoutInflater.from(context), parent, false)
                    return SearchItemVH(binding)
                }

                override fun onBind(holder: SearchItemVH, position: Int, item: SearchListEntity?) {
                    // Book rows reuse the shared book-list layout.
                    val book = item?.data as? Book ?: return
                    holder.vb.bookListContainer.setBackgroundResource(item.bg)
                    // Corners are rounded by 8 dp, which the dp extension converts to pixels for
                    // this context.
                    Glide.with(context)
                        .load(book.img)
                        .transform(RoundedCorners(8.dp(context)))
                        .into(holder.vb.bookListItemImage)
                    holder.vb.bookListItemTitle.text = book.title
                    holder.vb.bookListItemScore.text =
                        context.getString(R.string.book_list_item_score, book.score ?: "0")
                    holder.vb.bookListItemDes.text = book.content
                    // A null author becomes an empty string, and the views count is passed through
                    // unchanged.
                    holder.vb.bookListItemViews.text = context.getString(
                        R.string.book_list_item_views,
                        book.author ?: "",
                        book.views
                    )
                }

                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }
            }
        ).onItemViewType { position, list ->
            list[position].type.ordinal
        }
    }

}
