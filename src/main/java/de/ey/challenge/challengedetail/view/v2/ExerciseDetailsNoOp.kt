package de.ey.challenge.challengedetail.view.v2

import de.ey.challenge.challengedetail.model.ExerciseDetailsNavigationData

/**
 * Named no-op callback for ExerciseDetails when no navigation is required.
 */
internal object ExerciseDetailsNoOp : (ExerciseDetailsNavigationData) -> Unit {
    /**
     * Empty body; the navigation data passed in is ignored.
     */
    override fun invoke(it: ExerciseDetailsNavigationData) {
    }
}
