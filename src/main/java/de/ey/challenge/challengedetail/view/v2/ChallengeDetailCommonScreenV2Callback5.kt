/*
 * Singleton callback taking three strings and a nullable fourth; its invoke does nothing.
 */
package de.ey.challenge.challengedetail.view.v2

object ChallengeDetailCommonScreenV2Callback5 : (String, String, String, String?) -> Unit {
    override fun invoke(eventName: String, eventType: String, eventContext: String, searchData: String?) {}
}
