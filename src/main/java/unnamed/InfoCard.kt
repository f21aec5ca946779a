/*
 * Serializable card title, description and image URL, each optional and null when absent.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class InfoCard(val title: String? = null, val description: String? = null, val imageURL: String? = null)
