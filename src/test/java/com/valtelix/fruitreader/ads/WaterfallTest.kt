/*
 * Tests the ad waterfall on a banner and a video ad. A banner tries its networks in sort order and
 * passes a failed load on to the next network. A failed network waits out a backoff that doubles
 * from two to eight minutes, and a successful load resets it. With failDelay off, the backoff is
 * skipped. A Facebook interstitial that has been closed loads again for the next show. banner()
 * builds each banner on screen, and the AdMob and Pangle load failures are switched with
 * AdMobStandIn and PangleStandIn.
 */
package com.valtelix.fruitreader.ads

import org.robolectric.shadows.ShadowDialog
import com.valtelix.fruitreader.ads.ad.VideoAd
import androidx.fragment.app.FragmentActivity
import android.app.Activity
import com.bytedance.sdk.openadsdk.api.PangleStandIn
import com.google.android.gms.ads.AdMobStandIn
import com.valtelix.fruitreader.ads.ad.Ad
import com.valtelix.fruitreader.ads.ad.BannerAdView
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.adapter.AdViewAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The ads' clock is Robolectric's, so that backoffs can pass. */
@Config(instrumentedPackages = ["com.valtelix.fruitreader.ads"])
class WaterfallTest : AdsTest() {
    /** A banner on screen over the networks [platforms], sorted in that order (and given in reverse). */
    private fun banner(vararg platforms: String) = BannerAdView(app).apply {
        // The banner is set as an activity's content so that it is attached to a window when it
        // loads.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(this)
        // Each network's sort index is its place in the arguments, and the list is reversed, so
        // the banner has to order by sort for adapters to follow the argument order.
        setConfigs(platforms.mapIndexed { sort, it -> AdPlacement("banner", it, "standin/banner/$it", sort).getConfig()!! }.reversed())
    }

    @Test
    fun aFailedBannerGivesWayToTheNextNetworkAndTheLastFailureIsReported() {
        val banner = banner("admob", "pangle")
        var failed: AdAdapter.AdConfig? = null
        banner.listener = object : Ad.AdListener {
            override fun onAdLoadFail(ad: Ad, config: AdAdapter.AdConfig, error: Throwable) {
                failed = config
            }
        }
        // adapters follows sort order, so index 1 is the Pangle adapter.
        val pangle = banner.adapters[1] as AdViewAdapter<*>
        AdMobStandIn.setLoadFails(true)
        banner.loadAd()
        // AdMob fails, so Pangle's view must become the banner's child.
        waitFor { banner.getChildAt(0) === pangle.adView }
        assertEquals("standin/banner/pangle", pangle.config.placement)
        // AdMob waits out its backoff, so the forced reload goes to Pangle, and nothing is left after it.
        PangleStandIn.setLoadFails(true)
        // A forced reload. AdMob is still in its backoff, so only Pangle is tried, and it fails,
        // leaving no network to try.
        banner.loadAd(true)
        waitFor { failed != null }
        // The listener's last failure must be Pangle's config.
        assertEquals(pangle.config, failed)
    }

    @Test
    fun backoffDoublesFromTwoToEightMinutesAndALoadClearsIt() {
        val banner = banner("admob")
        val admob = banner.adapters.single()
        // Forces a load, waits for it to fail, then checks that the network stays blocked until 1
        // ms before the given minutes and is open exactly at them.
        fun failsThenWaits(minutes: Long) {
            banner.loadAd(true)
            waitFor { !admob.isSupportLoad() }
            ShadowSystemClock.advanceBy(Duration.ofMinutes(minutes).minusMillis(1))
            assertFalse(admob.isSupportLoad())
            ShadowSystemClock.advanceBy(Duration.ofMillis(1))
            assertTrue(admob.isSupportLoad())
        }
        AdMobStandIn.setLoadFails(true)
        // 2, 4, 8, then 8 again: the wait doubles on each failure and stops growing at eight
        // minutes.
        listOf(2L, 4, 8, 8).forEach(::failsThenWaits)
        AdMobStandIn.setLoadFails(false)
        banner.loadAd(true)
        // One successful load must reset the backoff, so the next failure waits two minutes again.
        waitFor { admob.isLoad() }
        AdMobStandIn.setLoadFails(true)
        failsThenWaits(2)
    }

    @Test
    fun withoutFailDelayAsInTheReaderAFailedNetworkIsTriedAgainAtOnce() {
        // failDelay is turned off, as the reader does.
        val banner = banner("admob", "pangle").apply { failDelay = false }
        AdMobStandIn.setLoadFails(true)
        banner.loadAd()
        // AdMob fails, so Pangle must load.
        waitFor { banner.adapters[1].isLoad() }
        AdMobStandIn.setLoadFails(false)
        banner.loadAd(true)
        // A forced reload reaches AdMob at once: no backoff blocks it after its failure.
        waitFor { banner.adapters[0].isLoad() }
    }

    @Test
    fun aClosedFacebookInterstitialIsLoadedAgainForTheNextShow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A video ad with a single Facebook interstitial placement.
        val video = VideoAd().apply { setConfigs(listOf(AdPlacement("interstitial", "facebook", "standin/interstitial/fb", 0).getConfig()!!)) }
        repeat(2) {
            var dismissed = false
            // The second show only works if the ad was loaded again after the first close.
            video.showAd(activity, dismissed = { dismissed = true })
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().dismiss()
            waitFor { dismissed }
            // Clears the recorded dialogs, so that on the next pass getLatestDialog waits for the
            // new dialog and not the one just dismissed.
            ShadowDialog.reset()
        }
    }
}
