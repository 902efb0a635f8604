/*
 * Checks the open ad that MainActivity shows when the app returns to the foreground. comeBack
 * leaves and resumes the activity, waits for AdsGlobal.openAd to show, and records each adapter's
 * status. It then dismisses the ad's dialog and checks that the HotLauncherView overlay was there
 * and is gone. The statuses list AdMob's adapter first and Pangle's second, as the failing-network
 * test shows.
 */
package com.valtelix.fruitreader.ads

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.bytedance.sdk.openadsdk.api.PangleStandIn
import com.google.android.gms.ads.AdMobStandIn
import com.valtelix.fruitreader.R
import com.valtelix.fruitreader.ads.ad.HotLauncherView
import com.valtelix.fruitreader.ads.adapter.AdAdapter.Status.LOADED
import com.valtelix.fruitreader.ads.adapter.AdAdapter.Status.NONE
import com.valtelix.fruitreader.main.MainActivity
import com.valtelix.fruitreader.user.UserFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The ads' clock is Robolectric's, so that a backoff can pass. */
@Config(instrumentedPackages = ["com.valtelix.fruitreader.ads"])
class AppOpenAdTest : AdsTest() {
    /**
     * Each test starts only after the app has created AdsGlobal.openAd during start-up.
     */
    private fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
        .also { waitFor { AdsGlobal.openAd != null } }

    /** Leaves the app and comes back; returns the statuses of the open ad's networks while it shows, then closes it. */
    private fun ActivityController<MainActivity>.comeBack(): List<Any> {
        pause().stop().restart().resume()
        val ad = AdsGlobal.openAd!!
        waitFor { ad.isShowing }
        val launcher = get().findViewById<HotLauncherView>(R.id.open_ad_launcher)
        val statuses = ad.adapters.map { it.status }
        ShadowDialog.getLatestDialog().dismiss()
        waitFor { !ad.isShowing }
        assertNotNull(launcher)
        assertNull(get().findViewById(R.id.open_ad_launcher))
        return statuses
    }

    @Test
    fun comingBackToTheAppShowsTheOpenAdOverTheLauncherOverlay() {
        // With both networks working, the first one loads and the second stays unloaded.
        assertEquals(listOf(LOADED, NONE), launch().comeBack())
    }

    @Test
    fun aLanguageSwitchShowsNoOpenAd() {
        val main = launch()
        main.get().findViewById<View>(R.id.main_tab_user)!!.performClick()
        val me = { main.get().supportFragmentManager.findFragmentByTag("UserFragment") as UserFragment? }
        waitFor { me()?.isVisible == true }
        try {
            me()!!.binding.userLanguage.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
            // The system recreates the activity for the new locale.
            main.recreate()
            ShadowLooper.idleMainLooper()
            // Recreation for a locale change does not count as coming back to the app.
            assertFalse(AdsGlobal.openAd!!.isShowing)
            assertNull(main.get().findViewById(R.id.open_ad_launcher))
        } finally {
            // Clears the per-app locale even when an assertion fails, so later tests run in the
            // default locale.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        }
        assertEquals(listOf(LOADED, NONE), main.comeBack())
    }

    @Test
    fun aFailedNetworkGivesWayToTheNextAndIsSkippedForTwoMinutes() {
        val main = launch()
        AdMobStandIn.setLoadFails(true)
        // With AdMob failing, Pangle takes over for the same showing.
        assertEquals(listOf(NONE, LOADED), main.comeBack())
        AdMobStandIn.setLoadFails(false)
        // AdMob works again, but it is still skipped within the two minutes.
        assertEquals(listOf(NONE, LOADED), main.comeBack())
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
        // Once the clock passes two minutes, AdMob is tried first again; this needs the
        // instrumented package so the ads read Robolectric's clock.
        assertEquals(listOf(LOADED, NONE), main.comeBack())
    }

    @Test
    fun whenEveryNetworkFailsNothingShowsAndTheOverlayGoes() {
        val main = launch()
        AdMobStandIn.setLoadFails(true)
        PangleStandIn.setLoadFails(true)
        main.pause().stop().restart().resume()
        // Waits until no adapter reports isSupportLoad, then expects neither the overlay nor any
        // dialog.
        waitFor { AdsGlobal.openAd!!.adapters.none { it.isSupportLoad() } }
        assertNull(main.get().findViewById(R.id.open_ad_launcher))
        assertNull(ShadowDialog.getLatestDialog())
    }
}
