/*
 * Wraps one ItemDetailsDto under a data field that may be null.
 */
package com.soldanix.srm2021.data.model.details

data class ItemDetailsResponse(
    val data : ItemDetailsDto?
)
