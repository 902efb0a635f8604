/*
 * One rendered text line: its characters, vertical position, size and paragraph-boundary flag,
 * which takes the companion's constants.
 */
package com.valtelix.fruitreader.book.reader.pager

data class BookReaderLine(
    var chars: MutableList<BookReaderChar> = arrayListOf(),
    var y: Float = 0f,
    var height: Float = 0f,
    var width: Float = 0f,
    var paragraph: Int = PARAGRAPH_NONE,
) {
    companion object {
        const val PARAGRAPH_NONE = 0
        const val PARAGRAPH_START = 1
        const val PARAGRAPH_END = 2
        const val PARAGRAPH_ALL = 0
    }
}
