/*
 * Serializable pair of integers; either one missing from decoded input defaults to zero.
 */
package de.ey.challenge.goaldetail.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class InAppReview(
    val presentationDelay: Int = 0,
    val reviewTimeframe: Int = 0,
)
