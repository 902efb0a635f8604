/*
 * Holds what a book share needs (a title, a description, a cover, a url and a poster status
 * number) and moves it between Android components as a Parcelable. The title and desc can be
 * converted in place with the app's convertToLocale before they are shown.
 */
package com.valtelix.fruitreader.book

import android.os.Parcel
import android.os.Parcelable

import com.valtelix.fruitreader.app.convertToLocale

data class BookShare(
    var title: String? = null,
    var desc: String? = null,
    var cover: String? = null,
    var url: String? = null,
    var read_book_poster_status: Int = 0
) : Parcelable {
    fun convertToLocale() {
        title = title?.convertToLocale()
        desc = desc?.convertToLocale()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(desc)
        dest.writeString(cover)
        dest.writeString(url)
        dest.writeInt(read_book_poster_status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookShare> = object : Parcelable.Creator<BookShare> {
            override fun createFromParcel(source: Parcel): BookShare {
                // Reads four strings and then the int status, the same order writeToParcel writes
                // them, so the two methods must change together.
                return BookShare(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<BookShare?> {
                return arrayOfNulls(size)
            }
        }
    }
}
