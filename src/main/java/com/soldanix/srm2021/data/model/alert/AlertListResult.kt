/*
 * Holds Alert values in a mutable list that callers can change in place.
 */
package com.soldanix.srm2021.data.model.alert

data class AlertListResult(val alertList: MutableList<Alert>)
