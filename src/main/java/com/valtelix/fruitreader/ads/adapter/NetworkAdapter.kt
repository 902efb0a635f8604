/*
 * Base for an ad network: it tracks the network's init status and turns an ad config into a
 * network-specific AdAdapter. getAdapter picks a factory method from the config's type. Each
 * factory returns null here, so a network that overrides none of them supports no ad types.
 * Subclasses set status from init.
 */
package com.valtelix.fruitreader.ads.adapter

import android.content.Context
import com.valtelix.fruitreader.ads.ad.Ad

abstract class NetworkAdapter {

    /**
     * Only subclasses change this, normally inside init.
     */
    var status: Status = Status.NONE
        protected set


    /**
     * 是否已初始化
     */
    fun isInitialized(): Boolean = status == Status.INITIALIZED

    /**
     * 初始化
     */
    abstract fun init(context: Context, config: NetworkConfig)


    /**
     * 获取广告适配器
     */
    fun getAdapter(config: AdAdapter.AdConfig, listener: AdAdapter.Listener): AdAdapter? {
        // The when covers every Ad.Type, so it needs no else; a null result means this network
        // does not provide that ad type.
        return when (config.type) {
            Ad.Type.REWARDED -> getRewarded(config, listener)
            Ad.Type.INTERSTITIAL -> getInterstitial(config, listener)
            Ad.Type.REWARDED_INTERSTITIAL -> getRewardedInterstitial(config, listener)
            Ad.Type.APP_OPEN -> getAppOpen(config, listener)
            Ad.Type.BANNER -> getBanner(config, listener)
            Ad.Type.NATIVE -> getNative(config, listener)
        }
    }

    /**
     * 开屏广告
     */
    open fun getAppOpen(config: AdAdapter.AdConfig, listener: AdAdapter.Listener): AdAdapter? {
        return null
    }

    /**
     * Banner广告
     */
    open fun getBanner(config: AdAdapter.AdConfig, listener: AdAdapter.Listener): AdAdapter? {
        return null
    }

    /**
     * 插屏广告
     */
    open fun getInterstitial(config: AdAdapter.AdConfig, listener: AdAdapter.Listener): AdAdapter? {
        return null
    }

    /**
     * Native广告
     */
    open fun getNative(config: AdAdapter.AdConfig, listener: AdAdapter.Listener): AdAdapter? {
        return null
    }

    /**
     * 奖励广告
     */
    open fun getRewarded(config: AdAdapter.AdConfig, listener: AdAdapter.Listener): AdAdapter? {
        return null
    }

    /**
     * 插屏奖励广告
     */
    open fun getRewardedInterstitial(
        config: AdAdapter.AdConfig,
        listener: AdAdapter.Listener
    ): AdAdapter? {
        return null
    }


    enum class Status {
        NONE,
        INITIALIZING,
        INITIALIZED
    }


    abstract class NetworkConfig {

        abstract var networkName: String

        abstract var adapterClazz: String


        /**
         * Two network configs are equal when both networkName and adapterClazz match, even if they
         * are different objects.
         */
        override fun equals(other: Any?): Boolean {
            var isEquals = super.equals(other)
            if (!isEquals && other is NetworkConfig) {
                isEquals = other.networkName == networkName && other.adapterClazz == adapterClazz
            }
            return isEquals
        }

        /**
         * Uses the same two fields as equals, so equal configs hash alike.
         */
        override fun hashCode(): Int {
            var result = networkName.hashCode()
            result = 31 * result + adapterClazz.hashCode()
            return result
        }

    }
}
