/*
 * A no-argument callback whose invocation does nothing and returns Unit.
 */
package de.ey.challenge.goaldetail.view.v2

private object GoalDetailCommonScreenV2Nothing : () -> Unit {
    override fun invoke() = Unit
}
