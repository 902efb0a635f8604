/*
 * Debug screen for the ad setup: it shows the push token and advertising ID, lets switches change
 * the shared debug flags in AdsGlobal, opens the AdMob ad inspector, and test-loads two
 * collapsible banners. The main debug switch also swaps the configs of the rewarded, open and
 * native ad holders between debug placements and placements read from cached JSON files. The
 * banner button sets unit IDs, resets the shared toast counter and loads both banners. Each
 * banner's load listener adds its view to the layout and bumps that counter. The toast fires once
 * both banners have loaded.
 */
package com.valtelix.fruitreader.user

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtelix.fruitreader.ads.AdConfig
import com.valtelix.fruitreader.ads.AdPlacement
import com.valtelix.fruitreader.ads.AdsGlobal
import com.valtelix.fruitreader.ads.ad.Ad
import com.valtelix.fruitreader.ads.ad.BannerAdView
import com.valtelix.fruitreader.ads.adapter.AdAdapter
import com.valtelix.fruitreader.ads.network.admob.AdMobAdapter
import com.valtelix.fruitreader.app.BaseActivity
import com.valtelix.fruitreader.databinding.ActivityDebuggerBinding
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DebuggerActivity: BaseActivity<ActivityDebuggerBinding, DebuggerVM>() {

    override val binding: ActivityDebuggerBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityDebuggerBinding.inflate(layoutInflater)
    }
    override val viewModel: DebuggerVM by viewModels()

    /**
     * The top banner is a plain AdMob AdView loaded with a request built here. The bottom one is
     * the app's BannerAdView, which loads from the configs it is given.
     */
    private val topBannerView: AdView by lazy {
        AdView(this)
    }

    private val bottomBannerView: BannerAdView by lazy {
        BannerAdView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.debuggerBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // The token arrives asynchronously. Only a successful result is written, on the UI thread,
        // and a failure leaves the field as it is.
        Firebase.messaging.token.addOnCompleteListener {
            if (it.isSuccessful) {
                runOnUiThread {
                    binding.debuggerToken.setText(it.result)
                }
            }
        }
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // This is a blocking call, so it runs on the IO dispatcher, and the view update is
                // posted back to the UI thread.
                // Without Play services the call throws, and the field keeps its layout text.
                val adInfo = try {
                    AdvertisingIdClient.getAdvertisingIdInfo(this@DebuggerActivity)
                } catch (e: Exception) {
                    return@withContext
                }
                runOnUiThread {
                    binding.debuggerGaid.setText(adInfo.id)
                }
            }
        }
        // Each switch starts from the current global value. The click handler reads isChecked
        // after the toggle, so the global always follows the switch.
        binding.debuggerDebug.isChecked = AdsGlobal.debug
        binding.debuggerDebug.setOnClickListener {
            AdsGlobal.debug = binding.debuggerDebug.isChecked
            // Only the rewarded, open and native holders are reconfigured. mapNotNull drops any
            // placement whose getConfig() returns null.
            if (binding.debuggerDebug.isChecked) {
                AdsGlobal.rewardedAd?.setConfigs(AdPlacement.debugVideo().mapNotNull { it.getConfig() })
                AdsGlobal.openAd?.setConfigs(AdPlacement.debugOpen().mapNotNull { it.getConfig() })
                AdsGlobal.nativeAd?.setConfigs(AdPlacement.debugNative().mapNotNull { it.getConfig() })
            }
            else {
                // Turning debug off restores configs from cache files on the IO dispatcher. A
                // missing or blank file gives a null config, so the holder gets an empty list. For
                // example, with no reader_ad.json, both rewarded and native are set to
                // emptyList().
                viewModel.viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        try {
                            val adFile = File(cacheDir, "reader_ad.json")
                            val adJson = if (adFile.exists()) adFile.readText() else null
                            val adConfig = if (adJson.isNullOrBlank()) {
                                null
                            } else {
                                Gson().fromJson(adJson, AdConfig::class.java)
                            }
                            // Rewarded ads take chapter_start_ad and native ads take
                            // read_page_native_ad from the same AdConfig.
                            AdsGlobal.rewardedAd?.setConfigs(adConfig?.chapter_start_ad?.mapNotNull { it.getConfig() } ?: emptyList())
                            AdsGlobal.nativeAd?.setConfigs(adConfig?.read_page_native_ad?.mapNotNull { it.getConfig() } ?: emptyList())
                            val appOpenFile = File(cacheDir, "open_ad.json")
                            val appOpenJson = if (appOpenFile.exists()) appOpenFile.readText() else null
                            val appOpenConfig = if (appOpenJson.isNullOrBlank()) {
                                null
                            } else {
                                // open_ad.json holds a bare list of placements rather than an
                                // object. The TypeToken keeps the element type so Gson builds
                                // AdPlacement items.
                                Gson().fromJson<List<AdPlacement>>(appOpenJson, object: TypeToken<List<AdPlacement>>() {}.type)
                            }
                            AdsGlobal.openAd?.setConfigs(appOpenConfig?.mapNotNull { it.getConfig() } ?: emptyList())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // These four switches only write a flag in AdsGlobal and trigger no reload here.
        binding.debuggerVideo.isChecked = AdsGlobal.rewardedAdDebug
        binding.debuggerVideo.setOnClickListener {
            AdsGlobal.rewardedAdDebug = binding.debuggerVideo.isChecked
        }
        binding.debuggerOpen.isChecked = AdsGlobal.openAdDebug
        binding.debuggerOpen.setOnClickListener {
            AdsGlobal.openAdDebug = binding.debuggerOpen.isChecked
        }
        binding.debuggerBanner.isChecked = AdsGlobal.bannerAdDebug
        binding.debuggerBanner.setOnClickListener {
            AdsGlobal.bannerAdDebug = binding.debuggerBanner.isChecked
        }
        binding.debuggerNative.isChecked = AdsGlobal.nativeAdDebug
        binding.debuggerNative.setOnClickListener {
            AdsGlobal.nativeAdDebug = binding.debuggerNative.isChecked
        }
        binding.debuggerAdmobInspector.setOnClickListener {
            MobileAds.openAdInspector(this@DebuggerActivity) {

            }
        }

        binding.debuggerTopBannerPlacement.setText("ca-app-pub-0000000000000000/0000000000")
        topBannerView.setAdSize(AdSize.getPortraitAnchoredAdaptiveBannerAdSize(this, -1))
        topBannerView.adListener = object: AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The view is attached only on its first successful load and anchored to the
                // parent's top. Later loads reuse the attached view.
                if (topBannerView.parent == null) {
                    binding.debuggerContent.addView(
                        topBannerView,
                        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                            topToTop = ConstraintSet.PARENT_ID
                        }
                    )
                }
                // The counter is shared with the bottom listener. The toast shows at 2, and again
                // on every later load before the next button press, since the count keeps growing.
                // It reports the top view's isCollapsible and the "collapsible" value in the
                // bottom banner's first adapter bundle.
                toast++
                if (toast >= 2) {
                    Toast.makeText(this@DebuggerActivity, "顶部折叠 - ${topBannerView.isCollapsible}, 底部折叠 - ${bottomBannerView.adapters.firstOrNull()?.bundle?.getString("collapsible")}", Toast.LENGTH_LONG).show()
                }
            }
        }

        binding.debuggerBottomBannerPlacement.setText("ca-app-pub-0000000000000000/1111111111")
        bottomBannerView.listener = object : Ad.AdListener {
            override fun onAdLoaded(
                ad: Ad,
                config: AdAdapter.AdConfig
            ) {
                super.onAdLoaded(ad, config)
                // Same single attach as the top banner, anchored to the parent's bottom instead.
                if (bottomBannerView.parent == null) {
                    binding.debuggerContent.addView(
                        bottomBannerView,
                        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                            bottomToBottom = ConstraintSet.PARENT_ID
                        }
                    )
                }
                toast++
                if (toast >= 2) {
                    Toast.makeText(this@DebuggerActivity, "顶部折叠 - ${topBannerView.isCollapsible}, 底部折叠 - ${ad.adapters.firstOrNull()?.bundle?.getString("collapsible")}", Toast.LENGTH_LONG).show()
                }
            }
        }

        binding.debuggerBannerLoad.setOnClickListener {
            // An AdView's unit ID can be set only once. After the first press, edits to the top
            // field no longer change the top banner.
            if (topBannerView.adUnitId.isNullOrEmpty()) {
                topBannerView.adUnitId = binding.debuggerTopBannerPlacement.text.toString().trim()
            }
            // The bottom banner gets a fresh single AdMob banner config from the text field on
            // every press, so edits there do take effect.
            bottomBannerView.setConfigs(
                listOf(
                    AdMobAdapter.AdConfig(
                        Ad.Type.BANNER,
                        binding.debuggerBottomBannerPlacement.text.toString().trim(),
                        0
                    )
                )
            )
            // Resetting here makes the toast wait for both banners from this press.
            toast = 0
            // The "collapsible" extra asks for a top-anchored collapsible banner. A new random
            // request ID is made on each press.
            topBannerView.loadAd(AdMobAdapter.request(Bundle().apply {
                putString("collapsible", "top")
                putString("collapsible_request_id", UUID.randomUUID().toString())
            }))
            // Clearing first keeps earlier keys out of the bundle before the bottom collapsible
            // extras are set.
            bottomBannerView.bundle.clear()
            bottomBannerView.bundle.putString("collapsible", "bottom")
            bottomBannerView.bundle.putString("collapsible_request_id", UUID.randomUUID().toString())
            bottomBannerView.loadAd(true)
        }
    }

    /**
     * Counts banner loads since the last load button press. It is written by both listeners and by
     * the button.
     */
    private var toast = 0

}
