/*
 * A label with an id and a title that can be passed between Android components as a Parcelable.
 * Its title can be localized in place.
 */
package com.valtelix.fruitreader.book

import android.os.Parcel
import android.os.Parcelable
import com.valtelix.fruitreader.app.convertToLocale

data class BookLabel(
    var label_id: String? = null,
    var label_title: String? = null
): Parcelable {

    /**
     * Replaces label_title in place. A null title stays null.
     */
    fun convertToLocale() {
        label_title = label_title?.convertToLocale()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.label_id)
        dest.writeString(this.label_title)
    }

    companion object CREATOR : Parcelable.Creator<BookLabel> {
        override fun createFromParcel(source: Parcel): BookLabel {
            // Reads id and then title, the same order writeToParcel writes them, so the two must
            // change together.
            return BookLabel(source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<BookLabel?> {
            return arrayOfNulls(size)
        }
    }

}
