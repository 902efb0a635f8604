/*
 * A Parcelable chapter summary that is compared only by id, so number, title2 and gold are
 * ignored.
 */
package com.valtelix.fruitreader.book

import android.os.Parcelable
import com.valtelix.fruitreader.app.convertToLocale
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookChapter(
        var id: String? = null, var number: String?,
        var title2: String? = null,
        var gold: Int = 0) : Parcelable {

    /**
     * Replaces title2 with its convertToLocale result; a null title2 stays null.
     */
    fun convertToLocale() {
        title2 = title2?.convertToLocale()
    }

    // Chapters are considered equal when they share the same id
    override fun equals(other: Any?): Boolean {
        return super.equals(other) || (other is BookChapter && this.id == other.id)
    }

    /**
     * The hash uses only id, to match equals; a null id hashes to 1000.
     */
    override fun hashCode(): Int {
        return (id?.hashCode() ?: 0) + 1000
    }
}
