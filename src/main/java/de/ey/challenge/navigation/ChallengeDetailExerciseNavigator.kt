/*
 * Forwards exercise detail navigation data to NavController.navigateToExerciseDetail when invoked
 * and returns that call's result.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController
import de.ey.challenge.challengedetail.model.ExerciseDetailsNavigationData

internal class ChallengeDetailExerciseNavigator(
    private val navController: NavController
) {
    operator fun invoke(data: ExerciseDetailsNavigationData) = navController.navigateToExerciseDetail(data)
}
