/*
 * Serializable tag holding a background colour, group, icon and title, each an optional string.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class Tag(
    val bgColor: String? = null,
    val group: String? = null,
    val icon: String? = null,
    val title: String? = null,
)
