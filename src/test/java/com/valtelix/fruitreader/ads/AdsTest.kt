package com.valtelix.fruitreader.ads

import com.bytedance.sdk.openadsdk.api.PangleStandIn
import com.google.android.gms.ads.AdMobStandIn
import com.valtelix.fruitreader.AppTest
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment

/**
 * Base of the ad tests: the process-wide ads start empty and the networks' loads succeed again afterwards.
 */
abstract class AdsTest : AppTest() {
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun clearAds() {
        AdsGlobal.openAd = null
        AdsGlobal.rewardedAd = null
        AdsGlobal.nativeAd = null
    }

    @After
    fun loadsSucceed() {
        AdMobStandIn.setLoadFails(false)
        PangleStandIn.setLoadFails(false)
    }
}
