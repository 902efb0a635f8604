/*
 * Holder that keeps the first group layout's binding; its root is the row view.
 */
package com.valtelix.fruitreader.book

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.BookListGroupItem1Binding

class BookGroupItem1VH(val vb: BookListGroupItem1Binding) : RecyclerView.ViewHolder(vb.root)
