/*
 * Builds the content of the challenge detail destination. It gathers a consent flag, the goal
 * type, the database id and two Hilt view models, and hands them to a one-time consent effect. It
 * then renders ChallengeDetailRoute, with each user action mapped to a navigation call.
 */
package de.ey.challenge.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import de.ey.challenge.challengedetail.view.ChallengeDetailRoute
import de.ey.challenge.challengedetail.viewmodel.ChallengeDetailViewModel
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.overview.viewmodel.mixedgoals.OverviewSharedViewModel
import de.ey.commons.utils.navigation.navigateToConsentListing

/**
 * Inside the lambda, consentCompleted is null when navController.f() gives no entry, when that
 * entry has no saved state, or when no flag is stored. goal_type becomes null if it is missing or
 * is not a GoalListingTypes value, and a missing db_id becomes an empty string. Cancel and OK both
 * pop the back stack. Feedback URLs are Uri-encoded so they fit into one route argument.
 */
internal fun ChallengeDetailScreensComposable(navController: NavHostController): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { backStackEntry ->
        val parentEntry: NavBackStackEntry? = navController.f()
        val consentCompleted: Boolean? = parentEntry?.savedStateHandle?.b<Boolean>("consent_completed")

        val hiltViewModel: ChallengeDetailViewModel = hiltViewModel()
        val hiltSharedViewModel: OverviewSharedViewModel = hiltViewModel()

        val serializable = backStackEntry.arguments?.getSerializable("goal_type")
        val goalTypeFromNavArg: GoalListingTypes? = serializable as? GoalListingTypes

        val dbId: String = backStackEntry.arguments?.getString("db_id") ?: ""

        // Runs once when the screen enters the composition.
        LaunchedEffect(Unit) {
            // The effect is keyed on Unit, so later recompositions with changed values do not
            // relaunch it.
            ChallengeDetailConsentEffect(hiltSharedViewModel, dbId, goalTypeFromNavArg, navController, consentCompleted, hiltViewModel)
        }

        ChallengeDetailRoute(
            hiltViewModel,
            onCancelClicked = { navController.popBackStack() },
            onOkClicked = { navController.popBackStack() },
            onExerciseClicked = { navigationData -> navController.navigateToExerciseDetail(navigationData) },
            onInfoClicked = { type -> navController.navigateToInfo(type) },
            onFitnessTrackerClicked = { navController.navigateToTrackerScreen(it) },
            onConsentClicked = { pluginId -> navigateToConsentListing(navController, pluginId) },
            onFeedbackClicked = { url -> navController.navigateToInAppFeedback(Uri.encode(url)) }
        )
    }
