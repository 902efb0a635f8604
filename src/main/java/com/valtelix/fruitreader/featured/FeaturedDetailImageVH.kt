/*
 * Keeps a FeaturedDetailImageBinding in vb so bind code reaches its views; RecyclerView gets the
 * root view.
 */
package com.valtelix.fruitreader.featured

import androidx.recyclerview.widget.RecyclerView

import com.valtelix.fruitreader.databinding.FeaturedDetailImageBinding

class FeaturedDetailImageVH(val vb: FeaturedDetailImageBinding) : RecyclerView.ViewHolder(vb.root)
