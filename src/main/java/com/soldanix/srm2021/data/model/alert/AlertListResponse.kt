/*
 * Holds AlertDto entries under a single data field; the list itself is non-null.
 */
package com.soldanix.srm2021.data.model.alert

data class AlertListResponse(val data: List<AlertDto>)
