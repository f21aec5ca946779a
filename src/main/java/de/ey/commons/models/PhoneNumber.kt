/*
 * Serializable with the same three optional parts as MobileNumber.
 */
package de.ey.commons.models

import kotlinx.serialization.Serializable

@Serializable
data class PhoneNumber(
    val country: String? = null,
    val intNumber: String? = null,
    val localNumber: String? = null
)
