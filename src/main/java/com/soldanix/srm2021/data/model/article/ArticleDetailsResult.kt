/*
 * Holds one non-null Article as an article details result.
 */
package com.soldanix.srm2021.data.model.article

data class ArticleDetailsResult(
    val article: Article
)
