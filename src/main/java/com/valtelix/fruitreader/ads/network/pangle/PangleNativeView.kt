/*
 * A FrameLayout that inflates a native ad layout and fills it with data from a PAGNativeAd.
 * initView looks up the layout's views by fixed ids. Any id missing from the layout leaves that
 * field null, and the matching step in setNativeAd is skipped. setNativeAd adds the media view and
 * the ad logo view, loads the icon with Glide, and sets the title, description and button text. As
 * it goes, it collects the filled views into two lists. It ends by calling
 * registerViewForInteraction on the ad with this container, both lists and the listener. Each call
 * adds the media and ad logo views without removing earlier ones.
 */
package com.valtelix.fruitreader.ads.network.pangle

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.valtelix.fruitreader.R

class PangleNativeView : FrameLayout {

    private var contentView: FrameLayout? = null
    private var logoView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var desView: TextView? = null
    private var tagView: RelativeLayout? = null
    private var ratingBar: RatingBar? = null
    private var actionButton: Button? = null

    constructor(context: Context) : super(context) {
        // Without a layout id, the app's default template is inflated.
        initView(context, R.layout.ad_native_template)
    }

    constructor(context: Context, layoutId: Int) : super(context) {
        initView(context, layoutId)
    }

    private fun initView(context: Context, layoutId: Int) {
        // Passing this as the parent attaches the inflated layout as a child of this view and
        // returns this view. So the lookups below search only this view's own layout.
        val view: View = LayoutInflater.from(context).inflate(layoutId, this)
        contentView = view.findViewById(R.id.native_ad_media)
        logoView = view.findViewById(R.id.native_ad_logo)

        titleView = view.findViewById(R.id.native_ad_title)

        subtitleView = view.findViewById(R.id.native_ad_subtitle)
        // The subtitle and the rating bar are hidden here, and setNativeAd never fills them.
        subtitleView?.visibility = RelativeLayout.GONE

        desView = view.findViewById(R.id.native_ad_des)

        tagView = view.findViewById(R.id.native_ad_tag)
        // The tag container is emptied so that it holds only the ad logo view added later in
        // setNativeAd.
        tagView?.removeAllViews()

        ratingBar = view.findViewById(R.id.native_ad_rating)
        ratingBar?.visibility = GONE
        // Disabling the rating bar stops it from taking user input.
        ratingBar?.isEnabled = false

        actionButton = view.findViewById(R.id.native_ad_cta)
    }

    fun setNativeAd(ad: PAGNativeAd, listener: PAGNativeAdInteractionListener) {
        val clickableViews: MutableList<View> = ArrayList()
        val creativeViews: MutableList<View> = ArrayList()

        // The media container is added to the clickable list only when the ad has a media view.
        // The media view fills the container at MATCH_PARENT in both directions.
        contentView?.let { content ->
            ad.nativeAdData.mediaView?.let { mediaView ->
                content.addView(mediaView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                clickableViews.add(content)
            }
        }
        // The icon image is loaded from its URL with Glide, and the logo view is added to the
        // clickable list.
        logoView?.run {
            Glide.with(this).load(ad.nativeAdData.icon?.imageUrl).into(this)
            clickableViews.add(this)
        }

        titleView?.run {
            text = ad.nativeAdData.title
            clickableViews.add(this)
        }

        desView?.run {
            text = ad.nativeAdData.description
            clickableViews.add(this)
        }

        // The ad logo view is wrapped at its own size inside the tag container. The container
        // becomes clickable only when a logo view exists.
        tagView?.let { tag ->
            ad.nativeAdData.adLogoView?.let { adLogoView ->
                tag.addView(
                    adLogoView,
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                )
                clickableViews.add(tag)
            }
        }

        // The button goes into creativeViews, not clickableViews. The two lists are passed to the
        // SDK as separate arguments.
        actionButton?.run {
            text = ad.nativeAdData?.buttonText
            creativeViews.add(this)
        }

        // Interaction events for the registered views go to the given listener. In this program
        // that listener is the PangleNativeAdapter.
        ad.registerViewForInteraction(
            this,
            clickableViews,
            creativeViews,
            null,
            listener
        )
    }


}
