/*
 * Holds a catalogue row's binding so that `onBind` can reach the row's views through `vb`.
 */
package com.valtelix.fruitreader.book.reader

import androidx.recyclerview.widget.RecyclerView

import com.valtelix.fruitreader.databinding.BookReaderCatalogueItemBinding

class BookReaderCatalogueVH(val vb: BookReaderCatalogueItemBinding) :
    RecyclerView.ViewHolder(vb.root)
