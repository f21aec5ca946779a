/*
 * Pairs a finished card configuration with the goal's two identifiers, its state, its listing type
 * and its device-challenge flag, so that the overview can act on a card without looking up the
 * goal again.
 */
package de.ey.challenge.overview.config.mixedgoals

import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.overview.viewmodel.mixedgoals.GoalState
import de.ey.challenge.overview.viewmodel.mixedgoals.MixedGoalsGoalListingData
import de.ey.opencontract.uicomponents.healthgoalcard.OCHealthGoalCardConfiguration2

data class HealthGoalCardConfigurationMixedGoals(
    val cardConfig: OCHealthGoalCardConfiguration2,
    val goalID: String,
    val goalDbID: String,
    val isAnyDeviceRequiredChallengeActive: Boolean,
    val goalState: GoalState,
    val goalType: GoalListingTypes,
)
