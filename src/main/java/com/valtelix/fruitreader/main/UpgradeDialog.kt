/*
 * Shows the upgrade dialog for an InitVersion; its button opens apk_url with ACTION_VIEW, and
 * is_force decides whether the dialog can close.
 */
package com.valtelix.fruitreader.main

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import com.valtelix.fruitreader.databinding.DialogUpgradeBinding

/**
 * Offers the new version at apk_url. A forced upgrade (is_force 1) can't be dismissed.
 */
class UpgradeDialog(private val activity: Activity, private val version: InitVersion) : Dialog(activity) {
    // Inflated into a parent, so that the root keeps the size its layout gives it.
    private val binding = DialogUpgradeBinding.inflate(layoutInflater, FrameLayout(context), false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root, binding.root.layoutParams)
        // Only the exact value 1 counts as forced; with 0 or any other value, the back key cancels
        // the dialog.
        setCancelable(version.is_force != 1)
        binding.upgradeEnter.setOnClickListener {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(version.apk_url)))
            // A forced dialog stays up after ACTION_VIEW starts, so it is still there on return.
            if (version.is_force != 1) dismiss()
        }
    }
}
