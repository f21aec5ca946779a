/*
 * A shared singleton callback whose invocation does nothing at all.
 */
package de.ey.challenge.common.view

object ChallengeCommonComposableFitnessTrackerStatusMenu1 : () -> Unit {
    override fun invoke() {
    }
}
