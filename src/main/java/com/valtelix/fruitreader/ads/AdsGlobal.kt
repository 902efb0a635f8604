/*
 * Holds process-wide ad state: the app-open, rewarded and native ad objects, plus per-format debug
 * flags stored in the current activity's preferences. Each debug getter first reads the preference
 * through App.currentActivity and sp(). If no activity or preferences are available, it falls back
 * to the ad object's own debug flag and then to an in-memory default. For open, rewarded and
 * native ads, the getter also writes the resolved value back onto the ad object, so reading the
 * flag syncs it. Setters update the ad object where one exists, the in-memory default and the
 * stored preference. The has* properties report whether an ad object has any adapters.
 */
package com.valtelix.fruitreader.ads

import com.valtelix.fruitreader.ads.ad.NativeAdView
import com.valtelix.fruitreader.ads.ad.VideoAd
import com.valtelix.fruitreader.app.App
import com.valtelix.fruitreader.app.sp

object AdsGlobal {

    // --- Testing

    private var debugDefault = false
    /**
     * 是否显示测试中
     */
    var debug: Boolean
        get() = App.currentActivity?.get()?.let {
            // With no live activity or a null sp(), the elvis yields debugDefault; the setter
            // keeps that value matching the last write.
            it.sp()?.getBoolean("ad_debug", false)
        } ?: debugDefault
        set(value) {
            App.currentActivity?.get()?.let {
                it.sp()?.edit()
                    ?.putBoolean("ad_debug", value)
                    ?.apply()
            }
            // The default is kept so the getter still returns the last set value when no activity
            // is alive.
            debugDefault = value
        }

    // --- App Open Ad

    private var openAdDebugDefault = false
    /**
     * 开屏广告 - 测试模式
     */
    var openAdDebug: Boolean
        get() {
            // The lookup order is stored preference, then openAd.debug, then openAdDebugDefault;
            // for example, with no activity and openAd null, it returns openAdDebugDefault.
            val value = App.currentActivity?.get()?.let {
                it.sp()?.getBoolean("ad_open_debug", false)
            } ?: openAd?.debug ?: openAdDebugDefault
            // Reading pushes the resolved value onto openAd, so the ad object follows the
            // preference even if it was created later.
            openAd?.debug = value
            return value
        }
        set(value) {
            openAd?.debug = value
            openAdDebugDefault = value
            App.currentActivity?.get()?.let {
                it.sp()?.edit()
                    ?.putBoolean("ad_open_debug", value)
                    ?.apply()
            }
        }

    /**
     * 开屏广告 - 有配置
     */
    val hasOpen: Boolean
        get() = openAd?.adapters?.isNotEmpty() ?: false

    /**
     * 开屏广告 - 正在显示
     */
    fun isShowOpen(): Boolean {
        // This returns false when no open ad is assigned, and also when it has no adapters,
        // whatever isShowing says.
        val ad = openAd ?: return false
        return ad.adapters.isNotEmpty() && ad.isShowing
    }

    /**
     * This is assigned from outside; while it is null, hasOpen and isShowOpen are false and the
     * debug flag falls through to its default.
     */
    var openAd: VideoAd? = null

    // --- Rewarded Ad

    private var rewardedAdDebugDefault = false
    /**
     * 激励广告 - 测试模式
     */
    var rewardedAdDebug: Boolean
        get() {
            // It uses the same preference, ad object, default order as openAdDebug, with its own
            // key.
            val value = App.currentActivity?.get()?.let {
                it.sp()?.getBoolean("ad_rewarded_debug", false)
            } ?: rewardedAd?.debug ?: rewardedAdDebugDefault
            rewardedAd?.debug = value
            return value
        }
        set(value) {
            rewardedAd?.debug = value
            rewardedAdDebugDefault = value
            App.currentActivity?.get()?.let {
                it.sp()?.edit()
                    ?.putBoolean("ad_rewarded_debug", value)
                    ?.apply()
            }
        }

    /**
     * 激励广告 - 有配置
     */
    val hasRewarded: Boolean
        get() = rewardedAd?.adapters?.isNotEmpty() ?: false

    /**
     * While this is null, hasRewarded is false.
     */
    var rewardedAd: VideoAd? = null

    // --- Banner Ad

    private var bannerAdDebugDefault = false
    /**
     * 横幅广告 - 测试模式
     */
    var bannerAdDebug: Boolean
        get() = App.currentActivity?.get()?.let {
            // Banner has no ad object here, so the fallback goes straight to bannerAdDebugDefault.
            it.sp()?.getBoolean("ad_banner_debug", false)
        } ?: bannerAdDebugDefault
        set(value) {
            bannerAdDebugDefault = value
            App.currentActivity?.get()?.let {
                it.sp()?.edit()
                    ?.putBoolean("ad_banner_debug", value)
                    ?.apply()
            }
        }

    // --- Native Ad

    private var nativeAdDebugDefault = false
    /**
     * 原生广告 - 测试模式
     */
    var nativeAdDebug: Boolean
        get() {
            val value = App.currentActivity?.get()?.let {
                it.sp()?.getBoolean("ad_native_debug", false)
            } ?: nativeAd?.debug ?: nativeAdDebugDefault
            // The resolved value is copied onto nativeAd, as with the other formats.
            nativeAd?.debug = value
            return value
        }
        set(value) {
            nativeAd?.debug = value
            nativeAdDebugDefault = value
            App.currentActivity?.get()?.let {
                it.sp()?.edit()
                    ?.putBoolean("ad_native_debug", value)
                    ?.apply()
            }
        }

    /**
     * 原生广告 - 有配置
     */
    val hasNative: Boolean
        get() = nativeAd?.adapters?.isNotEmpty() ?: false

    /**
     * While this is null, hasNative is false.
     */
    var nativeAd: NativeAdView? = null
}
