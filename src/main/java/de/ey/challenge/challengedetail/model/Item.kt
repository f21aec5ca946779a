/*
 * Title and image entry for the items list of InfoCardListItem; either field decodes to null when
 * absent.
 */
package de.ey.challenge.challengedetail.model

import kotlinx.serialization.Serializable

@Serializable
data class Item(
    val title: String? = null,
    val imageURL: String? = null
)
