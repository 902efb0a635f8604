/*
 * Holds the view binding of one tab row for BookTabAdapter.
 */
package com.valtelix.fruitreader.book

import androidx.recyclerview.widget.RecyclerView

import com.valtelix.fruitreader.databinding.BookTabItemBinding

class BookTabItemVH(val vb: BookTabItemBinding) : RecyclerView.ViewHolder(vb.root)
