/*
 * Holds only one Boolean flag, isClear, and contains no logic.
 */
package com.soldanix.srm2021.data.model.event

data class ClearFilterEvent(val isClear: Boolean)
