/*
 * A banner with its images plus an action type and data, all non-null.
 */
package com.soldanix.srm2021.data.model.article

data class Banner(
    val id: String,
    val name: String,
    val description: String,
    val images: List<String>,
    val action_type: String,
    val action_data: String
)
