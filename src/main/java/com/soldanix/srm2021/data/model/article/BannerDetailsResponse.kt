/*
 * Wraps a single banner DTO under data, which may be null.
 */
package com.soldanix.srm2021.data.model.article

data class BannerDetailsResponse(
    val data: BannerDto?
)
