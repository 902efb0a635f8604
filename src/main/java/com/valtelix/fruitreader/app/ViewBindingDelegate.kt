/*
 * Activity delegate that inflates the binding once, on first read, and by default also makes its
 * root the content view.
 */
package com.valtelix.fruitreader.app

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

fun <VB : ViewBinding> Activity.viewBinding(inflate: (LayoutInflater) -> VB, setContentView: Boolean = true): Lazy<VB> =
    lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        inflate(layoutInflater).also { if (setContentView) setContentView(it.root) }
    }
