package com.valtelix.fruitreader.user.bookshelf

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.BookListItemBinding

/**
 * Keeps the binding so onBind reaches the views directly.
 */
class BookshelfListItemVH(val vb: BookListItemBinding) : RecyclerView.ViewHolder(vb.root)
