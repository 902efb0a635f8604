/*
 * Holds the inflated book-row binding so the adapter's BOOK listener reaches its views.
 */
package com.valtelix.fruitreader.featured

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.FeaturedDetailBookBinding

class FeaturedDetailBookVH(val vb: FeaturedDetailBookBinding) : RecyclerView.ViewHolder(vb.root)
