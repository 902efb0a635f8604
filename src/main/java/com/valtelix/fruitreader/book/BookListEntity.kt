/*
 * Row model for the book list: a type tag, an optional payload and a background drawable.
 */
package com.valtelix.fruitreader.book

import com.valtelix.fruitreader.R

data class BookListEntity(
    val type: Type,
    val data: Any? = null,
    var bg: Int = R.drawable.div,
) {
    enum class Type { Banner, Group, Section, Item, }
}
