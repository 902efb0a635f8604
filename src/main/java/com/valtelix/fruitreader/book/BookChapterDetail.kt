/*
 * A Parcelable full chapter record with its text and optional share data. Here number defaults to
 * 1, and convertToLocale rewrites title2 and content in place, leaving nulls untouched.
 */
package com.valtelix.fruitreader.book

import android.os.Parcelable
import com.valtelix.fruitreader.app.convertToLocale
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookChapterDetail(
        var id: String? = null, var number: Int = 1,
        var bid: String? = null, var title2: String? = null,
        var gold: Int = 0, var content: String? = null,
        var share_content: BookShare? = null) : Parcelable {

    fun convertToLocale() {
        title2 = title2?.convertToLocale()
        content = content?.convertToLocale()
    }
}
