/*
 * A FrameLayout that loads view-based ads through an ordered list of adapters and shows the loaded
 * ad's view as its only child. loadAd starts the first eligible adapter. A load failure moves on
 * to the next eligible AdViewAdapter after the failed one. The listener hears of a failure only
 * when that search finds nothing. Each successful load swaps the adapter's view into this layout
 * on the UI thread.
 */
package com.valtelix.fruitreader.ads.ad

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.view.get

import com.elvishew.xlog.XLog
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.AdViewAdapter

abstract class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Ad {

    override var listener: Ad.AdListener? = null

    override var debug: Boolean = false

    private var tag: String? = null

    override fun getTag(): String ? {
        return tag
    }

    override fun setTag(value: String) {
        tag = value
    }

    override val delayed: Handler =
        Handler(Looper.getMainLooper())

    override val adapters = mutableListOf<AdAdapter>()

    override val bundle = Bundle()

    /**
     * When true, only adapters whose isSupportLoad() is true are candidates; when false, all are.
     */
    override var failDelay: Boolean = true

    /**
     * 加载广告
     * @param force 是否强制刷新广告，下一次加载
     */
    open fun loadAd(force: Boolean = false) {
        if (adapters.isEmpty()) {
            return
        }

        // todo 排序经过延时的
        val adapter = adapters
            .firstOrNull { !failDelay || it.isSupportLoad() }
            ?.run {
                if (this is AdViewAdapter<*>) {
                    this
                } else {
                    null
                }
            } ?: return

        // Example: a LOADED adapter reloads only with force true; a LOADING adapter never reloads,
        // so requests are not doubled.
        if (adapter.status == AdAdapter.Status.NONE || (adapter.status != AdAdapter.Status.LOADING && force)) {
            adapter.load(context, bundle)

            XLog.d("${javaClass.simpleName}: 加载广告，共${adapters.size}个广告位")

            if (debug) {
                Toast
                    .makeText(context, "${getTag()} 开始加载，${adapter.config.weight}", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun onAdLoaded(adapter: AdAdapter) {
        // The view swap is queued with post, so super.onAdLoaded and the log below run before the
        // view is attached.
        post {
            if (debug) {
                Toast
                    .makeText(context, "${getTag()} 加载成功并刷新，${adapter.config.weight}", Toast.LENGTH_SHORT)
                    .show()
            }

            val adView = (adapter as AdViewAdapter<*>).adView

            if (adView != null) {
                if (childCount == 0) {
                    addView(adView)
                } else if (this[0] != adView) {
                    removeAllViews()
                    addView(adView)
                }
            }
        }

        super.onAdLoaded(adapter)

        XLog.d("展示广告 - ${adapter.javaClass.simpleName}, ${adapter.config.placement}")
    }

    override fun onAdLoadFail(adapter: AdAdapter, error: Throwable) {
        super.onAdLoadFail(adapter, error)

        val index = adapters.indexOf(adapter)

        // 获取当前广告之后的下一个广告
        val next = adapters
            .filterIndexed { i, a ->
                return@filterIndexed i > index && (!failDelay || a.isSupportLoad())
            }
            .firstOrNull()
            ?.run {
                return@run if (this is AdViewAdapter<*>) {
                    this
                } else {
                    null
                }
            }

        if (next == null) {
            if (debug) {
                Toast
                    .makeText(context, "${getTag()} 全部加载失败，${adapter.config.weight}", Toast.LENGTH_SHORT)
                    .show()
            }

            listener?.onAdLoadFail(this, adapter.config, error)

        } else {
            // Unlike the interstitial flow, the next adapter is loaded whatever its current
            // status.
            next.load(context, bundle)

            if (debug) {
                Toast
                    .makeText(context, "${getTag()} 加载失败，${adapter.config.weight}; 开始加载，${next.config.weight}", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

}
