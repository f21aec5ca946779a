/*
 * Carries every detail of one course as an immutable value, with provider, location, price and
 * terms held in nested types.
 */
package de.ey.healthcoursesyuble.ui.details.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any field is missing from the input.
 */
@Serializable
data class CourseDetailsModel(
    val imageUrl: String,
    val description: String,
    val code: String,
    val numAppointments: Int,
    val durationAppointments: Int,
    val name: String,
    val courseProvider: CourseProvider,
    val location: Location,
    val offerStatus: Boolean,
    val payableWithVoucher: Boolean,
    val purchasable: Boolean,
    val price: Price,
    val numberOfReviews: Int,
    val averageRating: Double,
    val termsAndConditions: TermsAndConditions,
    val isCertified: Boolean,
    val isOffline: Boolean,
)
