/*
 * Non-null product model: @Parcelize generates the Parcelable code, which requires TagItem to be
 * Parcelable too.
 */
package com.soldanix.srm2021.data.model.product

import android.os.Parcelable
import com.soldanix.srm2021.data.model.search.TagItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class Product(
    val id: String,
    val name: String,
    val images: List<String>,
    val tags: List<TagItem>,
) : Parcelable
