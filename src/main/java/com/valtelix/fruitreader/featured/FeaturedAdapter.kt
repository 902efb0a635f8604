/*
 * Renders a mixed list of featured articles and native ads in one RecyclerView. Each
 * FeaturedEntity's type ordinal is its view type. ITEM rows inflate FeaturedListItemBinding and
 * are filled from a FeaturedItem. AD rows wrap a NativeAdView built in code, which gets the
 * entity's AdConfig list and is told to load. Both listeners report full-span items.
 */
package com.valtelix.fruitreader.featured

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.ads.ad.NativeAdView
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.databinding.FeaturedListItemBinding

class FeaturedAdapter : BaseMultiItemAdapter<FeaturedEntity>() {

    init {
        // View types are the Type enum ordinals, and onItemViewType at the end returns
        // list[position].type.ordinal. Registration and lookup therefore agree as long as both use
        // ordinal.
        addItemType(FeaturedEntity.Type.ITEM.ordinal, object :
            BaseMultiItemAdapter.OnMultiItemAdapterListener<FeaturedEntity, FeaturedItemVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): FeaturedItemVH {
                return FeaturedItemVH(
                    FeaturedListItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }

            override fun onBind(holder: FeaturedItemVH, position: Int, item: FeaturedEntity?) {
                // A random placeholder is set on every bind, before the data is checked. A
                // recycled holder can show a different placeholder each time it is rebound.
                holder.vb.featuredItemImage.setBackgroundResource(BaseVM.coverPlaceholder.random())
                // A null item, or data that is not a FeaturedItem, fails the is check. Nothing is
                // bound then, so the text views keep whatever the previous binding left.
                item?.data.also {
                    if (it is FeaturedItem) {
                        holder.vb.featuredItemTag.text = it.tag
                        holder.vb.featuredItemTitle.text = it.title
                        holder.vb.featuredItemDes.text = it.description

                        // A null or empty cover hides the image view entirely, placeholder
                        // included, rather than showing a blank box.
                        if (!it.cover.isNullOrEmpty()) {
                            holder.vb.featuredItemImage.visibility = View.VISIBLE
                            // The 8 passed to RoundedCorners is converted by the dp extension, so
                            // the corner radius scales with screen density.
                            Glide.with(context!!)
                                .load(it.cover)
                                .transform(RoundedCorners(8.dp(context!!)))
                                .into(holder.vb.featuredItemImage)
                        } else {
                            holder.vb.featuredItemImage.visibility = View.GONE
                        }
                        // The view and like counts are passed as format arguments to string
                        // resources, not shown as raw numbers.
                        holder.vb.featuredItemView.text =
                            context!!.getString(R.string.featured_item_views, it.view_num)
                        holder.vb.featuredItemLike.text =
                            context!!.getString(R.string.featured_item_like, it.like_num)
                    }
                }
            }

            override fun isFullSpanItem(itemType: Int): Boolean = true
        }).addItemType(FeaturedEntity.Type.AD.ordinal,object
            : BaseMultiItemAdapter.OnMultiItemAdapterListener<FeaturedEntity, FeaturedAdVH>{
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FeaturedAdVH {
                val adView = NativeAdView(context)

                // The view is created here rather than inflated. Its layout resource is passed
                // through layoutId, and full-width params are set on it.
                adView.layoutId = R.layout.featured_list_ad
                adView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The row stays at least 150 dp tall even while the ad view has no content.
                adView.minimumHeight = 150.dp(context)

                return FeaturedAdVH(adView)
            }

            override fun onBind(holder: FeaturedAdVH, position: Int, item: FeaturedEntity?) {
                item?.data.also {
                    if (it is List<*>) {
                        // filterIsInstance keeps only AdConfig entries from the untyped list. On
                        // every bind, setConfigs runs before loadAd.
                        holder.adView.setConfigs(it.filterIsInstance<AdAdapter.AdConfig>())
                        holder.adView.loadAd()
                    }
                }
            }

            override fun isFullSpanItem(itemType: Int): Boolean = true
        }).onItemViewType { position, list -> list[position].type.ordinal }
    }
}
