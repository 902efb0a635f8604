/*
 * RecyclerView holder that keeps a catalogue row's view binding as vb, so the row's views can be
 * reached.
 */
package com.valtelix.fruitreader.book.detail

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.BookDetailCatalogueItemBinding

class BookDetailCatalogueItemVH(val vb: BookDetailCatalogueItemBinding) : RecyclerView.ViewHolder(vb.root)
