/*
 * A page of articles with a next page URL that is never null.
 */
package com.soldanix.srm2021.data.model.article

data class ArticleListResult(
    val articleList: List<Article>,
    val nextPageUrl: String,
)
