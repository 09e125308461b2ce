/*
 * Wraps a list of tag DTOs; the list itself may be null.
 */
package com.soldanix.srm2021.data.model.search

data class TagListResponse(
    val data: List<TagDto>?
)
