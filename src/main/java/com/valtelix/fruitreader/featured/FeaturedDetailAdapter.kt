/*
 * Renders a scrolling page of header, section titles, images, text, book cards, viewer avatars,
 * comments and ads as one mixed RecyclerView list built on BaseMultiItemAdapter. The init block
 * registers one listener per FeaturedDetailEntity.Type, keyed by the enum ordinal. A final
 * onItemViewType lambda maps each position to its entity's type ordinal, so the library picks the
 * matching listener. Each listener inflates its own view binding into a dedicated holder in
 * onCreate. In onBind it casts the untyped data field to the class that row expects and fills the
 * views. Every listener reports full span, so in a grid each row takes the whole width.
 */
package com.valtelix.fruitreader.featured

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.chad.library.adapter.base.BaseMultiItemAdapter.OnMultiItemAdapterListener
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.date
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.app.format
import com.valtelix.fruitreader.book.Book
import com.valtelix.fruitreader.book.BookComment
import com.valtelix.fruitreader.databinding.FeaturedDetailAdBinding
import com.valtelix.fruitreader.databinding.FeaturedDetailBookBinding
import com.valtelix.fruitreader.databinding.FeaturedDetailFooterBinding
import com.valtelix.fruitreader.databinding.FeaturedDetailHeaderBinding
import com.valtelix.fruitreader.databinding.FeaturedDetailImageBinding
import com.valtelix.fruitreader.databinding.FeaturedDetailItemBinding
import com.valtelix.fruitreader.databinding.FeaturedDetailSectionBinding
import com.valtelix.fruitreader.databinding.FeaturedDetailTextBinding
import com.valtelix.fruitreader.databinding.FeaturedDetailViewUserItemBinding
import com.valtelix.fruitreader.featured.FeaturedDetailEntity.Type

/**
 * Holds no state of its own; all behavior is set up once in init, so every instance carries the
 * same eight row types.
 */
class FeaturedDetailAdapter :
    BaseMultiItemAdapter<FeaturedDetailEntity>() {

    /**
     * Registration and lookup both use Type.ordinal, so reordering the enum keeps them in step. A
     * Type added to the enum needs its own addItemType call here to get a view.
     */
    init {
        // The header expects data to be a FeaturedDetailHeader; for any other payload the run
        // block is skipped and a recycled holder keeps the texts and avatar from its previous
        // bind. This skip-on-mismatch pattern repeats for the section, book, footer, item and ad
        // rows.
        addItemType(Type.HEADER.ordinal,
            object :
                OnMultiItemAdapterListener<FeaturedDetailEntity, FeaturedDetailHeaderVH> {

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): FeaturedDetailHeaderVH {
                    // Inflating with attachToParent false lets RecyclerView attach the view itself
                    // while parent still supplies the layout params; every onCreate here does the
                    // same.
                    val vb = FeaturedDetailHeaderBinding
                        .inflate(LayoutInflater.from(context), parent, false)
                    return FeaturedDetailHeaderVH(vb)
                }

                override fun onBind(
                    holder: FeaturedDetailHeaderVH,
                    position: Int,
                    item: FeaturedDetailEntity?
                ) {
                    (item?.data as? FeaturedDetailHeader)?.run {
                        holder.vb.featuredDetailTitle.text = title
                        Glide.with(context)
                            .load(avatar)
                            .transform(RoundedCorners(22.dp(context)))
                            .into(holder.vb.featuredDetailAvatar)
                        holder.vb.featuredDetailAuthor.text = author
                        // The create time goes through date() and format with a month-day
                        // hour:minute pattern; when that yields null, the string resource gets a
                        // dash instead.
                        holder.vb.featuredDetailDate.text = context.getString(
                            R.string.featured_detail_date,
                            create.date()
                                .format("MM-dd HH:mm") ?: "-"
                        )
                    }
                }

                // Returning true in every listener makes each row span all columns when the list
                // uses a grid or staggered layout manager.
                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }
            })

            .addItemType(Type.SECTION.ordinal,
                object :
                    OnMultiItemAdapterListener<FeaturedDetailEntity, FeaturedDetailSectionVH> {

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): FeaturedDetailSectionVH {
                        val vb = FeaturedDetailSectionBinding
                            .inflate(LayoutInflater.from(context), parent, false)
                        return FeaturedDetailSectionVH(vb)
                    }

                    override fun onBind(
                        holder: FeaturedDetailSectionVH,
                        position: Int,
                        item: FeaturedDetailEntity?
                    ) {
                        (item?.data as? Int)?.run {
                            // The Int goes to TextView.setText(int), which reads it as a string
                            // resource id, so SECTION data must be an id such as one from
                            // R.string, not a plain number or text.
                            holder.vb.featuredDetailSection.setText(this)
                        }
                    }

                    override fun isFullSpanItem(itemType: Int): Boolean {
                        return true
                    }
                })

            .addItemType(Type.IMAGE.ordinal,
                object :
                    OnMultiItemAdapterListener<FeaturedDetailEntity, FeaturedDetailImageVH> {

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): FeaturedDetailImageVH {
                        val vb = FeaturedDetailImageBinding
                            .inflate(LayoutInflater.from(context), parent, false)
                        return FeaturedDetailImageVH(vb)
                    }

                    override fun onBind(
                        holder: FeaturedDetailImageVH,
                        position: Int,
                        item: FeaturedDetailEntity?
                    ) {
                        // The background is set to a random entry of BaseVM.coverPlaceholder on
                        // every bind, before and regardless of the cast, so a row whose data isn't
                        // a String still gets a placeholder background.
                        holder.vb.featuredDetailImage.setBackgroundResource(BaseVM.coverPlaceholder.random())
                        (item?.data as? String)?.run {
                            Glide.with(context)
                                .load(this)
                                .transform(RoundedCorners(8.dp(context)))
                                .into(holder.vb.featuredDetailImage)
                        }
                    }

                    override fun isFullSpanItem(itemType: Int): Boolean {
                        return true
                    }
                })

            .addItemType(Type.TEXT.ordinal,
                object :
                    OnMultiItemAdapterListener<FeaturedDetailEntity, FeaturedDetailTextVH> {

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): FeaturedDetailTextVH {
                        val vb = FeaturedDetailTextBinding
                            .inflate(LayoutInflater.from(context), parent, false)
                        return FeaturedDetailTextVH(vb)
                    }

                    override fun onBind(
                        holder: FeaturedDetailTextVH,
                        position: Int,
                        item: FeaturedDetailEntity?
                    ) {
                        // Unlike the other rows, a non-String payload here gives null, which
                        // clears the text instead of leaving the old one in place.
                        holder.vb.featuredDetailText.text = item?.data as? String
                    }

                    override fun isFullSpanItem(itemType: Int): Boolean {
                        return true
                    }
                })

            .addItemType(Type.BOOK.ordinal,
                object :
                    OnMultiItemAdapterListener<FeaturedDetailEntity, FeaturedDetailBookVH> {

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): FeaturedDetailBookVH {
                        val vb = FeaturedDetailBookBinding
                            .inflate(LayoutInflater.from(context), parent, false)
                        return FeaturedDetailBookVH(vb)
                    }

                    override fun onBind(
                        holder: FeaturedDetailBookVH,
                        position: Int,
                        item: FeaturedDetailEntity?
                    ) {
                        (item?.data as? Book)?.run {
                            // BOOK data must be a Book; its title and author fill the card, and
                            // its img is loaded through Glide with rounded corners into the cover
                            // view.
                            holder.vb.featuredDetailBookTitle.text = title
                            holder.vb.featuredDetailBookAuthor.text = author
                            Glide.with(context)
                                .load(img)
                                .transform(RoundedCorners(8.dp(context)))
                                .into(holder.vb.featuredDetailBookCover)
                        }
                    }

                    override fun isFullSpanItem(itemType: Int): Boolean {
                        return true
                    }
                })

            .addItemType(Type.FOOTER.ordinal,
                object :
                    OnMultiItemAdapterListener<FeaturedDetailEntity, FeaturedDetailFooterVH> {

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): FeaturedDetailFooterVH {
                        val vb = FeaturedDetailFooterBinding
                            .inflate(LayoutInflater.from(context), parent, false)
                        return FeaturedDetailFooterVH(vb)
                    }

                    override fun onBind(
                        holder: FeaturedDetailFooterVH,
                        position: Int,
                        item: FeaturedDetailEntity?
                    ) {
                        (item?.data as? List<*>)?.run {
                            // size is both the width and the height of every avatar, and offset is
                            // how much each avatar overlaps the one before it.
                            val size = 36.dp(context)
                            val offset = 5.dp(context)
                            // Clearing first matters because holders are recycled: without it,
                            // each rebind would add up to five more avatars on top of those from
                            // the last bind.
                            holder.vb.featuredDetailViewUsers.removeAllViews()
                            // Only the first five readers get avatars, and each element must be a
                            // Reader, since the hard cast below throws a ClassCastException for
                            // anything else. For i = 0 the margin is 0, for i = 1 it is size -
                            // offset, and for i = 4 it is 4 × (size - offset). Five avatars thus
                            // span 4 × (size - offset) + size.
                            take(5).forEachIndexed { i, r ->
                                r as Reader
                                val vb = FeaturedDetailViewUserItemBinding
                                    .inflate(LayoutInflater.from(context))
                                // Glide is scoped to the new avatar view here, rather than to the
                                // context used by the other rows.
                                Glide.with(vb.featuredDetailViewUserItem)
                                    .load(r.img)
                                    .transform(RoundedCorners(18.dp(context)))
                                    .into(vb.featuredDetailViewUserItem)
                                // Avatars overlap: each one is shifted by its width minus the offset
                                holder.vb.featuredDetailViewUsers.addView(
                                    vb.root, FrameLayout.LayoutParams(size, size)
                                        .apply { marginStart = (size - offset) * i })
                            }
                            // this.size is the full list size, not the local pixel size, so a
                            // list of 12 readers shows 12 with five avatars drawn. It is set after
                            // the loop, so an empty list shows 0 too.
                            holder.vb.featuredDetailViewCount.text = context
                                .getString(R.string.featured_detail_view_count, this.size)
                        }
                    }

                    override fun isFullSpanItem(itemType: Int): Boolean {
                        return true
                    }
                })

            .addItemType(Type.ITEM.ordinal,
                object :
                    OnMultiItemAdapterListener<FeaturedDetailEntity, FeaturedDetailItemVH> {

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): FeaturedDetailItemVH {
                        val vb = FeaturedDetailItemBinding
                            .inflate(LayoutInflater.from(context), parent, false)
                        return FeaturedDetailItemVH(vb)
                    }

                    override fun onBind(
                        holder: FeaturedDetailItemVH,
                        position: Int,
                        item: FeaturedDetailEntity?
                    ) {
                        (item?.data as? BookComment)?.run {
                            Glide.with(context)
                                .load(img)
                                .transform(RoundedCorners(22.dp(context)))
                                .into(holder.vb.featuredDetailItemAvatar)
                            holder.vb.featuredDetailItemName.text = nickname
                            holder.vb.featuredDetailItemContent.text = content
                            // Every child of the rating container is set selected, so the shown
                            // rating always lights all of its children.
                            holder.vb.featuredDetailItemRate.run {
                                (0 until childCount).forEach { getChildAt(it).isSelected = true }
                            }
                            // zan_num is shown as its plain number through toString, with no
                            // formatting.
                            holder.vb.featuredDetailItemPraise.text = zan_num.toString()
                            // Unlike the header date, no dash fallback is given, so whatever
                            // format returns for the yyyy-MM-dd pattern is shown as is.
                            holder.vb.featuredDetailItemDate.text = add_time.date()
                                .format("yyyy-MM-dd")
                        }
                    }

                    override fun isFullSpanItem(itemType: Int): Boolean {
                        return true
                    }
                })

            .addItemType(Type.AD.ordinal,
                object :
                    OnMultiItemAdapterListener<FeaturedDetailEntity, FeaturedDetailAdVH> {

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): FeaturedDetailAdVH {
                        val vb = FeaturedDetailAdBinding
                            .inflate(LayoutInflater.from(context), parent, false)
                        return FeaturedDetailAdVH(vb)
                    }

                    override fun onBind(
                        holder: FeaturedDetailAdVH,
                        position: Int,
                        item: FeaturedDetailEntity?
                    ) {
                        (item?.data as? List<*>)?.run {
                            // The ad view's bundle gets the int 1 under the key "type" and its
                            // configs are set; loadAd(true) is called last, after both.
                            holder.vb.featuredDetailAd.bundle.putInt("type", 1)
                            // filterIsInstance keeps only AdAdapter.AdConfig elements, so other
                            // items are dropped rather than failing a cast, and a list with no
                            // configs passes an empty list.
                            holder.vb.featuredDetailAd.setConfigs(filterIsInstance<AdAdapter.AdConfig>())
                            holder.vb.featuredDetailAd.loadAd(true)
                        }
                    }

                    override fun isFullSpanItem(itemType: Int): Boolean {
                        return true
                    }
                })

            .onItemViewType { i, l ->
                l[i].type.ordinal
            }
    }
}
