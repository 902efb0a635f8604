/*
 * View holder that exposes the bound search record item layout through vb.
 */
package com.valtelix.fruitreader.search

import androidx.recyclerview.widget.RecyclerView

import com.valtelix.fruitreader.databinding.SearchRecordItemBinding

class SearchRecordVH(val vb: SearchRecordItemBinding) : RecyclerView.ViewHolder(vb.root)
