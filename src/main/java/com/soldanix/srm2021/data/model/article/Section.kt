/*
 * Holds a section's description and image text, and lets Android pass a section between components
 * by writing it to and reading it from a Parcel.
 */
package com.soldanix.srm2021.data.model.article

import android.os.Parcel
import android.os.Parcelable

data class Section (
    val description : String,
    val image : String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Section> {
        override fun createFromParcel(parcel: Parcel): Section {
            // Reads the two strings in the same order writeToParcel writes them. If either string
            // read back is null, !! throws a NullPointerException.
            return Section(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Section?> {
            return arrayOfNulls(size)
        }
    }
}
