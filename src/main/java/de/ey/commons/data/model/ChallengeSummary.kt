/*
 * Serializable challenge summary with two string identifiers, a ChallengeState status, a title and
 * tags that default to null.
 */
package de.ey.commons.data.model

import de.ey.commons.models.ChallengeState

import kotlinx.serialization.Serializable

@Serializable
data class ChallengeSummary(
    val challengeId: String?,
    val challengeDbId: String?,
    val status: ChallengeState?,
    val title: String?,
    val tags: List<ChallengeTag>? = null
)
