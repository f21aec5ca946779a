/*
 * Carries one motivation's activity entry (date, title, steps, calories and bookmark flag) as a
 * serializable value.
 */
package de.quadetia.pro.motivation.ui.details.model

import kotlinx.serialization.Serializable

@Serializable
data class MotivationActivityHistoryQuery(
    val bookmarkedMotivation: Boolean,
    val date: String,
    val motivationId: Int,
    val stepCalorie: Int,
    val stepCount: Int,
    val title: String,
    val totalCalorie: Int,
)
