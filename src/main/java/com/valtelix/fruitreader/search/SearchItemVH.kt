/*
 * Keeps the book row binding reachable from the adapter's bind code.
 */
package com.valtelix.fruitreader.search

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.BookListItemBinding

class SearchItemVH(val vb: BookListItemBinding) : RecyclerView.ViewHolder(vb.root)
