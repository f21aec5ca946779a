/*
 * Singleton callback taking one string; its invoke ignores it and returns.
 */
package de.ey.challenge.challengedetail.view.v2

object ChallengeDetailContainerCallback7 : (String) -> Unit {
    override fun invoke(it: String) {}
}
