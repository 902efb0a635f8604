/*
 * Holds a book's chapter list; it is null until chapters are set.
 */
package com.valtelix.fruitreader.book.detail

import com.valtelix.fruitreader.book.BookChapter

data class BookCatalogue(var chapters: List<BookChapter>? = null)
