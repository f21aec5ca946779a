package de.ey.challenge.challengedetail.view.v2

/**
 * Default no-op action for ChallengeDetailCommonScreenV2.
 */
internal object ChallengeDetailEmptyAction : () -> Unit {
    /**
     * Empty body: a click handler is required here, but nothing happens.
     */
    override fun invoke() {
    }
}
