/*
 * Describes the course-details payload as decoded by kotlinx.serialization; every property
 * defaults to null, so a key missing from the JSON yields null rather than a decoding error.
 */
package de.ey.healthcoursesyuble.data.model.response

import kotlinx.serialization.Serializable

/**
 * The generated serializer matches JSON keys to property names exactly, and each nested type here
 * needs its own serializer.
 */
@Serializable
data class CourseDetailsResponse(
    val averageRating: Double? = null,
    val code: String? = null,
    val courseProvider: CourseProviderResponse? = null,
    val description: String? = null,
    val durationAppointments: Int? = null,
    val isCertified: Boolean? = null,
    val isOffline: Boolean? = null,
    val location: Location? = null,
    val name: String? = null,
    val numAppointments: Int? = null,
    val numberOfReviews: Int? = null,
    val offerStatus: Boolean? = null,
    val payableWithVoucher: Boolean? = null,
    val price: Price? = null,
    val productImageUrl: String? = null,
    val purchasable: Boolean? = null,
    val termsAndConditions: TermsAndConditions? = null,
    val url: String? = null
)
