/*
 * Holds a FeaturedDetailSectionBinding for one RecyclerView row, with the binding's root as the
 * holder's view.
 */
package com.valtelix.fruitreader.featured

import androidx.recyclerview.widget.RecyclerView

import com.valtelix.fruitreader.databinding.FeaturedDetailSectionBinding

class FeaturedDetailSectionVH(val vb: FeaturedDetailSectionBinding) : RecyclerView.ViewHolder(vb.root)
