/*
 * Open base page model carrying the header banner flag and title plus footer progress text and
 * title.
 */
package com.valtelix.fruitreader.book.reader.pager

open class BookReaderPager {
    // 头
    var showBanner = false
    var topTitle: String? = null

    // 脚
    var progress: String? = null
    var bottomTitle: String? = null

}
