/*
 * Serializable pill with a title, a type and an icon flag.
 */
package de.ey.challenge.challengedetail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only type lacks a default, so it must always be supplied.
 */
@Serializable
data class Pill(
  @SerialName("title") val title: String? = null,
  @SerialName("type") val type: PillTypeChallengeDetail,
  @SerialName("isIconLeading") val isIconLeading: Boolean? = null
)
