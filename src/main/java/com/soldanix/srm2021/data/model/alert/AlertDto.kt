/*
 * Raw alert entry whose three fields may each be null, unlike Alert.
 */
package com.soldanix.srm2021.data.model.alert

data class AlertDto(
    val title: String?,
    val description: String?,
    val created_at: String?
)
