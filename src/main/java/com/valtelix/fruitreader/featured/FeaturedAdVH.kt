/*
 * Holds the NativeAdView for one ad row in the featured list.
 */
package com.valtelix.fruitreader.featured

import androidx.recyclerview.widget.RecyclerView

import com.valtelix.fruitreader.ads.ad.NativeAdView

class FeaturedAdVH(val adView: NativeAdView) : RecyclerView.ViewHolder(adView) {}
