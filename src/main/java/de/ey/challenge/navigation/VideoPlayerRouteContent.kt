/*
 * Shows the full-screen video player over the exercise detail. It shares a media player view model
 * by scoping it to the detail's back stack entry rather than the player's own. The detail entry
 * must be on the back stack when this is invoked, otherwise the lookup throws. Exiting full screen
 * pops the player route.
 */
package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.ey.commons.utils.ShowFullScreen
import de.ey.commons.utils.navigation.getActivity
import de.ey.opencontract.uicomponents.mediaplayer.OCMediaPlayerViewModel
import de.ey.opencontract.uicomponents.mediaplayer.VideoPlayerFullScreenRoute

class VideoPlayerRouteContent (
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {

        // Getting the back stack entry of challenge exercise detail screen for which the video route is launched
        // so that same model can be used
        val exerciseDetailRouteUrl: String =
            "challenge/exercise_detail/?validator_id={validator_id}&goal_id={goal_id}&goal_db_id={goal_db_id}&challenge_id={challenge_id}&goal_type={goal_type}&current_activity_id={current_activity_id}&is_current={is_current}"

        val viewModelStoreOwner: NavBackStackEntry = // create viewModel using viewModelStoreOwner
            remember(entry) {
                // findLast picks the detail entry nearest the top if several are stacked. hasRoute
                // compares against the template, so this string must equal the one registered in
                // exerciseDetailScreen. Keying remember on entry keeps the lookup result across
                // recompositions of this player entry.
                navController.currentBackStack.value.findLast { it.destination.hasRoute(exerciseDetailRouteUrl, it.arguments) }
                    ?: throw IllegalArgumentException(
                        "No destination with route $exerciseDetailRouteUrl is " +
                                "on the NavController's back stack. The current destination is " +
                                navController.currentDestination
                    )
            }
        // With the detail entry as owner, the view model lives as long as that entry rather than
        // this player entry.
        val viewModel = hiltViewModel<OCMediaPlayerViewModel>(viewModelStoreOwner)

        ShowFullScreen(navController.context.getActivity())
        VideoPlayerFullScreenRoute(
            onExitFullScreen = { navController.popBackStack() },
            mediaPlayerViewModel = viewModel
        )

    }
}
