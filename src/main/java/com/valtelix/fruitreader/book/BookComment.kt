/*
 * A Parcelable comment record holding the poster's details, the text, and the vip, zan_num and
 * add_time values. Its convertToLocale rewrites only nickname and content in place, and leaves
 * nulls as null.
 */
package com.valtelix.fruitreader.book

import android.os.Parcelable
import com.valtelix.fruitreader.app.convertToLocale
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookComment(
        var user_id: String? = null,
        var img: String? = null,
        var nickname: String? = null,
        var content: String? = null,
        var vip: Int = 0,
        var zan_num: Int = 0,
        var add_time: Long = 0L
) : Parcelable {

    fun convertToLocale() {
        nickname = nickname?.convertToLocale()
        content = content?.convertToLocale()
    }
}
