package de.ey.scalablenavigation.data.model.response

import kotlinx.serialization.Serializable

/**
 * data class that represents a response containing a list of motivation history items
 * and a status of motivation.
 */
@Serializable
data class DomainMotivationHistoryResponse(
    val motivationHistory: List<DomainMotivationHistoryItem>? = null,
    val motivationStatus: MotivationStatusItem? = null,
)
