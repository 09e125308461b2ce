/*
 * Wraps a non-null list of BannerDto values under a single data field.
 */
package com.soldanix.srm2021.data.model.article

data class BannerListResponse (
    val data : List<BannerDto>
)
