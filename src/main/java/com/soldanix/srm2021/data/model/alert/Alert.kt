/*
 * Alert as used in the app, with every field non-null.
 */
package com.soldanix.srm2021.data.model.alert

data class Alert(val title: String, val description: String, val created_at: String)
