/*
 * Holds a provider's optional address and name; missing JSON keys decode to null.
 */
package de.ey.healthcoursesyuble.data.model.response

import kotlinx.serialization.Serializable

@Serializable data class CourseProvider(val address: AddressDetailResponse? = null, val name: String? = null)
