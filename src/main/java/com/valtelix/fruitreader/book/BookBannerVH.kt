/*
 * Holds the inflated banner item binding so the adapter can reach its image view.
 */
package com.valtelix.fruitreader.book

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.BookListBannerItemBinding

class BookBannerVH(val vb: BookListBannerItemBinding) : RecyclerView.ViewHolder(vb.root)
