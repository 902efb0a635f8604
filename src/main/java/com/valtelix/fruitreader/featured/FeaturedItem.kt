/*
 * Holds one featured entry and implements Parcelable by hand so it can be passed in an Intent
 * extra. convertToLocale rewrites the three text fields in place through a String extension of the
 * same name, and leaves id, cover and the counters as they are.
 */
package com.valtelix.fruitreader.featured

import android.os.Parcel
import android.os.Parcelable
import com.valtelix.fruitreader.app.convertToLocale

data class FeaturedItem(
    var id: String? = null,
    var tag: String? = null,
    var title: String? = null,
    var description: String? = null,
    var cover: String? = null,
    var view_num: Int = 0,
    var like_num: Int = 0,
    var add_time: Long = 0
): Parcelable {

    /**
     * Null fields stay null, and this instance is changed rather than a copy returned.
     */
    fun convertToLocale() {
        tag = tag?.convertToLocale()
        title = title?.convertToLocale()
        description = description?.convertToLocale()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(tag)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(cover)
        dest.writeInt(view_num)
        dest.writeInt(like_num)
        dest.writeLong(add_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeaturedItem> = object : Parcelable.Creator<FeaturedItem> {
            override fun createFromParcel(parcel: Parcel): FeaturedItem {
                // The arguments follow the write order in writeToParcel, since a parcel is read by
                // position, so a field added to one must go into the other at the same place.
                return FeaturedItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<FeaturedItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
