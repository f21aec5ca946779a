package de.ey.challenge.challengedetail.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Difficulty level of a Komoot challenge, matching the easy / moderate / difficult texts of the
 * Komoot redirect dialog.
 */
@Serializable
enum class KomootDifficultyLevel {
    @SerialName("easy") Easy,
    @SerialName("moderate") Moderate,
    @SerialName("difficult") Difficult,
}
