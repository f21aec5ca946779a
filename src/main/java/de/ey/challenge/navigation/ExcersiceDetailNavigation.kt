package de.ey.challenge.navigation

import androidx.navigation.NavController

import de.ey.challenge.challengedetail.model.ExerciseDetailsNavigationData

/**
 * Each value is appended via toString, so enums travel by constant name; keys must match the
 * placeholders in the registered exercise detail route.
 */
fun NavController.navigateToExerciseDetail(exerciseDetailsNavigationData: ExerciseDetailsNavigationData) {
    val route = "challenge/exercise_detail/?validator_id=" + exerciseDetailsNavigationData.validatorType +
            "&goal_id=" + exerciseDetailsNavigationData.goalID +
            "&goal_db_id=" + exerciseDetailsNavigationData.goalDbID +
            "&challenge_id=" + exerciseDetailsNavigationData.challengeID +
            "&goal_type=" + exerciseDetailsNavigationData.goalType +
            "&current_activity_id=" + exerciseDetailsNavigationData.currentActivityID +
            "&is_current=" + exerciseDetailsNavigationData.isCurrentActivity
    navigate(route)
}
