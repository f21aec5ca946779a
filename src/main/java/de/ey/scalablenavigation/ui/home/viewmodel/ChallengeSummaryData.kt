/*
 * Holds one challenge's ids, title, state and tags; every field is nullable and defaulted.
 */
package de.ey.scalablenavigation.ui.home.viewmodel

import de.ey.commons.models.ChallengeState

data class ChallengeSummaryData(
    val challengeId: String? = "",
    val challengeDbId: String? = "",
    val title: String? = "",
    val status: ChallengeState? = null,
    val tags: List<ChallengeTag>? = null
)
