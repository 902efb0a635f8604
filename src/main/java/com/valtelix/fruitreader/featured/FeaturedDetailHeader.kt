/*
 * Holds header values as a data class; only avatar and create can be reassigned.
 */
package com.valtelix.fruitreader.featured

data class FeaturedDetailHeader(
    val title: String?,
    var avatar: String?,
    val author: String?,
    var create: Long
)
