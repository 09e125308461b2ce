/*
 * Holds item details in which every field except link may be null. Here id is an Int and tags are
 * TagDto values.
 */
package com.soldanix.srm2021.data.model.details

import com.soldanix.srm2021.data.model.search.TagDto

data class ItemDetailsDto(
    val description_images : List<String>?,
    val images : List<String>?,
    val id : Int?,
    val name : String?,
    val description : String?,
    val release_date : String?,
    val link: String,
    val tags : List<TagDto>?
)
