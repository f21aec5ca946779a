/*
 * Serializable terms document; url decides whether a link shows, and name and size form its label.
 */
package de.ey.healthcoursesyuble.ui.details.model

import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditions(
    val code: String,
    val url: String,
    val name: String,
    val size: String,
)
