package de.ey.challenge.goallisting.view

/**
 * Lambda for "invoke" method that does nothing
 */
internal object GoalListingCommonScreenEmpty : () -> Unit {
    /**
     * Behaves the same as GoalListingCommonScreenNoOp; every call is ignored.
     */
    override fun invoke() {
    }
}
