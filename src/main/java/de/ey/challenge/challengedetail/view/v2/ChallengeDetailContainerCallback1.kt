/*
 * Singleton callback with no arguments; its invoke returns without any effect.
 */
package de.ey.challenge.challengedetail.view.v2

object ChallengeDetailContainerCallback1 : () -> Unit {
    override fun invoke() {}
}
