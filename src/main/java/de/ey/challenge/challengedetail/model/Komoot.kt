/*
 * Serializable description, difficulties and sport; every field is optional, and the difficulties
 * list may itself hold null entries.
 */
package de.ey.challenge.challengedetail.model

import kotlinx.serialization.Serializable

@Serializable
data class Komoot(
    val description: String? = null,
    val difficulties: List<KomootDifficulty?>? = null,
    val sport: KomootSportType? = null
)
