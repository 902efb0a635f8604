/*
 * Pairs a book with the layout id BookGroupAdapter uses as its view type.
 */
package com.valtelix.fruitreader.book

data class BookGroupItem(
    val layout: Int, // 布局
    val book: Book, // 书籍
)
