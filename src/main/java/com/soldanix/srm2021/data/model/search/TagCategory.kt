/*
 * Holds a named group of tag items that can travel through an Android Parcel; the constructor
 * reads fields back in the exact order writeToParcel writes them.
 */
package com.soldanix.srm2021.data.model.search

import android.os.Parcel
import android.os.Parcelable

data class TagCategory(
    val name: String,
    val tagItemList: List<TagItem>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        List(parcel.readInt()) { TagItem.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // The size goes first so the constructor knows how many items to read; an empty list
        // writes 0 and reads back empty.
        parcel.writeInt(tagItemList.size)
        tagItemList.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TagCategory> {
        override fun createFromParcel(parcel: Parcel): TagCategory {
            return TagCategory(parcel)
        }

        override fun newArray(size: Int): Array<TagCategory?> {
            return arrayOfNulls(size)
        }
    }

}
