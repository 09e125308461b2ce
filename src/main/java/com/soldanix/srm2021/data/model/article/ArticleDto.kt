/*
 * Raw article fields, all nullable except link; id is an Int, unlike Article's String id.
 */
package com.soldanix.srm2021.data.model.article

import com.soldanix.srm2021.data.model.search.TagDto

data class ArticleDto(
    val cover: String?,
    val description_image: String?,
    val id: Int?,
    val release_date: String?,
    val link: String,
    val sections: List<SectionDto>?,
    val tags: List<TagDto>?,
    val title: String?
)
