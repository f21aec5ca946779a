/*
 * Handles the remember-later choice of the in-app feedback dialog: it tracks the trigger right
 * away, then launches a coroutine that calls recordIafDialogShow with the thumb not selected.
 */
package de.ey.challenge.challengedetail.view.v2

import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class IafDialogRememberLaterAction(
    private val viewModel: ChallengeDetailViewModel,
    private val scope: CoroutineScope
) : () -> Unit {

    override fun invoke() {
        viewModel.trackIafTrigger("Remember Later", "Remember Later")
        scope.launch {
            viewModel.recordIafDialogShow(isThumbSelected = false)
        }
    }
}
