/*
 * Describes one banner entry: an id, a title, an image, a link and a type code.
 */
package com.valtelix.fruitreader.book

data class BookBanner(var ad_id: Int = 0, var title: String? = null,
                      var photo: String? = null, var link_url: String? = null,
                      var type: Int = TYPE_NONE) {
    /**
     * These are the type codes; a new entry defaults to TYPE_NONE.
     */
    companion object {
        const val TYPE_BOOK = 1
        const val TYPE_H5 = 2
        const val TYPE_NONE = 3
    }
}
