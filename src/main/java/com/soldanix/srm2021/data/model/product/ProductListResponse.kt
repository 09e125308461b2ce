/*
 * One page of ProductDto items plus next_page_url; either may be null.
 */
package com.soldanix.srm2021.data.model.product

data class ProductListResponse(
    val data: List<ProductDto>?,
    val next_page_url: String?
)
