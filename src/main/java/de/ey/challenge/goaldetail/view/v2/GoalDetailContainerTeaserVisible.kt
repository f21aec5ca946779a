/*
 * A predicate that returns true for every goal state except Completed, Failed and NoRestart.
 */
package de.ey.challenge.goaldetail.view.v2

import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import de.ey.challenge.goaldetail.viewmodel.GoalDetailViewModel
import unnamed.GoalDetailState

internal class GoalDetailContainerTeaserVisible(
    private val viewModel: GoalDetailViewModel,
) : (GoalDetailUIState) -> Boolean {
    override fun invoke(state: GoalDetailUIState): Boolean {
        // The test works by exclusion, so states such as Initial, Active and AnotherGoalActive all
        // return true.
        val isNotInactiveState =
            state.goalState != GoalDetailState.Completed &&
                state.goalState != GoalDetailState.Failed &&
                state.goalState != GoalDetailState.NoRestart

        return isNotInactiveState
    }
}
