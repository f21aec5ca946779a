/*
 * Renders one row of a lazy list: the row index picks a card configuration, which is drawn as an
 * active challenge item together with the shared UI state, item action and event callback.
 */
package de.ey.challenge.goaldetail.view.v2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import de.ey.challenge.goaldetail.model.ChallengeCardConfiguration
import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState

internal class GoalDetailContainerItem(
    private val configurations: List<ChallengeCardConfiguration>,
    private val uiState: GoalDetailUIState,
    private val itemAction: (title: String, assignmentId: String, challengePlanId: String, challengeId: String?) -> Unit,
    private val items: List<ChallengeCardConfiguration>,
    private val onEvent: (GoalDetailUiEvent) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun LazyItemScope.invoke(index: Int) {
        val configuration = configurations[index]
        // Only the final index of items gives false; with three items, index 2 gives 2 < 2, false,
        // while indexes 0 and 1 give true.
        val isNotLast = index < (items.size - 1)
        ChallengeActiveItem(configuration, uiState, itemAction, isNotLast, onEvent)
    }
}
