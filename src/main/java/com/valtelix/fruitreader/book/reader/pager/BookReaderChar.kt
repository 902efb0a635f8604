/*
 * One laid-out character with its index, title flag and measured widths.
 */
package com.valtelix.fruitreader.book.reader.pager

data class BookReaderChar(
    var char: Char,
    var index: Int,
    var title: Boolean = false,
    var calculativeWidth: Float,
    var actualWidth: Float,
)
