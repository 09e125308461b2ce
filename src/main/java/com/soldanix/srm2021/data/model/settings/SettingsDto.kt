/*
 * Mirrors Settings field for field, but every field is nullable so any may be absent.
 */
package com.soldanix.srm2021.data.model.settings

data class SettingsDto(
    val version_name: String?,
    val version_code: String?,
    val title: String?,
    val description: String?,
    val apk_url: String?,
    val website: String?,
    val force_update: Boolean?
)
