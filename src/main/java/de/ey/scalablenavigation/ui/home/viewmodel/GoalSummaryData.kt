/*
 * Summarises one goal with ids, state, type, title, nested challenge summaries and an update
 * timestamp stored as a string.
 */
package de.ey.scalablenavigation.ui.home.viewmodel

import de.ey.commons.models.GoalState
import de.ey.commons.models.GoalType

data class GoalSummaryData(
    val goalId: String? = "",
    val goalDbId: String? = "",
    val goalState: GoalState? = null,
    val goalType: GoalType? = null,
    val title: String? = "",
    val challenges: List<ChallengeSummaryData>? = null,
    val updatedTimestamp: String? = ""
)
