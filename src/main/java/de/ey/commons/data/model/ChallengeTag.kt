/*
 * Serializable tag of display strings; only group has a default, so input may leave it out.
 */
package de.ey.commons.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ChallengeTag(
    val title: String?,
    val group: String? = "",
    val bgColor: String?,
    val icon: String?
)
