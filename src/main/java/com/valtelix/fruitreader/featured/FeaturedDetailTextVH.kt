/*
 * Wraps a FeaturedDetailTextBinding, handing its root view to RecyclerView.ViewHolder and exposing
 * the binding as vb.
 */
package com.valtelix.fruitreader.featured

import androidx.recyclerview.widget.RecyclerView

import com.valtelix.fruitreader.databinding.FeaturedDetailTextBinding

class FeaturedDetailTextVH(val vb: FeaturedDetailTextBinding) : RecyclerView.ViewHolder(vb.root)
