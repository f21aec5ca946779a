/*
 * A single shared instance that accepts a challenge item's title and ids and does nothing with
 * them.
 */
package de.ey.challenge.goaldetail.view.v2

internal object GoalDetailsCommonScreenBodyNoOpAction : (
    title: String, assignmentId: String, challengePlanId: String,
    challengeId: String?,
) -> Unit {
    override fun invoke(
        title: String,
        assignmentId: String,
        challengePlanId: String,
        challengeId: String?,
    ) {
    }
}
