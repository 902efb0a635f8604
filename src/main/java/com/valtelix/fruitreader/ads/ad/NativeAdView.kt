/*
 * Native ad view that reads a layout resource id from the NativeAdView_layout_id XML attribute and
 * adds a background image. Before each load it copies that id into every AdViewAdapter in
 * adapters, then hands loading to AdView.
 */
package com.valtelix.fruitreader.ads.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.ads.adapter.AdViewAdapter

class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdView(context, attrs, defStyleAttr) {

    private var tag: String = "原生广告"
    override fun getTag(): String {
        return tag;
    }

    override fun setTag(tag: String) {
        this.tag = tag
    }

    val backgroundView = ImageView(context);

    var layoutId: Int? = null

    init {
        // A view created in code without attrs keeps layoutId null, and that null is what adapters
        // receive.
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.NativeAdView, 0, 0)
            try {
                // Falls back to ad_native_template when the attribute is absent.
                layoutId = typedArray.getResourceId(R.styleable.NativeAdView_layout_id, R.layout.ad_native_template)
            } finally {
                // Recycled in finally so the TypedArray is returned even if the read throws.
                typedArray.recycle()
            }
        }

        backgroundView.setImageResource(R.drawable.ad_native_bg)
        addView(backgroundView)
    }

    override fun loadAd(force: Boolean) {
        // Copied on every load, so a layoutId changed after construction still reaches the
        // adapters before super.loadAd runs.
        adapters.forEach {
            if (it is AdViewAdapter<*>) {
                it.layoutId = layoutId
            }
        }
        super.loadAd(force)
    }
}
