/*
 * Decides whether the goal info cards show, and all three conditions must hold: the cards feature
 * is enabled, the listing type is not Mental, and the goal state is Initial, AnotherGoalActive or
 * Active.
 */
package de.ey.challenge.goaldetail.view.v2

import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import de.ey.challenge.goaldetail.viewmodel.GoalDetailViewModel
import unnamed.GoalDetailState

internal class GoalDetailContainerGoalInfoCardVisible(
    private val viewModel: GoalDetailViewModel,
) : (GoalDetailUIState) -> Boolean {
    override fun invoke(state: GoalDetailUIState): Boolean {
        // The state test works by inclusion, so Completed, Failed or NoRestart give false even
        // with cards enabled.
        val isSupportedState =
            state.goalState == GoalDetailState.Initial ||
                state.goalState == GoalDetailState.AnotherGoalActive ||
                state.goalState == GoalDetailState.Active

        return state.isChallengeCardsForGoalEnabled &&
            state.goalListingTypes != GoalListingTypes.Mental &&
            isSupportedState
    }
}
