/*
 * Tag with an Int id and name, both possibly null.
 */
package com.soldanix.srm2021.data.model.search

data class TagDto(
    val id:Int?,
    val name:String?
)
