/*
 * Subclass of the page model that adds no members of its own.
 */
package com.valtelix.fruitreader.book.reader.pager

class BookReaderPagerAd : BookReaderPager()
