/*
 * Singleton callback taking ExerciseDetailsNavigationData; its invoke ignores the value and
 * returns unchanged.
 */
package de.ey.challenge.challengedetail.view.v2

import de.ey.challenge.challengedetail.model.ExerciseDetailsNavigationData

object ChallengeDetailContainerCallback3 : (ExerciseDetailsNavigationData) -> Unit {
    override fun invoke(it: ExerciseDetailsNavigationData) {}
}
