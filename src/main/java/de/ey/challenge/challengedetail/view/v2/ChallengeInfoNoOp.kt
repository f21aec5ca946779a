package de.ey.challenge.challengedetail.view.v2

import de.ey.commons.utils.ChallengeInfoType

/**
 * Named no-op callback for ChallengeInfo when no click handling is required.
 */
internal object ChallengeInfoNoOp : (ChallengeInfoType) -> Unit {
    /**
     * Empty body; the selected info type is ignored.
     */
    override fun invoke(it: ChallengeInfoType) {
    }
}
