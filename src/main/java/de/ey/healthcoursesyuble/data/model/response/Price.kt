/*
 * Serializable price carrying a numeric value and a preformatted string, all nullable with null
 * defaults.
 */
package de.ey.healthcoursesyuble.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Price(
    val currencyIso: String? = null,
    val formattedValue: String? = null,
    val priceType: String? = null,
    val value: Double? = null
)
