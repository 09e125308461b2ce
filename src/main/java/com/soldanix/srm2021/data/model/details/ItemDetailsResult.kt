/*
 * Carries one non-null ItemDetails value as a single result object.
 */
package com.soldanix.srm2021.data.model.details

data class ItemDetailsResult(
    val itemDetails: ItemDetails
)
