/*
 * Same shape as AddFilterEvent: one TagItem, under its own type.
 */
package com.soldanix.srm2021.data.model.event

import com.soldanix.srm2021.data.model.search.TagItem

data class RemoveFilterEvent(val tag: TagItem)
