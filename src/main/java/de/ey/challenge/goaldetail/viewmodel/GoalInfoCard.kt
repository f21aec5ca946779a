/*
 * Serializable card with a title and caption strings; missing fields decode as empty.
 */
package de.ey.challenge.goaldetail.viewmodel

import kotlinx.serialization.Serializable

@Serializable
data class GoalInfoCard(
    val title: String = "",
    val subCaptionsList: List<String> = emptyList()
)
