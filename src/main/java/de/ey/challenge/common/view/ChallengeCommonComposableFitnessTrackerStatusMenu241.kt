/*
 * Forwards every call, with no extra work, to the held callback.
 */
package de.ey.challenge.common.view

class ChallengeCommonComposableFitnessTrackerStatusMenu241(
        private val greenPoint: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        greenPoint()
    }
}
