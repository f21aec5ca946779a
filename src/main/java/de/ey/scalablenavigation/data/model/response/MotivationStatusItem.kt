package de.ey.scalablenavigation.data.model.response

import kotlinx.serialization.Serializable

/**
 * This data class represents a motivation status.
 *
 * @property motivationCount (Optional) The motivation count.
 * @property totalCalCount (Optional) The total calorie count.
 */
@Serializable
data class MotivationStatusItem(
    val motivationCount: Int? = null,
    val totalCalCount: Int? = null
)
