/*
 * Non-null app version and update details, including whether an update must be forced.
 */
package com.soldanix.srm2021.data.model.settings

data class Settings(
    val version_name: String,
    val version_code: String,
    val title: String,
    val description: String,
    val apk_url: String,
    val website: String,
    val force_update: Boolean
)
