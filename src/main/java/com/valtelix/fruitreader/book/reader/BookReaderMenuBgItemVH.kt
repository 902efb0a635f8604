/*
 * View holder that keeps the background row's binding for the adapter.
 */
package com.valtelix.fruitreader.book.reader

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.BookReaderMenuBgItemBinding

class BookReaderMenuBgItemVH(val vb:BookReaderMenuBgItemBinding) : RecyclerView.ViewHolder(vb.root) {
}
