/*
 * Runs an ordered list of interstitial or rewarded ad adapters as a fallback chain. loadAd starts
 * the first eligible AdObjAdapter, and each load failure moves on to the next eligible one after
 * it. The listener hears of a load failure only when no eligible adapter remains. showAd shows the
 * first adapter that reports itself loaded. The activity given to loadAd or showAd is kept in
 * currentActivity, and the failure callback reuses it to load the next adapter, so one of those
 * calls must come first.
 */
package com.valtelix.fruitreader.ads.ad

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.elvishew.xlog.XLog
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.AdObjAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 插页、激励广告的广告位
 * @param debug 调试模式，会提示信息
 */
abstract class AdObj : Ad, AdAdapter.RewardedListener {
    override var listener: Ad.AdListener? = null

    override var debug: Boolean = false

    /**
     * Label shown in the debug toasts.
     */
    private var tag: String? = null

    override fun getTag(): String? {
        return tag
    }

    override fun setTag(value: String) {
        tag = value
    }

    override val delayed: Handler =
        Handler(Looper.getMainLooper())

    override val adapters = mutableListOf<AdAdapter>()

    /**
     * Set by loadAd and showAd and read by the callbacks, which get no activity of their own.
     */
    private var currentActivity: FragmentActivity? = null

    override val bundle = Bundle()

    /**
     * When true, only adapters whose isSupportLoad() is true are candidates; when false, every
     * AdObjAdapter is.
     */
    override var failDelay: Boolean = true

    /**
     * 加载广告
     * @return 广告加载成功或中间状态都是true
     * 原封不动返回加载情况，不做过多处理
     */
    fun loadAd(activity: FragmentActivity): Boolean {
        if (adapters.isEmpty()) {
            return false
        }

        currentActivity = activity

        XLog.d("${javaClass.simpleName}: 加载广告，共${adapters.size}个广告位")

        // Picks the first candidate in list order; if none qualifies, the method returns false
        // without loading anything.
        val adapter = adapters.firstOrNull {
            (!failDelay || it.isSupportLoad()) && it is AdObjAdapter
        } ?: return false

        // Only NONE starts a load, and LOADED is reported at once; any other status, such as
        // LOADING, does nothing yet still returns true.
        if (adapter.status == AdAdapter.Status.NONE) {
            (adapter as AdObjAdapter).load(activity, bundle)

            if (debug) {
                Toast
                    .makeText(activity, "${tag} 开始加载，${adapter.config.weight}", Toast.LENGTH_SHORT)
                    .show()
            }

        } else if (adapter.status == AdAdapter.Status.LOADED) {
            listener?.onAdLoaded(this, adapter.config)
        }

        return true
    }

    /**
     * 展示第一个已加载的广告
     */
    fun showAd(activity: FragmentActivity) {
        currentActivity = activity

        activity.lifecycleScope.launch {
            // Any adapter whose isLoad() is true is taken, whatever its position, so a later
            // fallback can be shown ahead of an earlier one that is still loading.
            val adapter = adapters.firstOrNull {
                it.isLoad() && it is AdObjAdapter
            } as AdObjAdapter?

            withContext(Dispatchers.Main) {
                if (adapter != null) {
                    adapter.show(activity)

                    XLog.d("展示广告 - ${adapter.javaClass.simpleName}, ${adapter.config.placement}")

                    if (debug) {
                        Toast
                            .makeText(activity, "${tag} 展示广告，${adapter.config.weight}", Toast.LENGTH_SHORT)
                            .show()
                    }

                } else {
                    // When nothing is loaded, the failure is reported with the config of the last
                    // adapter in the list.
                    listener?.onAdShowFail(
                        this@AdObj,
                        adapters.last().config,
                        Error("The ad is not load")
                    )

                }
            }
        }
    }

    override fun onAdLoaded(adapter: AdAdapter) {
        super.onAdLoaded(adapter)

        if (debug) {
            Toast
                .makeText(currentActivity, "${tag} 加载成功，${adapter.config.weight}", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onAdLoadFail(adapter: AdAdapter, error: Throwable) {
        super.onAdLoadFail(adapter, error)

        // If the adapter is not in the list, index is -1 and the search starts from the first
        // entry.
        val index = adapters.indexOf(adapter)

        // 获取当前广告之后的下一个广告
        val nextAdapter = adapters
            .filterIndexed { i, a ->
                return@filterIndexed i > index && (!failDelay || a.isSupportLoad()) && a is AdObjAdapter
            }
            .firstOrNull()

        // Example: with [A, B, C], failDelay true and B.isSupportLoad() false, a failure of A
        // skips B and tries C; a failure of C leaves no next adapter and is reported here.
        if (nextAdapter == null) {
            listener?.onAdLoadFail(this, adapter.config, error)

            if (debug) {
                Toast
                    .makeText(currentActivity, "${tag} 全部加载失败，${adapter.config.weight}", Toast.LENGTH_SHORT)
                    .show()
            }

        } else if (nextAdapter.status == AdAdapter.Status.NONE) {
            (nextAdapter as AdObjAdapter).load(currentActivity!!, bundle)

            if (debug) {
                Toast
                    .makeText(currentActivity, "${tag} 加载失败，${adapter.config.weight}; 开始加载，${nextAdapter.config.weight}", Toast.LENGTH_SHORT)
                    .show()
            }

        } else if (nextAdapter.status == AdAdapter.Status.LOADED) {
            listener?.onAdLoaded(this, nextAdapter.config)
        }
    }

    override fun onAdEarned(adapter: AdAdapter) {
        (listener as? Ad.AdRewardedListener)?.onAdEarned(this, adapter.config)

        XLog.d("获取奖励 - ${adapter.javaClass.simpleName},${adapter.config.placement}")
    }
}
