package com.soldanix.srm2021.data.model.event

/**
 * Carries only an Int id, without Navigation's name and icon values.
 */
data class NavigationEvent(val id: Int)
