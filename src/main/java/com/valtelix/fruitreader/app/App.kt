package com.valtelix.fruitreader.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import com.elvishew.xlog.XLog
import java.lang.ref.WeakReference
import java.util.Locale

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        XLog.init()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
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
        var currentActivity: WeakReference<Activity>? = null
        var mainStart = false
        var isAppStart = false

        /**
         * Follows the per-app locale set through AppCompatDelegate, else the system one.
         */
        fun isTraditional(): Boolean {
            val locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
            return locale.script == "Hant" || locale.country in setOf("TW", "HK", "MO")
        }
    }
}
