/*
 * RecyclerView holder that exposes the inflated item-row binding as vb.
 */
package com.valtelix.fruitreader.book

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.BookListItemBinding

class BookListItemVH(val vb: BookListItemBinding) : RecyclerView.ViewHolder(vb.root)
