/*
 * Holds a section's description and image text, either of which may be null.
 */
package com.soldanix.srm2021.data.model.article

data class SectionDto(
        val description : String?,
        val image : String?
)
