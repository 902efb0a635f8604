/*
 * Holds the list row's view binding so the adapter can reach its views.
 */
package com.valtelix.fruitreader.featured

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.FeaturedListItemBinding

class FeaturedItemVH(val vb: FeaturedListItemBinding): RecyclerView.ViewHolder(vb.root)
