/*
 * Contact and town data whose five strings have no defaults, so kotlinx deserialization requires
 * each one.
 */
package de.ey.healthcoursesyuble.ui.details.model

import kotlinx.serialization.Serializable

@Serializable
data class Address(
    val email: String,
    val firstName: String,
    val lastName: String,
    val phone: String,
    val town: String
)
