/*
 * Describes one search row as a kind plus untyped data, whose type depends on the kind, and a
 * mutable background drawable.
 */
package com.valtelix.fruitreader.search

import com.valtelix.fruitreader.R

data class SearchListEntity(
    val type: Type,
    val data: Any? = null,
    /**
     * res id
     */
    var bg: Int = R.drawable.div_center,
) {

    enum class Type {
        HEADER,
        RECORD,
        ITEM
    }

}
