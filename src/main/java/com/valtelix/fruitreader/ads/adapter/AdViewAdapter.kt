/*
 * Base for ads shown inside a View of type T, where a loaded ad also needs adView set.
 */
package com.valtelix.fruitreader.ads.adapter

import android.content.Context
import android.os.Bundle
import android.view.View

open class AdViewAdapter<T : View> constructor(
    config: AdConfig,
    listener: Listener
) : AdAdapter(config, listener) {

    var layoutId: Int? = null
    var adView: T? = null


    /**
     * A LOADED status alone is not enough; adView must also be present.
     */
    override fun isLoad(): Boolean = super.isLoad() && adView != null


    open fun load(context: Context, bundle: Bundle = Bundle()) {
    }

    open fun destroy() {
    }


}
