/*
 * Holds one item's details with no nullable fields. Here id is a String and tags are TagItem
 * values.
 */
package com.soldanix.srm2021.data.model.details

import com.soldanix.srm2021.data.model.search.TagItem

data class ItemDetails(
    val descriptionImages : List<String>,
    val images : List<String>,
    val id : String,
    val name : String,
    val description : String,
    val releaseDate : String,
    val link: String,
    val tags : List<TagItem>
)
