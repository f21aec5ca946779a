/*
 * Serializable holder of scoring scale items, grouped into high, medium and low lists.
 */
package de.ey.challenge.goaldetail.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class ScoringScaleModel(
    val high: List<ScoringScaleItemModel>,
    val low: List<ScoringScaleItemModel>,
    val medium: List<ScoringScaleItemModel>
)
