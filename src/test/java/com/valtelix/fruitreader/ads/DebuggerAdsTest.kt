/*
 * Loads banners from the debugger screen. It checks that one AdMob banner sits directly in the
 * content and that a BannerAdView wraps another, each with its own unit id.
 */
package com.valtelix.fruitreader.ads

import com.google.android.gms.ads.AdView as AdMobBanner
import com.google.firebase.FirebaseApp
import com.valtelix.fruitreader.ads.ad.BannerAdView
import com.valtelix.fruitreader.user.DebuggerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class DebuggerAdsTest : AdsTest() {
    @Test
    fun loadShowsBothCollapsibleTestBanners() {
        // What FirebaseInitProvider does on a device; Robolectric starts no content providers.
        FirebaseApp.initializeApp(app)
        val debugger = Robolectric.buildActivity(DebuggerActivity::class.java).setup().get()
        debugger.binding.debuggerBannerLoad.performClick()
        val content = debugger.binding.debuggerContent
        // The toast is the signal that the load has finished.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        val banners = (0 until content.childCount).map { content.getChildAt(it) }
        // single fails when there is none of the type or more than one.
        val top = banners.filterIsInstance<AdMobBanner>().single()
        val bottom = banners.filterIsInstance<BannerAdView>().single()
        assertEquals("ca-app-pub-0000000000000000/0000000000", top.adUnitId)
        assertEquals("ca-app-pub-0000000000000000/1111111111", (bottom.getChildAt(0) as AdMobBanner).adUnitId)
        // The exact toast text the debugger reports for the two banners.
        assertEquals("顶部折叠 - true, 底部折叠 - true", ShadowToast.getTextOfLatestToast())
    }
}
