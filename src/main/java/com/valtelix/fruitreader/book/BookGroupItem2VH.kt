/*
 * Holder that keeps the second group layout's binding; its root is the row view.
 */
package com.valtelix.fruitreader.book

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.BookListGroupItem2Binding

class BookGroupItem2VH(val vb: BookListGroupItem2Binding) : RecyclerView.ViewHolder(vb.root)
