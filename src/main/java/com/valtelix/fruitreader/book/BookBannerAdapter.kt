/*
 * Feeds BookBanner items into the banner library's adapter. It creates one view holder for each
 * page and loads each banner's photo into it with Glide.
 */
package com.valtelix.fruitreader.book

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.valtelix.fruitreader.app.BaseVM
import com.valtelix.fruitreader.app.dp
import com.valtelix.fruitreader.databinding.BookListBannerItemBinding
import com.youth.banner.adapter.BannerAdapter
import kotlin.collections.emptyList

/**
 * The adapter starts with no items, so no pages exist until data is set on it.
 */
class BookBannerAdapter : BannerAdapter<BookBanner, BookBannerVH>(emptyList()) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BookBannerVH {
        return BookBannerVH(BookListBannerItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindView(holder: BookBannerVH, data: BookBanner, position: Int, size: Int) {
        // A random placeholder from BaseVM.coverPlaceholder sits behind the image while Glide
        // loads the photo.
        holder.vb.bookListBannerImage
                .setBackgroundResource(BaseVM.coverPlaceholder.random())
        holder.vb.bookListBannerImage.contentDescription = data.title
        Glide.with(holder.vb.bookListBannerImage)
                .load(data.photo).transform(RoundedCorners(8.dp(holder.vb.root.context)))
                .into(holder.vb.bookListBannerImage)
    }

}
