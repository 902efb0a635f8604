/*
 * Catalogue row: a title, an optional payload (chapter rows carry a BookChapter), a text colour
 * and a line count.
 */
package com.valtelix.fruitreader.book.detail

import android.graphics.Color

data class BookDetailCatalogueItem(
    val title: String,
    val data: Any? = null,
    val color: Int = Color.parseColor("#303033"),
    val lines: Int = 1
)
