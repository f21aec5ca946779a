/*
 * Builds the goal detail destination. It reads the goal's state, database id and listing type from
 * the back-stack entry's arguments, and reads the is_from_domain and is_from_home flags that the
 * previous entry left in its saved state handle. The state string is turned into a GoalState
 * before a one-time effect receives it, together with the id, the type, the shared overview view
 * model and the controller. GoalDetailRoute then gets its callbacks, and every one of them
 * navigates through that same NavHostController.
 */
package de.ey.challenge.navigation

import android.net.Uri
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

/**
 * The single controller is captured by the launched effect and by each navigation callback, and it
 * also supplies the previous back-stack entry that the origin flags come from.
 */
class ChallengeNavsComposable(
    private val navController: NavHostController,
) {
    /**
     * Missing string arguments fall back to empty, so an absent goal_state becomes PROGRESS and an
     * absent id is passed on as an empty string. A goal_type that is absent or is not a
     * GoalListingTypes becomes null through the safe cast. Both origin flags are null when there
     * is no previous entry or it never stored them. Lowercasing first makes the match
     * case-insensitive, so "CheckPending" maps to CHECK_PENDING. The feedback URL is
     * percent-encoded before it is passed on, so that "/" becomes %2F.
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
            // Keyed on Unit, so the check runs once when the screen enters composition, not on
            // every recomposition: an active goal other than Mental needs the sports consent.
            ChallengeNavigationGetChallengeNavs7Sub1(mixedGoalState, id, goalType, overViewSharedViewModel, navController)(this)
        }

        GoalDetailRoute(
            onBackClick = ChallengeNavigationGetChallengeNavs7Sub2(navController), // Callback to get back in the navigation
            // Back to the domain or home tab this was opened from, else back to the overview.
            onNavigateToGoalListing = ChallengeNavigationGetChallengeNavs7Sub3(isFromDomain, navController, isFromHome),
            onClickNavigateToKomootFAQ = ChallengeNavigationGetChallengeNavs7Sub4(navController),
            onNavigateToAssessment = ChallengeNavigationGetChallengeNavs7Sub5(navController),
            onInfoClicked = { infoType ->
                navController.navigateToChallengeInfo(infoType)
            },
            onFitnessOverviewClick = ChallengeNavigationGetChallengeNavs28(navController),
            onNavigateToSportsConsent = { pluginId ->
                navigateToConsentListing(navController, pluginId)
            },
            navigateToIafFeedback = { url ->
                navController.navigateToInAppFeedback(
                    Uri.encode(url),
                )
            },
            onNavigateToChallengeDetail = ChallengeNavigationGetChallengeNavs7Sub10(navController),
        )
    }
}
