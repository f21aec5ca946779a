/*
 * Only records a tracking trigger for the remember-later choice, with no coroutine launch and no
 * navigation event.
 */
package de.ey.challenge.goaldetail.view.v2

import de.ey.challenge.goaldetail.viewmodel.GoalDetailViewModel

internal class GoalDetailsCommonScreenBodyRememberLaterAction(private val viewModel: GoalDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.trackIafTrigger("Remember Later", "Remember Later")
    }
}
