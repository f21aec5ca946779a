/*
 * Singleton callback taking a FitnessOverViewOrListing; its invoke ignores it and returns.
 */
package de.ey.challenge.challengedetail.view.v2

import de.ey.challenge.configurations.FitnessOverViewOrListing

object ChallengeDetailContainerCallback4 : (FitnessOverViewOrListing) -> Unit {
    override fun invoke(it: FitnessOverViewOrListing) {}
}
