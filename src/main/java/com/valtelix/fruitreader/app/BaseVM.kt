/*
 * Base view model that gives subclasses the Application and a shared list of five cover
 * placeholder drawables.
 */
package com.valtelix.fruitreader.app

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.valtelix.fruitreader.R

open class BaseVM(app: Application) : AndroidViewModel(app) {
    val application: Application
        /**
         * Renamed on the JVM, because a plain getter would clash with the inherited generic
         * getApplication().
         */
        @JvmName("getBaseApplication") get() = getApplication()

    companion object {
        val coverPlaceholder = listOf(R.drawable.cover_placeholder1, R.drawable.cover_placeholder2,
                R.drawable.cover_placeholder3, R.drawable.cover_placeholder4, R.drawable.cover_placeholder5)
    }
}
