package de.ey.challenge.challengedetail.view.v2

import de.ey.challenge.configurations.FitnessOverViewOrListing

/**
 * Empty callback for FitnessOverView when not overridden.
 */
internal object FitnessOverViewNoOp : (FitnessOverViewOrListing) -> Unit {
    /**
     * Empty body; the overview-or-listing value is ignored.
     */
    override fun invoke(it: FitnessOverViewOrListing) {
    }
}
