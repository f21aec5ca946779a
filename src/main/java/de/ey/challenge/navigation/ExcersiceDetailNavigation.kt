/*
 * Builds and registers the exercise detail destination. navigateToExerciseDetail turns navigation
 * data into a query string, and exerciseDetailScreen declares the matching route template, with
 * one typed argument per query key. The template text is repeated in VideoPlayerRouteContent,
 * which finds this entry on the back stack by it. The video player route is repeated in
 * ExerciseDetailRouteContent. Each copy must change together with the one here.
 */
package de.ey.challenge.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

import de.ey.challenge.challengedetail.model.ExerciseDetailsNavigationData

/**
 * Each field is appended through its string form, so enum-typed arguments receive their constant
 * names, which the EnumType arguments parse back, and is_current receives true or false.
 */
fun NavController.navigateToExerciseDetail(exerciseDetailsNavigationData: ExerciseDetailsNavigationData) {
    // For example, goalID g1 and isCurrentActivity true yield a route containing &goal_id=g1 and
    // ends with &is_current=true.
    val route = "challenge/exercise_detail/?validator_id=" + exerciseDetailsNavigationData.validatorType +
            "&goal_id=" + exerciseDetailsNavigationData.goalID +
            "&goal_db_id=" + exerciseDetailsNavigationData.goalDbID +
            "&challenge_id=" + exerciseDetailsNavigationData.challengeID +
            "&goal_type=" + exerciseDetailsNavigationData.goalType +
            "&current_activity_id=" + exerciseDetailsNavigationData.currentActivityID +
            "&is_current=" + exerciseDetailsNavigationData.isCurrentActivity
    navigate(route)
}

/**
 * Registers the exercise detail under the route navigateToExerciseDetail builds, and the full-screen
 * video player that the detail opens above it.
 */
fun NavGraphBuilder.exerciseDetailScreen(
    onCompleteButtonClicked: () -> Unit,
    onBackClick: () -> Unit,
    onCloseButtonPressed: () -> Unit,
    navController: NavHostController,
) {
    // Each placeholder is bound to a typed argument; is_current falls back to false when absent.
    // The content lambda builds a new ExerciseDetailRouteContent and invokes it with this
    // AnimatedContentScope and the entry.
    composable(
        route = "challenge/exercise_detail/?validator_id={validator_id}&goal_id={goal_id}&goal_db_id={goal_db_id}&challenge_id={challenge_id}&goal_type={goal_type}&current_activity_id={current_activity_id}&is_current={is_current}",
        arguments = listOf(
            navArgument(name = "validator_id", ValidatorIdArgument),
            navArgument(name = "goal_id", GoalIdArgument),
            navArgument(name = "goal_db_id", GoalDbIdArgument),
            navArgument(name = "challenge_id", ChallengeIdArgument),
            navArgument(name = "goal_type", GoalTypeArgument),
            navArgument(name = "current_activity_id", CurrentActivityIdArgument),
            navArgument(name = "is_current", IsCurrentArgument),
        ),
    ) { backStackEntry ->
        ExerciseDetailRouteContent(onCompleteButtonClicked, onBackClick, onCloseButtonPressed, navController)(this, backStackEntry)
    }
    // The double slash matches the literal string ExerciseDetailRouteContent navigates to. The
    // route takes no arguments, so the player reaches the detail's view model scope through the
    // back stack instead.
    composable(route = "challenge/exercise_detail//video_player") { backStackEntry ->
        VideoPlayerRouteContent(navController)(this, backStackEntry)
    }
}
