/*
 * Holds a reader's nickname and image; convertToLocale rewrites the nickname in place and leaves
 * null as null.
 */
package com.valtelix.fruitreader.featured

import com.valtelix.fruitreader.app.convertToLocale

data class Reader(
    var nickname: String? = null,
    var img: String? = null
) {
    fun convertToLocale() {
        nickname = nickname?.convertToLocale()
    }
}
