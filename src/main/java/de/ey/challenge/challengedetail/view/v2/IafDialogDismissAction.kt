/*
 * Handles dismissal of the in-app feedback dialog by launching a coroutine in the given scope that
 * calls recordIafDialogShow with the thumb not selected.
 */
package de.ey.challenge.challengedetail.view.v2

import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class IafDialogDismissAction(
    private val viewModel: ChallengeDetailViewModel,
    private val scope: CoroutineScope
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            viewModel.recordIafDialogShow(isThumbSelected = false)
        }
    }
}
