/*
 * Sets up process-wide services at start: logging, the default pull-to-refresh header and footer,
 * and the ad networks. A lifecycle callback then keeps currentActivity as a weak reference to the
 * latest created or resumed activity. It also counts started activities, and the app-open ad is
 * shown each time the count leaves zero. isTraditional tells whether the current locale uses
 * Traditional Chinese.
 */
package com.valtelix.fruitreader.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import com.elvishew.xlog.XLog
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valtelix.fruitreader.ads.AdsGlobal
import com.valtelix.fruitreader.ads.AdsManager
import com.valtelix.fruitreader.ads.network.admob.AdMobAdapter
import com.valtelix.fruitreader.ads.network.facebook.FacebookAdapter
import com.valtelix.fruitreader.ads.network.pangle.PangleAdapter
import java.lang.ref.WeakReference
import java.util.Locale

class App : Application() {
    /**
     * Activities between onStart and onStop, not counting a configuration change. Example: a cold
     * start takes it from 0 to 1 and shows the ad; a second activity takes it to 2 with no ad;
     * once both stop it is back at 0, and the next start shows the ad again.
     */
    private var startedActivities = 0
    /**
     * Set when an activity stops only to be recreated. The next onActivityStarted clears it and
     * neither event is counted, so a rotation leaves the count unchanged.
     */
    private var changingConfigurations = false

    override fun onCreate() {
        super.onCreate()
        XLog.init()
        // The lists' pull-to-refresh and load-more show the classic header and footer (texts in srl_*).
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        // A failed init is only logged; the app carries on.
        AdsManager.shared.init(this, listOf(AdMobAdapter.NetworkConfig(), FacebookAdapter.NetworkConfig(),
                PangleAdapter.NetworkConfig(PANGLE_APP_ID))) { error ->
            if (error != null) XLog.e("ads init failed", error)
        }
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = WeakReference(activity)
            }

            /**
             * Coming back to the foreground shows the app-open ad over the first activity; an
             * activity recreated for a configuration change never left it.
             */
            override fun onActivityStarted(activity: Activity) {
                if (changingConfigurations) {
                    changingConfigurations = false
                    return
                }
                val openAd = AdsGlobal.openAd
                // The post-increment tests the old value, so only the first start after the count
                // reaches zero can trigger the ad. It also needs an ad held in AdsGlobal and a
                // FragmentActivity host.
                if (startedActivities++ == 0 && openAd != null && activity is FragmentActivity) {
                    isAppStart = true
                    openAd.showAd(activity, launcher = true)
                }
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {
                if (activity.isChangingConfigurations) changingConfigurations = true else startedActivities--
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                // Cleared only if the destroyed activity is still the current one, so a newer
                // activity's reference survives.
                if (currentActivity?.get() == activity) currentActivity = null
            }
        })
    }

    /**
     * Events are only logged; no analytics service is reached from here.
     */
    fun track(event: String, bundle: Bundle?) {
        XLog.d("track - $event $bundle")
    }

    companion object {
        private const val PANGLE_APP_ID = "fruitreader"
        var currentActivity: WeakReference<Activity>? = null
        var mainStart = false
        var isAppStart = false

        /**
         * Follows the per-app locale set through AppCompatDelegate, else the system one.
         */
        fun isTraditional(): Boolean {
            // An empty per-app list yields null at index 0, which falls back to the system
            // default.
            val locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
            // e.g. zh-Hant-SG matches by script and zh-HK by country, while zh-CN matches neither
            // and gives false.
            return locale.script == "Hant" || locale.country in setOf("TW", "HK", "MO")
        }
    }
}
