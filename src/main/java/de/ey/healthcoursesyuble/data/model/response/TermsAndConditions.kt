package de.ey.healthcoursesyuble.data.model.response

import kotlinx.serialization.Serializable

/**
 * Represents Terms & Conditions (T&Cs).
 */
@Serializable
data class TermsAndConditions(
    val code: String? = null,
    val name: String? = null,
    val size: String? = null,
    val url: String? = null
)
