/*
 * Base for full-screen ad objects that are loaded with an Activity and shown later; here load only
 * logs and show does nothing.
 */
package com.valtelix.fruitreader.ads.adapter

import android.app.Activity
import android.os.Bundle
import com.elvishew.xlog.XLog

open class AdObjAdapter constructor(config: AdConfig, listener: Listener) :
    AdAdapter(config, listener) {

    open fun load(activity: Activity, bundle: Bundle = Bundle()) {
        XLog.d("加载${javaClass.simpleName}...")

    }

    open fun show(activity: Activity) {

    }

}
