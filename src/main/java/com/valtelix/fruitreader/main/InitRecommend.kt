/*
 * Describes a recommended image by status, type, extra text and size, which defaults to 300 by
 * 400.
 */
package com.valtelix.fruitreader.main

data class InitRecommend(
    var status: Int = 0,
    var img: String? = null,
    var type: Int = 1,
    var ext: String? = null,
    var img_width: Int = 300,
    var img_height: Int = 400
) {
    companion object {
        const val TYPE_READER = 3
        const val TYPE_WEB = 4
    }
}
