/*
 * Carries one article between Android components as a Parcelable. writeToParcel writes the six
 * strings, then the section count and each section, then the tag count and each tag.
 * Creator.createFromParcel reads them back in that exact order, so adding, removing or reordering
 * a field means changing both methods together.
 */
package com.soldanix.srm2021.data.model.article

import android.os.Parcel
import android.os.Parcelable
import com.soldanix.srm2021.data.model.search.TagItem
import java.util.ArrayList

data class Article(
    val id: String,
    val release_date: String,
    val title: String,
    val link: String,
    val cover: String,
    val description_image: String,
    val sections: List<Section>,
    val tags: List<TagItem>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Article> = Creator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(release_date)
        parcel.writeString(title)
        parcel.writeString(link)
        parcel.writeString(cover)
        parcel.writeString(description_image)
        // The count is written first so the reader knows how many sections to rebuild before the
        // tag count begins.
        parcel.writeInt(sections.size)
        for(i in sections){
            i.writeToParcel(parcel, 0)
        }

        parcel.writeInt(tags.size)
        for (i in tags){
            i.writeToParcel(parcel,0)
        }
    }
    class Creator : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel): Article {
            val id = parcel.readString()
            val release_date = parcel.readString()
            val title = parcel.readString()
            val link = parcel.readString()
            val cover = parcel.readString()
            val description_image = parcel.readString()
            val Lisize = parcel.readInt()
            val sections = ArrayList<Section>(Lisize)
            var o = 0
            // This runs exactly Lisize times even though o is raised before the add: with 2
            // sections, o goes from 0 to 1 and then 1 to 2, adding twice.
            while(o<Lisize){
                o ++
                sections.add(Section.CREATOR.createFromParcel(parcel))
            }
            // The counter is reset so the tag loop starts again from zero.
            o= 0
            val tagsSize = parcel.readInt()
            val tags = ArrayList<TagItem>(tagsSize)
            while (o < tagsSize){
                o ++
                tags.add(TagItem.CREATOR.createFromParcel(parcel))
            }
            // Any string that was read back as null makes !! throw a NullPointerException here.
            return Article(id!!,release_date!!,title!!,link!!,cover!!,description_image!!,sections,tags)
        }

        override fun newArray(size: Int): Array<Article?> {
            return arrayOfNulls(size)
        }

    }
}
