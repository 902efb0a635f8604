/*
 * Shows book comments in a RecyclerView adapter with a single view type, 0, reusing the
 * featured-detail item layout and view holder. onCreate inflates a fresh binding for each holder.
 * onBind fills the avatar, name, text, star row, praise count and date from the BookComment, and
 * every row spans the full width.
 */
package com.valtelix.fruitreader.book.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.valtelix.fruitreader.app.date
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.app.format
import com.valtelix.fruitreader.book.BookComment
import com.valtelix.fruitreader.databinding.FeaturedDetailItemBinding
import com.valtelix.fruitreader.featured.FeaturedDetailItemVH

class BookDetailCommentAdapter : BaseMultiItemAdapter<BookComment>() {

    init {
        addItemType(0, object : OnMultiItemAdapterListener<BookComment, FeaturedDetailItemVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): FeaturedDetailItemVH {
                // Inflates without attaching to the parent, because the RecyclerView attaches the
                // view itself.
                return FeaturedDetailItemVH(
                    FeaturedDetailItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            override fun onBind(holder: FeaturedDetailItemVH, position: Int, item: BookComment?) {
                // A null item leaves the recycled holder showing whatever it was last bound to.
                if (item != null) {
                    Glide.with(context)
                        .load(item.img)
                        .transform(RoundedCorners(22.dp(context)))
                        .into(holder.vb.featuredDetailItemAvatar)
                    holder.vb.featuredDetailItemName.text = item.nickname
                    holder.vb.featuredDetailItemContent.text = item.content
                    val rate = holder.vb.featuredDetailItemRate
                    // Marks every child of the rating view as selected, whatever the comment
                    // holds.
                    for (i in 0 until rate.childCount) {
                        rate.getChildAt(i).isSelected = true
                    }
                    holder.vb.featuredDetailItemPraise.text = "${item.zan_num}"
                    holder.vb.featuredDetailItemDate.text =
                        item.add_time.date().format("yyyy-MM-dd")
                }
            }

            // Returning true for every type makes each comment span the whole row when the list
            // uses a grid layout.
            override fun isFullSpanItem(itemType: Int): Boolean = true
        })
    }

}
