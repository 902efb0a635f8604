/*
 * Context, View and number extension helpers: a package-named private preferences store, a device
 * id cached in it, network and tablet checks, screen measures, unit and file-size formatting,
 * whole-file text writes, date formatting and Chinese script conversion. Within this file, uuid()
 * is the only function that writes to those preferences.
 */
package com.valtelix.fruitreader.app

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Size
import android.view.View
import android.view.WindowManager
import androidx.core.content.edit
import com.github.houbb.opencc4j.util.ZhConverterUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The file is named after the package, so every caller in the app shares one store; User and
 * NotificationService keep their keys here too.
 */
fun Context.sp(): SharedPreferences = getSharedPreferences(packageName, Context.MODE_PRIVATE)

/**
 * Returns a stable id: read from "sp_uuid" when set, otherwise derived once and saved so later
 * calls return the same value.
 */
fun Context.uuid(): String {
    var uuid = sp().getString("sp_uuid", null)

    if (uuid.isNullOrEmpty()) {
        val androidId = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        // Both halves come from the ANDROID_ID hash, so the same device id always yields the same
        // UUID even after preferences are cleared; a random UUID is used only when ANDROID_ID is
        // null.
        uuid = if (androidId != null) {
            UUID(androidId.hashCode().toLong(), androidId.hashCode().toLong()).toString()
        } else {
            UUID.randomUUID().toString()
        }

        sp().edit {
            putString("sp_uuid", uuid)
        }
    }

    return uuid
}

/**
 * Returns the active network's type name, or null when the service is missing or no network is
 * active.
 */
fun Context.networkType(): String? {
    val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    return cm?.activeNetworkInfo?.typeName
}

/**
 * True only when a VPN network is reported and connected; a missing ConnectivityManager counts as
 * no VPN.
 */
fun Context.vpn(): Boolean {
    val cm =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val networkInfo = cm?.getNetworkInfo(ConnectivityManager.TYPE_VPN)

    return networkInfo?.isConnected == true
}

fun Context.isPad(): Boolean {
    // Infix and binds tighter than >=, so the masked size class is compared with LARGE, and both
    // LARGE and XLARGE count as tablets.
    var isPad = resources.configuration.screenLayout and
            Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    // Fallback for smaller size classes uses the physical diagonal in inches; 1200x1920 px at 240
    // dpi gives 5 by 8 inches, about 9.4, so a tablet.
    if (!isPad) {
        val windowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val widthInches = displayMetrics.widthPixels / displayMetrics.xdpi
        val heightInches = displayMetrics.heightPixels / displayMetrics.ydpi
        val diagonalInches = sqrt(widthInches.pow(2.0f) + heightInches.pow(2.0f));
        isPad = (diagonalInches >= 7.0);
    }
    return isPad
}

/**
 * Requires the application context to be App; any other class makes the cast throw
 * ClassCastException.
 */
fun Context.track(event: String, bundle: Bundle? = null) {
    (this.applicationContext as App).track(event, bundle)
}

fun Context.getScreenSize(): Size {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // On R and later, the current window bounds are used; before that, the display metrics height
    // plus the system navigation_bar_height resource when one exists, else plus zero.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val bounds = wm.currentWindowMetrics.bounds
        Size(bounds.width(), bounds.height())
    } else {
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)

        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navigationBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0

        Size(dm.widthPixels, dm.heightPixels + navigationBarHeight)
    }
}

/**
 * Walks the baseContext chain of wrappers until an Activity is found; returns null once the chain
 * reaches a context that is not a wrapper.
 */
fun View.getActivity(): Activity? {
    var context = this.context
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/**
 * Adds 0.5 before truncating to round to the nearest pixel; 10 at density 2.75 is 27.5 + 0.5,
 * giving 28.
 */
fun Int.dp(context: Context): Int = (this * context.resources.displayMetrics.density + 0.5f).toInt()

fun Int.sp(context: Context): Float = this * context.resources.displayMetrics.density + 0.5f

fun Float.sp(context: Context): Float = this * context.resources.displayMetrics.density + 0.5f

/**
 * Divides by 1024 while the size exceeds 1024 and the unit is below T; 1536 gives 1.50K, while
 * exactly 1024 stays 1024.00B because the test is strict.
 */
fun Long.toFileSize(): String {
    val units = arrayOf("B", "K", "M", "G", "T")
    var size: Double = this.toDouble()
    var i = 0
    while (size > 1024 && i < 4) {
        size /= 1024.0
        i++
    }

    return Formatter().format("%.2f%s", size, units[i]).toString()
}

/**
 * Writes text to a file of its own beside this one and moves it in whole, so a reader never sees
 * this file half-written and two writers never share one temp file.
 */
fun File.writeTextWhole(text: String) {
    File.createTempFile(name, null, parentFile).apply { writeText(text) }.renameTo(this)
}

/**
 * Treats the number as a count of the given unit since the epoch, seconds by default; 90 becomes
 * 90000 ms.
 */
fun Long.date(unit: TimeUnit = TimeUnit.SECONDS): Date {
    return Date(unit.toMillis(this))
}

/**
 * Uses the default locale and builds a new formatter on each call.
 */
fun Date.format(pattern: String = "yyyy-MM-dd HH:mm"): String {
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}

/**
 * Picks traditional or simplified Chinese script through opencc4j according to
 * App.isTraditional().
 */
fun String.convertToLocale(): String {
    return if (App.isTraditional()) {
        ZhConverterUtil.toTraditional(this)
    } else {
        ZhConverterUtil.toSimple(this)
    }
}
