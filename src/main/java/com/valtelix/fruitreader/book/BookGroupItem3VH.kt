/*
 * Holder that keeps the third group layout's binding; its root is the row view.
 */
package com.valtelix.fruitreader.book

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.BookListGroupItem3Binding

class BookGroupItem3VH(val vb: BookListGroupItem3Binding) : RecyclerView.ViewHolder(vb.root)
