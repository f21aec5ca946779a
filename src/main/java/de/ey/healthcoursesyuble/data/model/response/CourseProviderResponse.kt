/*
 * Has the same nullable address and name fields as CourseProvider, both defaulting to null under
 * kotlinx.serialization.
 */
package de.ey.healthcoursesyuble.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class CourseProviderResponse(
    val address: AddressDetailResponse? = null,
    val name: String? = null
)
