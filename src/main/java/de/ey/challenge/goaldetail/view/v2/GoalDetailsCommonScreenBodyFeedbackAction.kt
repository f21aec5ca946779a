/*
 * Handles the give-feedback choice by recording a tracking trigger, launching a coroutine that
 * records the feedback dialog as shown, and sending a navigation event with the feedback link from
 * the UI state.
 */
package de.ey.challenge.goaldetail.view.v2

import de.ey.challenge.goaldetail.viewmodel.GoalDetailUIState
import de.ey.challenge.goaldetail.viewmodel.GoalDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GoalDetailsCommonScreenBodyFeedbackAction(
    private val viewModel: GoalDetailViewModel,
    private val scope: CoroutineScope,
    private val onEvent: (GoalDetailUiEvent) -> Unit,
    private val uiState: GoalDetailUIState,
) : () -> Unit {
    override fun invoke() {
        viewModel.trackIafTrigger("Give feedback", "Give feedback")
        // launch returns at once, so the navigation event below is sent without waiting for this
        // recording.
        scope.launch { viewModel.recordIafDialogShow(true) }
        onEvent(GoalDetailUiEvent.NavigateToIafFeedback(uiState.inAppFeedback.recordTrainingIafLink))
    }
}
