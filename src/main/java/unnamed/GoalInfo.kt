/*
 * Serializable goal title, description and icon URL, each optional and null when absent.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class GoalInfo(val title: String? = null, val description: String? = null, val iconUrl: String? = null)
