/*
 * Describes one book tab by a numeric id and a display name, and passes it between components as a
 * Parcelable.
 */
package com.valtelix.fruitreader.book

import android.os.Parcel
import android.os.Parcelable

import com.valtelix.fruitreader.app.convertToLocale

data class BookTabItem(
    var id: Int = 0,
    var name: String? = null
) : Parcelable {
    // Tabs are identified by id only
    override fun equals(other: Any?): Boolean {
        // Tabs (3, "A") and (3, "B") are equal here, and hashCode returning the id keeps
        // hash-based lookups consistent with that.
        return if (super.equals(other)) true else other is BookTabItem && id == other.id
    }

    override fun hashCode(): Int {
        return id
    }

    fun convertToLocale() {
        name = name?.convertToLocale()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    companion object {
        const val ID_RECOMMEND = -1

        @JvmField
        val CREATOR: Parcelable.Creator<BookTabItem> = object : Parcelable.Creator<BookTabItem> {
            override fun createFromParcel(source: Parcel): BookTabItem {
                // Reads the id and then the name, the order writeToParcel writes them.
                return BookTabItem(source.readInt(), source.readString())
            }

            override fun newArray(size: Int): Array<BookTabItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
