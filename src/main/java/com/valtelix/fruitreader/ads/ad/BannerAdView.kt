/*
 * Banner ad view that adds a background image when built, records when each load happened and when
 * the latest forced load happened, and in debug mode shows a toast with the adapter's
 * "collapsible" bundle value once an ad loads.
 */
package com.valtelix.fruitreader.ads.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.Toast
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.ads.adapter.AdAdapter

class BannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdView(context, attrs, defStyleAttr) {

    /**
     * The tag is a plain String field with its own getter and setter, and the debug toast uses it
     * as its prefix.
     */
    private var tag: String = "横幅广告"
    override fun getTag(): String {
        return tag;
    }

    override fun setTag(tag: String) {
        this.tag = tag
    }

    /**
     * Set on every loadAd call and null before the first. forceLoadTime changes only on forced
     * loads.
     */
    var loadTime: Long ?= null

    var forceLoadTime: Long ?= null

    val backgroundView = ImageView(context);

    init {

        backgroundView.setImageResource(R.drawable.ad_banner_bg)

        addView(backgroundView)
    }

    override fun loadAd(force: Boolean) {
        super.loadAd(force)

        // Stamped after super.loadAd returns. Example: a forced load at 1000 sets both fields to
        // 1000, and a later normal load at 5000 leaves forceLoadTime at 1000.
        this.loadTime = System.currentTimeMillis()

        if (force) {
            this.forceLoadTime = this.loadTime
        }
    }



    override fun onAdLoaded(adapter: AdAdapter) {
        super.onAdLoaded(adapter)
        if (debug) {
            post {
                // If the bundle has no "collapsible" key, getString gives null and the text shows
                // "null".
                Toast.makeText(context, tag + " 折叠广告 - " + adapter.bundle.getString("collapsible"), Toast.LENGTH_LONG).show()
            }
        }
    }
}
