/*
 * Serializable pair of optional max and min bounds, stored as strings that default to null.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ScoringScaleItem(
    val max: String? = null,
    val min: String? = null,
)
