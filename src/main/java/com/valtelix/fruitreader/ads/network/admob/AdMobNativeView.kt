/*
 * Wraps a NativeAdView that holds an inflated ad template and fills the template from a NativeAd.
 * initView builds the container, inflates the layout into it and looks up each asset view by ID,
 * leaving absent ones null. setNativeAd then writes each asset, hides empty ones and registers the
 * views with the container, calling the container's setNativeAd last so the registrations take
 * effect. destroyNativeAd releases the ad this view was given.
 */
package com.valtelix.fruitreader.ads.network.admob

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.app.dp

class AdMobNativeView: FrameLayout {
    private lateinit var containerView: NativeAdView
    private lateinit var mediaView: MediaView
    private var contentView: FrameLayout? = null
    private var logoView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var desView: TextView? = null
    private var ratingBar: RatingBar? = null
    private var actionButton: Button? = null
    private var nativeAd: NativeAd? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    constructor(context: Context, layoutId: Int) : super(context) {
        initView(context, layoutId)
    }

    /**
     * Every constructor runs this, so the lateinit container and media view are always set. A
     * layoutId from the fourth constructor replaces the default template.
     */
    private fun initView(context: Context, layoutId: Int = R.layout.ad_native_template) {
        containerView = NativeAdView(context)
        mediaView = MediaView(context)
        addView(containerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val inflater = LayoutInflater.from(context)
        // Inflating with a root attaches the template to the container and returns the container,
        // so the lookups below search inside it.
        val view = inflater.inflate(layoutId, containerView)

        contentView = view.findViewById(R.id.native_ad_media)
        // The media view fills the template's media frame, if the template has one.
        contentView?.addView(mediaView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        logoView = view.findViewById(R.id.native_ad_logo)
        titleView = view.findViewById(R.id.native_ad_title)
        subtitleView = view.findViewById(R.id.native_ad_subtitle)
        desView = view.findViewById(R.id.native_ad_des)
        ratingBar = view.findViewById(R.id.native_ad_rating)
        ratingBar?.isEnabled = false
        actionButton = view.findViewById(R.id.native_ad_cta)
    }

    fun setNativeAd(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
        containerView.mediaView = mediaView
        // When the ad has an icon, the template must provide native_ad_logo, since that view is
        // dereferenced with !!.
        nativeAd.icon?.let { icon ->
            Glide.with(context)
                .load(icon.drawable)
                .transform(RoundedCorners(5.dp(context)))
                .into(logoView!!)
        }
        val headline = nativeAd.headline
        containerView.headlineView = titleView
        titleView?.text = headline
        titleView?.visibility = if (headline.isNullOrEmpty()) { View.GONE } else { View.VISIBLE }

        var sub = nativeAd.store
        val advertiser: String? = nativeAd.advertiser
        val starRating = nativeAd.starRating
        // Store is shown only when advertiser is empty. With both set, advertiser wins, and with
        // neither the subtitle is blank.
        if (adHasOnlyStore(nativeAd)) {
            containerView.storeView = subtitleView
        } else if (!TextUtils.isEmpty(advertiser)) {
            containerView.advertiserView = subtitleView
            sub = advertiser
        } else {
            sub = ""
        }
        // A positive rating replaces the subtitle: with 4.5 the bar shows 4.5 and the subtitle is
        // hidden, even if store or advertiser was chosen above.
        if (starRating != null && starRating > 0.0) {
            subtitleView?.visibility = View.GONE
            ratingBar?.visibility = View.VISIBLE
            ratingBar?.rating = starRating.toFloat()
            containerView.starRatingView = ratingBar
        } else {
            subtitleView?.text = sub
            subtitleView?.visibility = View.VISIBLE
            ratingBar?.visibility = View.GONE
        }
        val body = nativeAd.body
        // Body is registered only when the template has a description view.
        desView?.let {
            it.text = body
            it.visibility = if (body.isNullOrEmpty()) { View.GONE } else { View.VISIBLE }
            containerView.bodyView = it
        }
        val cta = nativeAd.callToAction
        containerView.callToActionView = actionButton
        actionButton?.text = cta
        // This call comes after all asset views are registered, because the container binds the ad
        // to the views set so far.
        containerView.setNativeAd(nativeAd)
    }

    private fun adHasOnlyStore(nativeAd: NativeAd): Boolean {
        val store = nativeAd.store
        val advertiser = nativeAd.advertiser
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser)
    }

    fun destroyNativeAd() {
        nativeAd?.destroy()
    }
}
