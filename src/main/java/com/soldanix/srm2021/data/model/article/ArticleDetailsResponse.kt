/*
 * Wraps a single article DTO under data, which may be null.
 */
package com.soldanix.srm2021.data.model.article

data class ArticleDetailsResponse(
    val data: ArticleDto?
)
