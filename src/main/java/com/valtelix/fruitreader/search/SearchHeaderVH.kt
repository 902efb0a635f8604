/*
 * Holds the inflated header binding so the adapter can set its text.
 */
package com.valtelix.fruitreader.search

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.SearchRecommendHeaderBinding

class SearchHeaderVH(val vb: SearchRecommendHeaderBinding) : RecyclerView.ViewHolder(vb.root)
