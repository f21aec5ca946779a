/*
 * Serializable info card; only infoCardType is required, and every other field decodes to null
 * when its key is missing.
 */
package de.ey.challenge.challengedetail.model

import kotlinx.serialization.Serializable

@Serializable
data class InfoCardListItem(
    val title: String? = null,
    val infoCardType: InfoCardType,
    val description: String? = null,
    val imageURL: String? = null,
    val buttonTitle: String? = null,
    val items: List<Item>? = null
)
