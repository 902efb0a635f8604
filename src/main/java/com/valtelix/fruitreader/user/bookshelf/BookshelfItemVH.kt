/*
 * Holds a BookshelfItemBinding so BookshelfAdapter reaches tile views through vb.
 */
package com.valtelix.fruitreader.user.bookshelf

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.BookshelfItemBinding

class BookshelfItemVH(val vb: BookshelfItemBinding) : RecyclerView.ViewHolder(vb.root)
