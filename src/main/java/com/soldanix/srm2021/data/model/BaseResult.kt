/*
 * Carries only whether an operation succeeded, with no payload or error detail.
 */
package com.soldanix.srm2021.data.model

data class BaseResult(val isSuccess: Boolean)
