package de.ey.healthcoursesyuble.ui.details.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * code and both address lines have no defaults, so decoding fails when any is absent.
 */
@Serializable
data class Location(
    val code: String,
    val addressLine1: String,
    val addressLine2: String,
    // always serialized and expected in input, even though it defaults to false
    @Required
    val hidden: Boolean = false,
)
