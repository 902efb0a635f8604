/*
 * Gives RecyclerView a holder for FeaturedDetailItemBinding's root view, keeping the binding
 * reachable as vb.
 */
package com.valtelix.fruitreader.featured

import androidx.recyclerview.widget.RecyclerView

import com.valtelix.fruitreader.databinding.FeaturedDetailItemBinding

class FeaturedDetailItemVH(val vb: FeaturedDetailItemBinding) : RecyclerView.ViewHolder(vb.root)
