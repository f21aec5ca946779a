package de.ey.challenge.goallisting.view

/**
 * Lambda for "invoke" method that does nothing
 */
internal object GoalListingCommonScreenNoOp : () -> Unit {
    /**
     * Singleton placeholder for callbacks that must exist but do nothing.
     */
    override fun invoke() {
    }
}
