/*
 * Pairs a row Type with an untyped payload, which the adapter casts according to that type.
 */
package com.valtelix.fruitreader.featured

data class FeaturedDetailEntity(
    val type: Type,
    val data: Any? = null
) {

    enum class Type {

        HEADER,

        SECTION,

        IMAGE,

        TEXT,

        BOOK,

        FOOTER,

        AD,

        ITEM,
    }
}
