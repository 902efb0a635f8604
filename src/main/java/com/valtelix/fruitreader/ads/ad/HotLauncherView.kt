/*
 * Overlay for a hot launch with a close button that starts hidden. After startTimer, the button
 * appears at 3 seconds and the view removes itself at 10 seconds. remove() is the single exit path
 * for both the timer and the button: it cancels the timer, detaches the view and fires
 * removeListener.
 */
package com.valtelix.fruitreader.ads.ad

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.valtelix.fruitreader.databinding.LauncherHotBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HotLauncherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var job: Job? = null

    fun startTimer() {
        // The job runs in GlobalScope, so detaching the view does not stop it. Only remove()
        // cancels it.
        job = GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // The delays only suspend. The dispatcher choice does not change the 3000 + 7000
                // ms timing.
                delay(3000)
            }
            withContext(Dispatchers.Main) {
                vb.launcherHotClose.visibility = View.VISIBLE
            }
            withContext(Dispatchers.IO) {
                delay(7000)
            }
            withContext(Dispatchers.Main) {
                remove()
            }
        }
    }

    fun remove() {
        // Cancelling first stops a pending timer from calling remove again after a click.
        job?.cancel()
        job = null
        (parent as? ViewGroup)?.removeView(this@HotLauncherView)
        // Clearing the listener after invoking it means a second remove() call does not fire it
        // again.
        removeListener?.invoke()
        removeListener = null
    }

    var removeListener : (() -> Unit) ?= null

    /**
     * Inflated with this view as the parent before the init block runs, so vb is ready there.
     */
    val vb = LauncherHotBinding.inflate(LayoutInflater.from(context),this);

    init {
        vb.launcherHotClose.visibility = View.GONE

        vb.launcherHotClose.setOnClickListener {
            remove()
        }
    }
}
