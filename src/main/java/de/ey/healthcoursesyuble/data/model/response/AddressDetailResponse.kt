package de.ey.healthcoursesyuble.data.model.response

import kotlinx.serialization.Serializable

/**
 * Contact address of a course provider as the course details answer holds it; absent keys are null.
 */
@Serializable
data class AddressDetailResponse(
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val phone: String? = null,
    val town: String? = null
)
