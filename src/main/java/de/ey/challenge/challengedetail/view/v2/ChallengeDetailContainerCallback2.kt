/*
 * Singleton callback taking a ChallengeInfoType; its invoke ignores it and returns.
 */
package de.ey.challenge.challengedetail.view.v2

import de.ey.commons.utils.ChallengeInfoType

object ChallengeDetailContainerCallback2 : (ChallengeInfoType) -> Unit {
    override fun invoke(it: ChallengeInfoType) {}
}
