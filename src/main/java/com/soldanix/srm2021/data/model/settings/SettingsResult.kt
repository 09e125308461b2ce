/*
 * Carries exactly one non-null Settings value.
 */
package com.soldanix.srm2021.data.model.settings

data class SettingsResult(
    val settings: Settings
)
