/*
 * Serializable address record whose fields all default to null, so keys missing from the input
 * decode as null.
 */
package de.ey.healthcoursesyuble.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Location(
    val code: String? = null,
    val hidden: Boolean? = null,
    val addressLine1: String? = null,
    val town: String? = null,
    val postalCode: String? = null,
    val addressLine2: String? = null
)
