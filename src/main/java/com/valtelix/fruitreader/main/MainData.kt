package com.valtelix.fruitreader.main

import android.net.Uri

/**
 * The init config, the deep link to open, and whether that link came from a notification.
 */
data class MainData(val config: InitConfig?, val data: Uri?, val notification: Boolean)
