/*
 * View holder for a book list's banner row. The adapter is made once per holder and kept when the
 * holder is recycled.
 */
package com.valtelix.fruitreader.book

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.BookListBannerBinding

/**
 * Installs the banner's adapter once; onBind only hands it the banners.
 */
class BookListBannerVH(val vb: BookListBannerBinding) : RecyclerView.ViewHolder(vb.root) {
    init {
        vb.bookListBanner.setAdapter(BookBannerAdapter())
    }
}
