/*
 * All fields are nullable here, and id is an Int, whereas Product's id is a String.
 */
package com.soldanix.srm2021.data.model.product

import com.soldanix.srm2021.data.model.search.TagDto

data class ProductDto(
    val id: Int?,
    val name: String?,
    val images: List<String>?,
    val tags: List<TagDto>?
)
