/*
 * Holds a saved reading position (a chapter id, a page index within that chapter and a chapter
 * title) and passes it between Android components as a Parcelable.
 */
package com.valtelix.fruitreader.book

import android.os.Parcel
import android.os.Parcelable

import com.valtelix.fruitreader.app.convertToLocale

data class BookMark(
    var number: String? = null,
    var chapter_id: String? = null,
    var chapter_page: Int = 0,
    var chapter_title: String? = null
) : Parcelable {
    /**
     * Only the title goes through convertToLocale.
     */
    fun convertToLocale() {
        chapter_title = chapter_title?.convertToLocale()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
        dest.writeString(chapter_id)
        dest.writeInt(chapter_page)
        dest.writeString(chapter_title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookMark> = object : Parcelable.Creator<BookMark> {
            override fun createFromParcel(source: Parcel): BookMark {
                // Reads the fields in the exact order writeToParcel wrote them, so changing one
                // side without the other mixes up values.
                return BookMark(source.readString(), source.readString(), source.readInt(), source.readString())
            }

            override fun newArray(size: Int): Array<BookMark?> {
                return arrayOfNulls(size)
            }
        }
    }
}
