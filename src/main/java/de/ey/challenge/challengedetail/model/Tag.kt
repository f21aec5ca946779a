/*
 * Holds optional display data for a tag: background color, group, icon and title.
 */
package de.ey.challenge.challengedetail.model

import kotlinx.serialization.Serializable

@Serializable
data class Tag(
    val bgColor: String? = null,
    val group: String? = null,
    val icon: String? = null,
    val title: String? = null,
)
