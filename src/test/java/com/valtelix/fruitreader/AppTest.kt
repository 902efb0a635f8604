/*
 * Sets up each Robolectric test of the app. Before a test, it clears static state that would leak
 * between tests and starts a new ApiServer; after the test, the server stops. Tests poll with
 * waitFor or settle. opened drains an activity's started-activity queue until it finds the wanted
 * class, so intents it passes over are gone for later calls.
 */
package com.valtelix.fruitreader

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import com.valtelix.fruitreader.ads.AdsGlobal
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.ApiServer
import java.time.Duration

/**
 * Base of the app's tests: a fresh stand-in API server for each test, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: ApiServer
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // The view model factory keeps the first test's application; each test has its own.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        // The process-wide ads would outlive the test that made them.
        AdsGlobal.openAd = null
        AdsGlobal.rewardedAd = null
        AdsGlobal.nativeAd = null
        // A device always has this setting; the reader reads it for its default brightness.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        // Port 0 lets the system pick a free port, and BASE_URL carries the chosen address.
        server = ApiServer.start(0)
        System.setProperty("BASE_URL", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Runs the main looper, while background work goes on, until [done] holds (or fails after 10 s).
     */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Idling first runs whatever background work has posted to the main thread. done is
            // checked before the deadline, so a condition that first holds on the last pass still
            // returns.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * waitFor with the clock running, for the refresh animations and layout passes.
     */
    fun settle(done: () -> Boolean) = waitFor {
        // Each pass also advances the looper's clock by 50 ms so delayed posts fire. Example: a
        // condition waiting on 300 ms of delays holds after about six passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    /**
     * The next activity of class [cls] that this one started, if any.
     */
    fun Activity.opened(cls: Class<*>): Intent? =
        generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
}
