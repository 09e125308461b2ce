/*
 * Holds a list of Banner objects as one result value.
 */
package com.soldanix.srm2021.data.model.article

data class BannerListResult(
    val bannerList: List<Banner>
)
