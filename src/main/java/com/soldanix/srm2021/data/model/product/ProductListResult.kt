/*
 * Non-null page shape: Product items plus a next page URL that cannot be null.
 */
package com.soldanix.srm2021.data.model.product

data class ProductListResult(
    val productList: List<Product>,
    val nextPageUrl: String
)
