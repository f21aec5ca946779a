/*
 * Describes a course provider by name, address and logo.
 */
package de.ey.healthcoursesyuble.ui.details.model

import kotlinx.serialization.Serializable

/**
 * The logo defaults to an empty string, so input may omit it.
 */
@Serializable
data class CourseProvider(
    val address: Address,
    val name: String,
    val logo: String = "",
)
