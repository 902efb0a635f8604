/*
 * Base for ad tests: after each one, both networks' loads are set to succeed, so a failure one
 * test sets can't reach the next.
 */
package com.valtelix.fruitreader.ads

import com.bytedance.sdk.openadsdk.api.PangleStandIn
import com.google.android.gms.ads.AdMobStandIn
import com.valtelix.fruitreader.AppTest
import org.junit.After

/**
 * Base of the ad tests: the process-wide ads start empty and the networks' loads succeed again afterwards.
 */
abstract class AdsTest : AppTest() {

    @After
    fun loadsSucceed() {
        AdMobStandIn.setLoadFails(false)
        PangleStandIn.setLoadFails(false)
    }
}
