/*
 * Groups three Int values: an id plus name and icon integers.
 */
package com.soldanix.srm2021.data.model.event

data class Navigation(val id: Int, val name: Int, val icon: Int)
