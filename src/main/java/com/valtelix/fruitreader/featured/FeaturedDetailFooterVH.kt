/*
 * Holds the inflated footer binding so the adapter's FOOTER listener reaches its views.
 */
package com.valtelix.fruitreader.featured

import androidx.recyclerview.widget.RecyclerView
import com.valtelix.fruitreader.databinding.FeaturedDetailFooterBinding

class FeaturedDetailFooterVH(val vb: FeaturedDetailFooterBinding) : RecyclerView.ViewHolder(vb.root)
