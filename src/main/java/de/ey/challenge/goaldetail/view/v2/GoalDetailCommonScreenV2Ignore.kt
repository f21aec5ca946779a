/*
 * A no-op callback that takes three strings and an optional fourth, and ignores them all.
 */
package de.ey.challenge.goaldetail.view.v2

private object GoalDetailCommonScreenV2Ignore : (String, String, String, String?) -> Unit {
    override fun invoke(p1: String, p2: String, p3: String, p4: String?) = Unit
}
