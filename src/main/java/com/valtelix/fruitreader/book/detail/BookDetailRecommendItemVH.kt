/*
 * Holds the list-item binding so the adapter can reach the row's views.
 */
package com.valtelix.fruitreader.book.detail

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.BookListItemBinding

class BookDetailRecommendItemVH(val vb: BookListItemBinding): RecyclerView.ViewHolder(vb.root)
