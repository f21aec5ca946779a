/*
 * Models one product entry decoded with kotlinx.serialization, carrying course, provider, address,
 * image and review data.
 */
package de.ey.healthcoursesyuble.data.model.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so objects lacking any key still decode.
 */
@Serializable
data class Product(
    val averageRating: Float? = null,
    val code: String? = null,
    val courseLocationType: String? = null,
    val courseProvider: CourseProvider? = null,
    val courseProviderAddress: String? = null,
    val courseProviderName: String? = null,
    val imageUrl: String? = null,
    val name: String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val numberOfReviews: Int? = null
)
