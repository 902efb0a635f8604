/*
 * Parcelable book summary as the server sends it; convertToLocale rewrites its text fields in
 * place.
 */
package com.valtelix.fruitreader.book

import android.os.Parcelable
import com.valtelix.fruitreader.app.convertToLocale
import kotlinx.parcelize.Parcelize

@Parcelize
data class Book(
        var id: String? = null, var title: String? = null,
        var img: String? = null, var author: String? = null,
        var content: String? = null, var score: String? = null,
        var views: Int = 0, var state: Int = 0,
        var name: String? = null, var totalwords: String? = null,
        var shelves: Int = 0, var readhistory: BookMark? = null) : Parcelable {

    /**
     * Only 1 counts as on the shelf; 0 or any other value means not added.
     */
    val isBookshelfAdded: Boolean
        get() = shelves == 1

    /**
     * Converts the texts in place; ids and numbers stay as given.
     */
    fun convertToLocale() {
        title = title?.convertToLocale()
        author = author?.convertToLocale()
        content = content?.convertToLocale()
        name = name?.convertToLocale()
        readhistory?.convertToLocale()
    }
}
