/*
 * Records that the feedback dialog was not shown, inside a coroutine launched in the given scope;
 * invoke returns before that completes.
 */
package de.ey.challenge.goaldetail.view.v2

import de.ey.challenge.goaldetail.viewmodel.GoalDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GoalDetailsCommonScreenBodyLaunch(private val scope: CoroutineScope, private val viewModel: GoalDetailViewModel) : () -> Unit {
    override fun invoke() {
        scope.launch {
            viewModel.recordIafDialogShow(false)
        }
    }
}
