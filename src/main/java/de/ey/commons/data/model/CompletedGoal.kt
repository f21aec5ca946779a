/*
 * Holds the display text and bonus details for one completed goal; only completedDate is nullable,
 * so every other field must be present and non-null when decoding.
 */
package de.ey.commons.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CompletedGoal(
    val bonusPointPillText: String,
    val bonusPointStatusText: String,
    val bonusPointValue: Int,
    val bonusPointTransferStatus: TransferStatus,
    val completedDateText: String,
    val completedDate: String?,
    val description: String,
    val durationPillText: String,
    val imageUrl: String,
    val proficiencyLevel: String,
    val title: String,
)
