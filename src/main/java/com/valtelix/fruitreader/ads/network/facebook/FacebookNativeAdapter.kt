/*
 * Loads an Audience Network native ad into a new NativeAdLayout and fills a view binding with the
 * ad's texts, icon, media and ad-choices control once the SDK reports the ad loaded. load creates
 * the layout and the NativeAd and hands nativeAdListener to the SDK. onAdLoaded runs inflateAd
 * before onLoaded, so the layout is already filled when the base adapter is told. isLoad adds two
 * checks to the base check: the ad has loaded and has not been invalidated. Load errors reach
 * onLoadFail as an Error carrying the SDK message.
 */
package com.valtelix.fruitreader.ads.network.facebook

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.AdViewAdapter
import com.valtelix.fruitreader.databinding.AdNativeFacebookBinding

class FacebookNativeAdapter(
    config: AdAdapter.AdConfig,
    listener: AdAdapter.Listener
) : AdViewAdapter<NativeAdLayout>(config, listener) {
    /**
     * Replaced by each load call. The listener and inflateAd read this field.
     */
    private var nativeAd: NativeAd? = null

    /**
     * When nativeAd is null, `isAdLoaded == true` is false and `&&` stops there, so the `!!` runs
     * only on a non-null ad.
     */
    override fun isLoad(): Boolean =
        super.isLoad() && nativeAd?.isAdLoaded == true && !nativeAd!!.isAdInvalidated


    override fun load(context: Context, bundle: Bundle) {
        super.load(context, bundle)
        status = AdAdapter.Status.LOADING
        // A fresh layout and ad are made on every call, so the objects from an earlier load are no
        // longer referenced here.
        adView = NativeAdLayout(context)
        nativeAd = NativeAd(context, config.placement)
        // MediaCacheFlag.ALL asks the SDK to cache the ad's media as part of loading.
        nativeAd!!.loadAd(
            nativeAd!!.buildLoadAdConfig().withAdListener(nativeAdListener)
                .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build()
        )
    }

    private fun inflateAd(nativeAd: NativeAd) {
        // Clears any earlier interaction registration before registerViewForInteraction runs again
        // below.
        nativeAd.unregisterView()

        // adView is set in load before the request starts, so it is non-null when this runs from
        // onAdLoaded.
        val binding = AdNativeFacebookBinding.inflate(LayoutInflater.from(adView!!.context))
        adView?.addView(binding.root)
        val adChoicesView =
            AdOptionsView(adView!!.context, nativeAd, adView)
        binding.adChoicesContainer.run {
            // Emptying the container first leaves exactly one ad-choices view in it.
            removeAllViews()
            addView(adChoicesView, 0)
        }

        binding.nativeAdTitle.text = nativeAd.advertiserName
        binding.nativeAdSponsoredLabel.text = nativeAd.sponsoredTranslation
        binding.nativeAdBody.text = nativeAd.adBodyText
        // A null or empty body text hides the view. For example, an empty adBodyText gives GONE.
        binding.nativeAdBody.visibility = if (binding.nativeAdBody.text.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.nativeAdSocialContext.text = nativeAd.adSocialContext
        binding.nativeAdSocialContext.visibility =
            if (binding.nativeAdSocialContext.text.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding.nativeAdCallToAction.visibility =
            if (nativeAd.hasCallToAction()) View.VISIBLE else View.GONE
        binding.nativeAdCallToAction.text = nativeAd.adCallToAction
        // The SDK gets the media and icon views, and only the title and call-to-action are passed
        // as clickable views.
        nativeAd.registerViewForInteraction(
            adView,
            binding.nativeAdMedia,
            binding.nativeAdIcon,
            listOf(binding.nativeAdTitle, binding.nativeAdCallToAction)
        )
    }

    private val nativeAdListener = object : NativeAdListener {
        override fun onAdLoaded(ad: Ad) {
            // Uses the field rather than the callback's Ad, so it acts on the NativeAd created by
            // the latest load.
            inflateAd(nativeAd!!)
            onLoaded()
        }

        override fun onError(ad: Ad, error: AdError) {
            onLoadFail(Error(error.errorMessage))
        }

        override fun onAdClicked(ad: Ad) {

        }

        override fun onLoggingImpression(ad: Ad) {

        }

        override fun onMediaDownloaded(ad: Ad) {

        }
    }
}
