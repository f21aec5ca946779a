/*
 * Singleton callback taking one string; its invoke ignores it and returns.
 */
package de.ey.challenge.challengedetail.view.v2

object ChallengeDetailCommonScreenV2Callback9 : (String) -> Unit {
    override fun invoke(it: String) {}
}
