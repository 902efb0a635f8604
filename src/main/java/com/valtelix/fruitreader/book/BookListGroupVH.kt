/*
 * RecyclerView holder that exposes the inflated group-row binding as vb.
 */
package com.valtelix.fruitreader.book

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.BookListGroupBinding

class BookListGroupVH(val vb: BookListGroupBinding) : RecyclerView.ViewHolder(vb.root)
