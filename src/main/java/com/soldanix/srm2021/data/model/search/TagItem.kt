/*
 * Holds one tag with a mutable selection flag and writes it to a Parcel as id, name, then flag,
 * which the parcel constructor reads back in that same order.
 */
package com.soldanix.srm2021.data.model.search

import android.os.Parcel
import android.os.Parcelable

data class TagItem(
    val id: String,
    val name: String,
    var isSelected:Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()!=0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // The flag is stored as 1 or 0; the constructor treats any nonzero value as selected.
        parcel.writeInt(if(isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TagItem> {
        override fun createFromParcel(parcel: Parcel): TagItem {
            return TagItem(parcel)
        }

        override fun newArray(size: Int): Array<TagItem?> {
            return arrayOfNulls(size)
        }
    }

}
