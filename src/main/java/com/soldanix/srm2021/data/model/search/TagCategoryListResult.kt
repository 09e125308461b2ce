/*
 * Holds a non-null list of parcelable TagCategory models.
 */
package com.soldanix.srm2021.data.model.search

data class TagCategoryListResult(
    val tagCategoryList: List<TagCategory>
)
