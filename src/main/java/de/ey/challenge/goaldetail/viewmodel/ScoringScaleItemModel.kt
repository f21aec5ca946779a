/*
 * Holds max and min as strings, both required when decoding.
 */
package de.ey.challenge.goaldetail.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class ScoringScaleItemModel(
    val max: String,
    val min: String,
)
