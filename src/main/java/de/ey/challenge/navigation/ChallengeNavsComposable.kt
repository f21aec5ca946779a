package de.ey.challenge.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.goaldetail.view.GoalDetailRoute
import de.ey.challenge.overview.viewmodel.mixedgoals.GoalState
import de.ey.challenge.overview.viewmodel.mixedgoals.OverviewSharedViewModel
import de.ey.commons.utils.navigation.navigateToConsentListing

class ChallengeNavsComposable(
    private val navController: NavHostController,
) {
    /**
     * Missing route arguments become empty strings, and goal_type is null when it is absent or not
     * a GoalListingTypes. The origin flags are read from the previous entry's saved state, so
     * callers must set them before navigating here.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { navBackStackEntry ->
        val goalState = navBackStackEntry.arguments?.getString("goal_state") ?: ""
        val id = navBackStackEntry.arguments?.getString("goal_db_id") ?: ""
        val goalType = navBackStackEntry.arguments?.getSerializable("goal_type") as? GoalListingTypes

        val isFromDomain =
            navController.previousBackStackEntry?.savedStateHandle?.get<Boolean>("is_from_domain")
        val isFromHome =
            navController.previousBackStackEntry?.savedStateHandle?.get<Boolean>("is_from_home")

        val overViewSharedViewModel: OverviewSharedViewModel = hiltViewModel()

        // Unknown states map to null, an empty state counts as active
        val mixedGoalState: GoalState? =
            when (goalState.lowercase()) {
                "", "active", "progress" -> GoalState.PROGRESS
                "checkpending" -> GoalState.CHECK_PENDING
                "completed" -> GoalState.COMPLETED
                "completedwithoutbonus" -> GoalState.COMPLETED_WITHOUT_BONUS
                "inactive" -> GoalState.IN_ACTIVE
                "failed" -> GoalState.FAILED
                "bonuscompleted" -> GoalState.BONUS_COMPLETED
                "bonustransfer" -> GoalState.BONUS_TRANSFER
                else -> null
            }
        LaunchedEffect(Unit) {
            // Keyed on Unit, so the fetch runs once when the screen enters composition, not on
            // every recomposition. Without a database id, the default item for goalType is loaded
            // instead.
            if (id.isNotEmpty()) {
                overViewSharedViewModel.getUpdatedGoalItem(id, mixedGoalState, goalType)
            } else {
                overViewSharedViewModel.getUpdatedDefaultItem(goalType = goalType)
            }
        }

        GoalDetailRoute(
            popup = navController::popBackStack, // Callback to get back in the navigation
            onNavigateToYourDomain = {
                if (isFromDomain == true || isFromHome == true) {
                    // Popping returns to the domain or home screen this was opened from, instead
                    // of stacking the track overview on top of it. Any other origin navigates
                    // forward.
                    navController.popBackStack()
                } else {
                    navController.navigateToTrackOverViewScreen()
                }
            },
            onNavigateToFaqScreen = navController::navigateToChallengeFAQ,
            onNavigateToAssessmentScreen = { state ->
                navController.navigateToAssessmentOverViewScreen(state)
            },
            onNavigateToChallengeInfo = { infoType ->
                navController.navigateToInfo(infoType)
            },
            onNavigateToTrackOverview = navController::navigateToTrackOverViewScreen,
            onNavigateToDataDonation = { pluginId ->
                navigateToConsentListing(navController, pluginId)
            },
            onNavigateToExternalWebView = { url ->
                navController.navigateToInAppFeedback(
                    url,
                )
            },
            onNavigateToRoute = { route: String ->
                navController.navigate(route)
            },
        )
    }
}
