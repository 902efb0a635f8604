/*
 * Holds the load state of one ad unit: its status, a count of load failures since the last
 * success, and a time before which no new load should start. Subclasses call onLoaded or
 * onLoadFail when their network calls return, and both update this state before passing the result
 * to the Listener. Equality and hashing go by config, whose own equality uses networkName and
 * placement, so adapters built from matching configs count as one entry in sets or maps.
 */
package com.valtelix.fruitreader.ads.adapter

import android.os.Bundle
import com.elvishew.xlog.XLog
import com.valtelix.fruitreader.ads.ad.Ad
import kotlin.math.min
import kotlin.math.pow

open class AdAdapter constructor(val config: AdConfig, val listener: Listener) {

    /**
     * Failures since the last successful load; it feeds the backoff in onLoadFail.
     */
    private var failCount = 0
    /**
     * Epoch milliseconds before which isSupportLoad is false; 0 allows loading at once.
     */
    private var timestamp = 0L

    /**
     * Multiplies the backoff delay, so 0.5 halves every wait.
     */
    var failCoefficient = 1f
    var status: Status = Status.NONE
        protected set

    val bundle: Bundle = Bundle()


    /**
     * 是否已加载
     */
    open fun isLoad(): Boolean = status == Status.LOADED && true

    /**
     * 是否支持加载
     */
    fun isSupportLoad(): Boolean = System.currentTimeMillis() >= timestamp


    /**
     * 通知加载完成
     */
    fun onLoaded() {
        // A success clears the backoff, so the next failure starts again from the shortest delay.
        failCount = 0
        timestamp = 0
        status = Status.LOADED

        listener.onAdLoaded(this)
        XLog.d("加载广告成功 - ${javaClass.simpleName}, ${config.placement}")
    }

    /**
     * 通知加载失败
     */
    fun onLoadFail(error: Error) {
        // Delay is 60000 * 2^min(failCount, 3) * failCoefficient; with coefficient 1 that gives 2,
        // 4, then 8 minutes for the third and later failures.
        failCount++
        timestamp = min(3.0, failCount.toDouble()).toLong()
            .let { 60_000 * 2.0.pow(it.toInt()) * failCoefficient + System.currentTimeMillis() }
            .toLong()
        // Back to NONE, so isLoad is false until a later load succeeds.
        status = Status.NONE

        listener.onAdLoadFail(this, error)
        XLog.d("加载广告失败 - ${javaClass.simpleName}, ${config.placement}, ${error.message}")
    }


    override fun equals(other: Any?): Boolean {
        return super.equals(other) || if (other is AdAdapter) other.config == config else false
    }

    override fun hashCode(): Int {
        return config.hashCode()
    }


    interface Listener {
        fun onAdLoaded(adapter: AdAdapter)
        fun onAdLoadFail(adapter: AdAdapter, error: Throwable)

        fun onAdShowed(adapter: AdAdapter)
        fun onAdShowFail(adapter: AdAdapter, error: Throwable)
        fun onAdClicked(adapter: AdAdapter)
        fun onAdDismissed(adapter: AdAdapter)
    }

    interface RewardedListener : Listener {
        /**
         * Has an empty default body, so rewarded listeners may leave it out.
         */
        fun onAdEarned(adapter: AdAdapter) {

        }
    }

    enum class Status {
        NONE,
        LOADING,
        LOADED,
    }

    abstract class AdConfig constructor(
        val type: Ad.Type,
        val placement: String,
        val weight: Int = 0
    ) {

        /**
         * Together with placement, this decides config equality.
         */
        abstract var networkName: String

        override fun equals(other: Any?): Boolean {
            var isEquals = super.equals(other)
            if (!isEquals && other is AdConfig) {
                isEquals = other.networkName == networkName && other.placement == placement
            }
            return isEquals
        }

        // Built from the same fields as equals, so equal configs hash alike.
        override fun hashCode(): Int {
            var result = networkName.hashCode()
            result = 31 * result + placement.hashCode()
            return result
        }

    }


}
