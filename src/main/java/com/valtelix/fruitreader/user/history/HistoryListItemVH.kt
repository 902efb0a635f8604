/*
 * Holds the inflated BookListItemBinding so HistoryListAdapter can reach the row's views.
 */
package com.valtelix.fruitreader.user.history

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.BookListItemBinding

class HistoryListItemVH(val vb: BookListItemBinding) : RecyclerView.ViewHolder(vb.root)
