/*
 * Wraps a list of category DTOs; the list itself may be null.
 */
package com.soldanix.srm2021.data.model.search

data class TagCategoryListResponse(
    val data: List<TagCategoryDto>?
)
