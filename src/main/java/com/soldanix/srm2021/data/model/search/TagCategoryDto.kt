/*
 * Category name and tag list, both nullable, held by TagCategoryListResponse.
 */
package com.soldanix.srm2021.data.model.search

data class TagCategoryDto(
    val name:String?,
    val data:List<TagDto>?
)
