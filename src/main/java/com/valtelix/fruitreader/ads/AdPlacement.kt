/*
 * Describes one ad slot from config as type, platform and unit-id strings, and turns it into a
 * platform-specific AdAdapter.AdConfig. getConfig maps the type string to an Ad.Type and picks a
 * config class by platform. It then builds that class through reflection, passing the slot's sort
 * value. The companion's debug builders return fixed AdMob placements for video, app-open, banner
 * and native slots, which go through getConfig like any other placement.
 */
package com.valtelix.fruitreader.ads

import com.valtelix.fruitreader.ads.ad.Ad
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.network.admob.AdMobAdapter
import com.valtelix.fruitreader.ads.network.facebook.FacebookAdapter
import com.valtelix.fruitreader.ads.network.pangle.PangleAdapter

/**
 * All four fields take part in equals and hashCode. sort is forwarded to the platform config
 * constructor as its third argument.
 */
data class AdPlacement(
    var type: String? = null,
    var platform: String? = null,
    var placement: String? = null,
    var sort: Int = 0 // 排序
) {

    companion object {
        /**
         * The type field must match one of these strings exactly; any other value makes getConfig
         * return null.
         */
        private const val TYPE_BANNER = "banner"//横幅
        private const val TYPE_NATIVE = "native"//原生广告
        private const val TYPE_REWARDED_INTERSTITIAL = "inter_rewared"//激励插屏广告
        private const val TYPE_INTERSTITIAL = "interstitial"//插屏广告
        private const val TYPE_REWARDED = "rewared"//激励视频广告
        private const val TYPE_APP_OPEN = "app_open"//开屏广告

        /**
         * Returns three AdMob placements in this order: rewarded, rewarded interstitial,
         * interstitial. sort stays 0 for each of them.
         */
        fun debugVideo(): List<AdPlacement> {
            val adConfigs = mutableListOf<AdPlacement>()

            val admobRewardedAdPlacement = AdPlacement().apply {
                placement = "ca-app-pub-3940256099942544/5224354917"
                type = "rewared"
                platform = "admob"
            }
            adConfigs.add(admobRewardedAdPlacement)

            val admobRewardedIntersitialAdPlacement = AdPlacement().apply {
                placement = "ca-app-pub-3940256099942544/5354046379"
                type = "inter_rewared"
                platform = "admob"
            }
            adConfigs.add(admobRewardedIntersitialAdPlacement)

            val admobInterstitialAdPlacement = AdPlacement().apply {
                placement = "ca-app-pub-3940256099942544/1033173712"
                type = "interstitial"
                platform = "admob"
            }
            adConfigs.add(admobInterstitialAdPlacement)

            return adConfigs
        }

        /**
         * Like the debug builders below it, this builds a new one-element list on each call.
         */
        fun debugOpen(): List<AdPlacement> {
            val adConfigs = mutableListOf<AdPlacement>()

            val admobOpenAdPlacement = AdPlacement().apply {
                placement = "ca-app-pub-3940256099942544/9257395921"
                type = "app_open"
                platform = "admob"
            }
            adConfigs.add(admobOpenAdPlacement)

            return adConfigs
        }

        fun debugBanner(): List<AdPlacement> {
            val adConfigs = mutableListOf<AdPlacement>()

            val admobBannerAdPlacement = AdPlacement().apply {
                placement = "ca-app-pub-3940256099942544/9214589741"
                type = "banner"
                platform = "admob"
            }
            adConfigs.add(admobBannerAdPlacement)

            return adConfigs
        }

        fun debugNative(): List<AdPlacement> {
            val adConfigs = mutableListOf<AdPlacement>()

            val admobNativeAdPlacement = AdPlacement().apply {
                placement = "ca-app-pub-3940256099942544/2247696110"
                type = "native"
                platform = "admob"
            }
            adConfigs.add(admobNativeAdPlacement)

            return adConfigs
        }
    }

    /**
     * Returns null when placement or type is null or empty, or when type is not one of the known
     * strings; otherwise returns an instance of the platform's config class. Example: type
     * "banner", platform null, placement "x" and sort 2 give AdMobAdapter.AdConfig(BANNER, "x",
     * 2).
     */
    fun getConfig(): AdAdapter.AdConfig? {
        if (placement.isNullOrEmpty()) return null
        if (type.isNullOrEmpty()) return null
        val adType = when (type) {
            TYPE_NATIVE -> Ad.Type.NATIVE

            TYPE_REWARDED -> Ad.Type.REWARDED

            TYPE_REWARDED_INTERSTITIAL -> Ad.Type.REWARDED_INTERSTITIAL

            TYPE_APP_OPEN -> Ad.Type.APP_OPEN

            TYPE_BANNER -> Ad.Type.BANNER
            TYPE_INTERSTITIAL -> Ad.Type.INTERSTITIAL

            else -> return null
        }

        // Only "facebook" and "pangle" are matched; a null or any other platform falls back to the
        // AdMob config class.
        val platformClass = when (platform) {
            "facebook" -> FacebookAdapter.AdConfig::class.java
            "pangle" -> PangleAdapter.AdConfig::class.java
            else -> AdMobAdapter.AdConfig::class.java
        }

        // 按平台反射创建对应的广告配置
        // Every platform config class must declare a constructor taking (Ad.Type, String, int).
        // Int::class.java is the primitive int, so the parameter must be a non-null Kotlin Int. A
        // missing constructor throws NoSuchMethodException rather than returning null.
        val constructor = platformClass.getDeclaredConstructor(
            Ad.Type::class.java,
            String::class.java,
            Int::class.java
        )
        // placement was checked to be non-empty at the top. Any exception thrown inside the
        // constructor surfaces wrapped in an InvocationTargetException.
        return constructor.newInstance(adType, placement!!, sort)
    }
}
