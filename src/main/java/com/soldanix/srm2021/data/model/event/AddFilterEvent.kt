/*
 * Wraps a single TagItem to be added, as an immutable value.
 */
package com.soldanix.srm2021.data.model.event

import com.soldanix.srm2021.data.model.search.TagItem

data class AddFilterEvent(val tag: TagItem)
