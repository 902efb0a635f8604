/*
 * Describes a group of book items and its grid layout, defaulting to four vertical columns.
 */
package com.valtelix.fruitreader.book

import androidx.recyclerview.widget.GridLayoutManager
import com.valtelix.fruitreader.R

data class BookGroup(
    val title: Int,
    val background: Int = R.drawable.div,
    val orientation: Int = GridLayoutManager.VERTICAL,
    val spanCount: Int = 4,
    val items: List<BookGroupItem>,
    val args: Map<String, Any>? = null,
)
