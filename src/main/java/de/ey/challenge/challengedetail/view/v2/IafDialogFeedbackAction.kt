/*
 * Handles the give-feedback choice of the in-app feedback dialog: it tracks the trigger, launches
 * a recordIafDialogShow call with the thumb selected, then passes the recordTrainingIafLink from
 * the UI state to onSelect.
 */
package de.ey.challenge.challengedetail.view.v2

import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailUIState
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class IafDialogFeedbackAction(
    private val viewModel: ChallengeDetailViewModel,
    private val scope: CoroutineScope,
    private val onSelect: (String) -> Unit,
    private val state: ChallengeDetailUIState
) : () -> Unit {

    override fun invoke() {
        viewModel.trackIafTrigger("Give feedback", "Give feedback")

        scope.launch {
            viewModel.recordIafDialogShow(isThumbSelected = true)
        }
        // Runs right away, without waiting for the launched recording to finish.
        onSelect(state.inAppFeedback.recordTrainingIafLink)
    }
}
