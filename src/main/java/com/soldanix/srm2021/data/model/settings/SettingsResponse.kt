/*
 * Wraps an optional SettingsDto under data, which itself may be null.
 */
package com.soldanix.srm2021.data.model.settings

data class SettingsResponse(
    val data: SettingsDto?
)
