/*
 * Serializable difficulty option: a label, a level, and distance and length limits.
 */
package de.ey.challenge.challengedetail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and has a default, so a missing key takes its default, while an explicit
 * null stays null.
 */
@Serializable
data class KomootDifficulty(
  @SerialName("isDefault") val isDefault: Boolean? = false,
  @SerialName("label") val label: String? = "",
  @SerialName("level") val level: KomootDifficultyLevel? = KomootDifficultyLevel.Easy,
  @SerialName("maxDistance") val maxDistance: Int? = 0,
  @SerialName("maxLength") val maxLength: Int? = 0,
  @SerialName("minLength") val minLength: Int? = 0
)
