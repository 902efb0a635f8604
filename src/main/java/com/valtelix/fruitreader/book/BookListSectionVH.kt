/*
 * RecyclerView holder that exposes the inflated section-row binding as vb.
 */
package com.valtelix.fruitreader.book

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.BookListSectionBinding

class BookListSectionVH(val vb: BookListSectionBinding) : RecyclerView.ViewHolder(vb.root)
