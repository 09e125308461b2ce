/*
 * Holds a non-null list of TagItem values under the name tagCategoryList.
 */
package com.soldanix.srm2021.data.model.search

data class TagListResult(
    val tagCategoryList: List<TagItem>
)
