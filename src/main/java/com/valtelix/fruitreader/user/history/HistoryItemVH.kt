/*
 * Holds the inflated HistoryItemBinding so HistoryAdapter can reach the tile's views.
 */
package com.valtelix.fruitreader.user.history

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.HistoryItemBinding

class HistoryItemVH(val vb: HistoryItemBinding) : RecyclerView.ViewHolder(vb.root)
