/*
 * Holds one non-null Banner as a banner details result.
 */
package com.soldanix.srm2021.data.model.article

data class BannerDetailsResult(
    val banner: Banner
)
