/*
 * Pairs a row kind with an untyped payload for featured lists.
 */
package com.valtelix.fruitreader.featured

data class FeaturedEntity(
    val type: Type,
    val data: Any? = null,
) {
    enum class Type {
        ITEM,
        AD,
    }
}
