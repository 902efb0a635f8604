/*
 * Wraps a rewarded video ad so callers can show it after an optional delay, with an optional
 * full-screen launcher cover, and loads it on demand when it is not ready. showAd stores the
 * activity and callbacks, then either shows a loaded ad after the delay or sets autoShow and calls
 * loadAd, so that onAdLoaded shows it later. Failures and dismissals remove the launcher and, when
 * autoReload is set, load again without auto-showing. The timestamps let onAdEarned report how
 * long the ad was on screen.
 */
package com.valtelix.fruitreader.ads.ad

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoAd : AdObj(), Ad.AdRewardedListener {
    private var autoShow: Boolean = false
    var autoReload: Boolean = false
    private var activity: FragmentActivity? = null
    private var delay: Long = 0L
    /**
     * These callbacks come from the latest showAd call, and each call replaces the ones stored
     * before.
     */
    private var earned: ((Long, AdAdapter.AdConfig) -> Unit)? = null
    private var error: ((Throwable) -> Unit)? = null
    private var dismissed: (() -> Unit)? = null
    var isShowing = false
        private set
    var showTime = System.currentTimeMillis()
        private set
    var dismissTime = System.currentTimeMillis()
        private set
    var loadTime = System.currentTimeMillis()
        private set
    private var launcherBgView: HotLauncherView? = null

    init {
        // Registers this instance as its own listener, so the load, show and reward callbacks
        // below drive the whole flow.
        listener = this
    }

    override fun onAdClicked(ad: Ad, config: AdAdapter.AdConfig) {
        super<Ad.AdRewardedListener>.onAdClicked(ad, config)
    }

    fun showAd(
        activity: FragmentActivity,
        delay: Long = 0L,
        launcher: Boolean = false,
        earned: ((Long, AdAdapter.AdConfig) -> Unit)? = null,
        error: ((Throwable) -> Unit)? = null,
        dismissed: (() -> Unit)? = null
    ) {
        this.activity = activity
        this.delay = delay
        this.earned = earned
        this.error = error
        this.dismissed = dismissed

        if (isLoaded()) {
            activity.lifecycleScope.launch {
                if (launcher) {
                    withContext(Dispatchers.Main) {
                        showLauncher(activity)
                    }
                }
                withContext(Dispatchers.IO) {
                    // The wait runs off the main thread, and the ad is shown only if the activity
                    // is still alive afterwards.
                    delay(this@VideoAd.delay)
                }
                withContext(Dispatchers.Main) {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        showTime = System.currentTimeMillis()
                        showAd(activity)
                    }
                }
            }
        } else {
            loadTime = System.currentTimeMillis()
            autoShow = true
            // The launcher is added only when loadAd returns true.
            if (loadAd(activity) && launcher) {
                showLauncher(activity)
            }
        }
    }

    private fun showLauncher(activity: FragmentActivity) {
        // 显示launcher
        activity.findViewById<FrameLayout>(android.R.id.content)?.let {
            launcherBgView = HotLauncherView(activity).apply {
                this.id = R.id.open_ad_launcher
            }
            // Removing the launcher clears autoShow, so an ad that finishes loading afterwards is
            // not shown.
            launcherBgView?.removeListener = {
                autoShow = false
            }
            it.addView(launcherBgView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            launcherBgView?.startTimer()
        }
    }

    private fun removeLauncher() {
        launcherBgView?.removeListener = null
        launcherBgView?.remove()
        launcherBgView = null
    }

    private fun reload() {
        // A reload needs autoReload and a stored activity. It clears autoShow, so the reloaded ad
        // waits for the next showAd instead of appearing on its own.
        if (!autoReload || activity == null) return
        autoShow = false
        loadAd(activity!!)
    }

    override fun onAdLoaded(ad: Ad, config: AdAdapter.AdConfig) {
        // Ignores loads that showAd did not request, and loads that finish while an ad is already
        // on screen.
        if (!autoShow || isShowing) return
        autoShow = false
        activity?.lifecycleScope?.launch {
            // Loading time counts toward the delay. With a delay of 3000 and a load that took 1200
            // ms, it waits only 1800 more, and a load slower than the delay shows at once.
            val passed = System.currentTimeMillis() - loadTime
            if (passed < delay) {
                withContext(Dispatchers.IO) { delay(delay - passed) }
            }
            withContext(Dispatchers.Main) {
                activity?.let {
                    if (!it.isFinishing && !it.isDestroyed) {
                        showTime = System.currentTimeMillis()
                        showAd(it)
                    }
                }
            }
        }
    }

    override fun onAdLoadFail(ad: Ad, config: AdAdapter.AdConfig, error: Throwable) {
        this.error?.invoke(error)
        removeLauncher()
        reload()
    }

    override fun onAdShowed(ad: Ad, config: AdAdapter.AdConfig) {
        showTime = System.currentTimeMillis()
        isShowing = true
    }

    override fun onAdShowFail(ad: Ad, config: AdAdapter.AdConfig, error: Throwable) {
        isShowing = false
        this.error?.invoke(error)
        removeLauncher()
        reload()
    }

    override fun onAdDismissed(ad: Ad, config: AdAdapter.AdConfig) {
        dismissTime = System.currentTimeMillis()
        isShowing = false
        removeLauncher()
        reload()
        dismissed?.invoke()
    }

    override fun onAdEarned(ad: Ad, config: AdAdapter.AdConfig) {
        // Reports the milliseconds since showTime, which onAdShowed resets to the moment the ad
        // appeared.
        earned?.invoke((System.currentTimeMillis() - showTime), config)
    }
}
