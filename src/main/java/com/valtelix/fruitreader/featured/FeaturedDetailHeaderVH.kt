/*
 * Wraps a FeaturedDetailHeaderBinding for RecyclerView, passing its root view up and exposing the
 * bound views through vb.
 */
package com.valtelix.fruitreader.featured

import androidx.recyclerview.widget.RecyclerView

import com.valtelix.fruitreader.databinding.FeaturedDetailHeaderBinding

class FeaturedDetailHeaderVH(val vb: FeaturedDetailHeaderBinding) : RecyclerView.ViewHolder(vb.root)
