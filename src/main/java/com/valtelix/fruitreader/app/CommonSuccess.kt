/*
 * Marker type holding a single mutable success flag, false by default.
 */
package com.valtelix.fruitreader.app

data class CommonSuccess(var success: Boolean = false)
