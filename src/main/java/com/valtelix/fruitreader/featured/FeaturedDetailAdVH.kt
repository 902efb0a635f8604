/*
 * Holds a FeaturedDetailAdBinding and passes its root view to RecyclerView.
 */
package com.valtelix.fruitreader.featured

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.FeaturedDetailAdBinding

class FeaturedDetailAdVH(val vb: FeaturedDetailAdBinding) : RecyclerView.ViewHolder(vb.root)
