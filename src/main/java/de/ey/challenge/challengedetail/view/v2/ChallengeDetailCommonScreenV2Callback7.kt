/*
 * Singleton callback with no arguments; its invoke returns without any effect.
 */
package de.ey.challenge.challengedetail.view.v2

object ChallengeDetailCommonScreenV2Callback7 : () -> Unit {
    override fun invoke() {}
}
