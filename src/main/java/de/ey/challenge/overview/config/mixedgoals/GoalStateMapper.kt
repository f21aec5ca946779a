/*
 * Turns each goal state into the health goal card state of the same meaning, one to one. The when
 * is an exhaustive expression with no else branch. A new GoalState value will not compile here
 * until it is given a card state. Card rendering therefore never falls back to a default state.
 */
package de.ey.challenge.overview.config.mixedgoals

import de.ey.challenge.overview.viewmodel.mixedgoals.GoalState
import de.ey.opencontract.uicomponents.healthgoalcard.BonusCompleted
import de.ey.opencontract.uicomponents.healthgoalcard.BonusTransfer
import de.ey.opencontract.uicomponents.healthgoalcard.CheckPending
import de.ey.opencontract.uicomponents.healthgoalcard.Completed
import de.ey.opencontract.uicomponents.healthgoalcard.CompletedWithoutBonus
import de.ey.opencontract.uicomponents.healthgoalcard.Failed
import de.ey.opencontract.uicomponents.healthgoalcard.Inactive
import de.ey.opencontract.uicomponents.healthgoalcard.OCHealthGoalCardState
import de.ey.opencontract.uicomponents.healthgoalcard.Progress

internal object GoalStateMapper {
    /** The health goal card state that shows a goal in [state]. */
    fun toCardState(state: GoalState): OCHealthGoalCardState = when (state) {
        GoalState.PROGRESS -> Progress
        // IN_ACTIVE is spelled differently from its card state Inactive, but both mean the same
        // thing.
        GoalState.IN_ACTIVE -> Inactive
        GoalState.CHECK_PENDING -> CheckPending
        GoalState.COMPLETED -> Completed
        GoalState.COMPLETED_WITHOUT_BONUS -> CompletedWithoutBonus
        GoalState.FAILED -> Failed
        GoalState.BONUS_TRANSFER -> BonusTransfer
        GoalState.BONUS_COMPLETED -> BonusCompleted
    }
}
