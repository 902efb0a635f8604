/*
 * Holds a remote version's download URL, dotted version number and force flag, and compares that
 * number against the built app's version name.
 */
package com.valtelix.fruitreader.main

import com.valtelix.fruitreader.BuildConfig

data class InitVersion(
    var apk_url: String? = null,
    var number: String? = null,
    var is_force: Int = 0
) {
    fun needUpgrade(): Boolean {
        var upgrade = false
        val localNumber = number
        if (!apk_url.isNullOrEmpty() && !localNumber.isNullOrEmpty()) {
            val currentVersions = BuildConfig.VERSION_NAME.split(".")
            val newVersions = localNumber.split(".")
            // Parts are compared from the left and the first differing part decides; for example
            // 1.2.10 against the current 1.2.9 gives true. Equal versions give false, as do
            // versions with different part counts or a missing URL or number.
            if (currentVersions.size == newVersions.size) {
                for (index in newVersions.indices) {
                    val newVersion = newVersions[index].toInt()
                    val currentVersion = currentVersions[index].toInt()
                    if (newVersion > currentVersion) {
                        upgrade = true
                        break
                    } else if (newVersion < currentVersion) {
                        upgrade = false
                        break
                    }
                }
            }
        }

        return upgrade
    }
}
