/*
 * Holds banner data in which every field, including id and images, may be null.
 */
package com.soldanix.srm2021.data.model.article

data class BannerDto(
    val id : Int?,
    val name : String?,
    val description : String?,
    val show : Boolean?,
    val images : List<String>?,
    val action_type : String?,
    val action_data : String?
)
