/*
 * Registers the video-consultation result destination and renders its screen through a Hilt view
 * model. If the view model has no content, an effect navigates to the scalable navigation start,
 * records a PathNotFound deeplink error, and leaves the screen uncomposed. Its callbacks pop the
 * back stack or pop with a deleted id.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.ey.commons.utils.navigation.navigateToScalableNavigation
import de.ey.commons.utils.setDeeplinkError
import de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.view.VideoConsultationResultScreenRoute
import de.ey.scalablenavigation.ui.yourdomain.screens.videoconsultationresult.viewmodel.VideoConsultationResultViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

class GetScalableNavs1_17(private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val viewModel = hiltViewModel<VideoConsultationResultViewModel>()
        // The effect is keyed on hasContent(), so the check runs again when that flag changes. The
        // block reads the flag fresh instead of using the key's value.
        LaunchedEffect(viewModel.hasContent(), block = {
            if (!viewModel.hasContent()){
                navController.navigateToScalableNavigation()
                viewModel.masterData.setDeeplinkError("PathNotFound")
            }
        })

        // The screen is composed only when content exists, which matches the effect's condition.
        if (viewModel.hasContent())
            VideoConsultationResultScreenRoute(
                onBackPressed = { navController.popBackStack() },
                model = viewModel,
                onDeleteBackInit = { route ->
                    navController.popWithDeletedId(route)
                }
            )
    }

}

fun NavGraphBuilder.videoConsultationScreen(navHostController: NavHostController) {
    // The route has the same path and history_id placeholder as the symptom-check route, but it
    // fixes type=videoconsultation and passes no navArgument list.
    composable("scalablenavigation/meineanliegen?history_id={history_id}&type=videoconsultation") {
        GetScalableNavs1_17(navHostController).invoke(this, it)
    }
}
