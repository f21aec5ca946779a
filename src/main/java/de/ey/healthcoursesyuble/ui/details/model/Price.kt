/*
 * Serializable course price; the cost section inserts formattedValue into its config template.
 */
package de.ey.healthcoursesyuble.ui.details.model

import kotlinx.serialization.Serializable

@Serializable
data class Price(
    val currencyIso: String,
    val formattedValue: String,
    val priceType: String,
    val value: Double,
)
