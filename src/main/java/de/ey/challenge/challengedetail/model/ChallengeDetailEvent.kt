/*
 * Closed set of payload-free events; each case is a singleton, so exhaustive when needs no else.
 */
package de.ey.challenge.challengedetail.model

internal sealed class ChallengeDetailEvent {
    object Loading : ChallengeDetailEvent()
    object Error : ChallengeDetailEvent()
    object ShowConsent : ChallengeDetailEvent()
    object Success : ChallengeDetailEvent()
    object HotReload : ChallengeDetailEvent()
}
