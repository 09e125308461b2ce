/*
 * A page of article DTOs plus a nullable URL for the next page.
 */
package com.soldanix.srm2021.data.model.article

data class ArticleListResponse(
    val data: List<ArticleDto>,
    val next_page_url: String?
)
