package com.valtelix.fruitreader

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.ApiServer

/**
 * Base of the app's tests: a fresh stand-in API server for each test, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: ApiServer

    @Before
    fun startServer() {
        // The view model factory keeps the first test's application; each test has its own.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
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
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
