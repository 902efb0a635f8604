/*
 * Runs MainActivity under Robolectric with native graphics against an ApiServer started once for
 * the class. It then measures and lays out the window at a fixed phone size. It prints every
 * visible non-blank text in the view tree, depth-first, and draws the same tree into a PNG under
 * target.
 */
package com.valtelix.fruitreader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.valtelix.fruitreader.main.MainActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import standin.server.ApiServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start: the stand-in API server on a free localhost port, then the launcher activity under
 * Robolectric, the app's host here. Prints the texts on screen and writes target/start.png.
 * Run with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class Start {
    companion object {
        private lateinit var server: ApiServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty("BASE_URL", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        println("Launcher: ${launch.component?.className} (server ${server.baseUrl()})")
        // The launch intent is only passed along; the activity built is always MainActivity,
        // whatever class the manifest names.
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val root = controller.get().window.decorView
        // The screen's lists come from the server on background threads.
        repeat(30) {
            // Thirty fixed rounds of 100 ms real sleep and 100 ms of looper time give about 3 s of
            // each, with no completion check.
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        // A phone's screen: 360 x 780 dp at xxhdpi is 1080 x 2340 px.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2340)
        texts(root).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888)
        // Native graphics mode makes this draw real pixels into the ARGB_8888 bitmap.
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png")
    }

    private fun texts(view: View): List<String> = when {
        // A view that isn't VISIBLE drops its whole subtree, so text inside a hidden parent is
        // never listed; null and blank texts are left out.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
