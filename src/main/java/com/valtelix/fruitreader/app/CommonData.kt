/*
 * Envelope whose data field holds one decoded item, e.g. LoginSession in getTemp.
 */
package com.valtelix.fruitreader.app

data class CommonData<T>(var data: T? = null)
