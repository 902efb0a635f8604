package com.valtelix.fruitreader.book.reader.pager

class BookReaderPagerText : BookReaderPager() {
    /**
     * Lines laid out for this page; starts empty.
     */
    var lines: MutableList<BookReaderLine> = mutableListOf()
}
