/*
 * Composes the exercise detail screen with a Hilt view model scoped to the current back stack
 * entry. It forwards three callbacks and navigates to the full-screen video player route when the
 * player asks for full screen.
 */
package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.ey.challenge.exercisedetail.view.ExerciseDetailScreenRoute
import de.ey.challenge.exercisedetail.viewmodel.ExerciseDetailViewModel

/**
 * onFirstAction, onSecondAction and onThirdAction become the complete, back and close handlers in
 * that order, matching how exerciseDetailScreen passes them.
 */
internal class ExerciseDetailRouteContent (
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val onThirdAction: () -> Unit,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val screenModel = hiltViewModel<ExerciseDetailViewModel>()
        ExerciseDetailScreenRoute(
            viewModel = screenModel,
            onCompleteButtonClicked = onFirstAction,
            onBackClick = onSecondAction,
            onCloseButtonPressed = onThirdAction,
            onPlayerEnterFullScreen = {
                val openVideoPlayerRouteUrl: String = "challenge/exercise_detail//video_player"

                navController.navigate(openVideoPlayerRouteUrl)
            }
        )
    }
}
