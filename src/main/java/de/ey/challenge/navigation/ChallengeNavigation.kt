/*
 * Registers the challenge feature's navigation destinations and the helpers used by its mixed-goal
 * overview entry point. The nested "challenge" graph opens on the mixed goal overview, which takes
 * a shared view model from the previous back stack entry and runs a consent check once. Depending
 * on onboarding status, it then shows the overview or sends the user to sports onboarding. The
 * other destinations are wired with callbacks that mostly pop the back stack or open other
 * challenge routes. navigateToGoalDetail builds a route whose query keys match the goal_detail
 * destination's arguments.
 */
package de.ey.challenge.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import de.ey.challenge.configurations.FitnessOverViewOrListing
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.infoscreen.viewmodel.OverviewInfoType
import de.ey.challenge.overview.view.mixedgoals.OverviewScreenRouteMixed
import de.ey.challenge.overview.viewmodel.mixedgoals.OverviewScreenViewModelMixed
import de.ey.challenge.overview.viewmodel.mixedgoals.OverviewSharedViewModel
import de.ey.commons.utils.ifUserHasGivenConsents
import de.ey.commons.utils.navigation.navigateToConsentListing
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import timber.log.Timber

fun NavGraphBuilder.getChallengeNavs(navController: NavHostController) {

    // Navigating to "challenge" lands on the mixed goal overview, because it is this nested
    // graph's start destination.
    navigation(startDestination = "challenge/mixed_goal_overview", route = "challenge") {
        composable(route = "challenge/mixed_goal_overview") {
            // The shared view model is scoped to the entry below this one, so it is shared with
            // whatever screen pushed the overview.
            val overviewSharedViewModel: OverviewSharedViewModel =
                navController.previousBackStackEntry?.let {
                    hiltSharedViewModel(it)
                } ?: return@composable

            // LaunchedEffect(Unit) runs the consent check once when the entry enters composition,
            // not on every recomposition.
            LaunchedEffect(Unit) {
                checkSportsConsent(overviewSharedViewModel, navController)
            }

            // This is called on every composition, whatever the consent check's outcome.
            HandleMixedGoalOverviewScreen(overviewSharedViewModel, navController)
        }
    }

    // goal_state and is_from_assessment are the nullable arguments. The rest must be present in the
    // route string, even if only as "null".
    composable(
        route = "challenge/goal_detail?goal_id={goal_id}&goal_db_id={goal_db_id}&goal_type={goal_type}&goal_state={goal_state}&is_from_assessment={is_from_assessment}",
        arguments = listOf(
            navArgument(name = "goal_id") {
                type = NavType.StringType
                nullable = false
            },
            navArgument(name = "goal_db_id") {
                type = NavType.StringType
                nullable = false
            },
            navArgument(name = "goal_type") {
                // EnumType parses the segment by constant name, so the goal_type text in the route
                // must be a GoalListingTypes constant name.
                type = NavType.EnumType(GoalListingTypes::class.java)
                nullable = false
            },
            navArgument(name = "goal_state") {
                type = NavType.StringType
                nullable = true
            },

            navArgument(name = "is_from_assessment") {
                type = NavType.StringType
                nullable = true
            },
        ),
    ) { navBackStackEntry ->
        ChallengeNavsComposable(navController).content(this, navBackStackEntry)
    }

    // The path segment must name an OverviewInfoType constant; HandleMixedGoalOverviewScreen
    // builds it by interpolating the type into "challenge/info/$type".
    composable(
        route = "challenge/info/{info_type}",
        arguments = listOf(navArgument(name = "info_type") {
            nullable = false
            // The argument is read back with getSerializable and cast to OverviewInfoType?, so a
            // missing bundle yields a null infoType rather than a crash.
            type = NavType.EnumType(OverviewInfoType::class.java)
        })
    ) { backStackEntry ->

        OverviewInfoTypeScreen(
            infoType = backStackEntry.arguments?.getSerializable("info_type") as OverviewInfoType?,
            onBackPress = {
                navController.popBackStack()
            }
        )
    }

    // All four query arguments are non-nullable, so a caller must put every key in the route
    // string.
    composable(
        route = "challenge/challenge_detail?goal_id={goal_id}&challenge_id={challenge_id}&db_id={db_id}&goal_type={goal_type}",
        arguments = listOf(navArgument(name = "goal_id") {
            nullable = false
            type = NavType.StringType
        }, navArgument(name = "challenge_id") {
            nullable = false
            type = NavType.StringType
        }, navArgument(name = "db_id") {
            nullable = false
            type = NavType.StringType
        }, navArgument(name = "goal_type") {
            nullable = false
            type = NavType.EnumType(GoalListingTypes::class.java)
        })
    ) { backStackEntry ->

        ChallengeDetailDestination(navController)(this, backStackEntry)
    }

    // Same arguments and destination as challenge_detail.
    composable(
        route = "challenge/challenge_detail_screen?goal_id={goal_id}&challenge_id={challenge_id}&db_id={db_id}&goal_type={goal_type}",
        arguments = listOf(navArgument(name = "goal_id") {
            nullable = false
            type = NavType.StringType
        }, navArgument(name = "challenge_id") {
            nullable = false
            type = NavType.StringType
        }, navArgument(name = "db_id") {
            nullable = false
            type = NavType.StringType
        }, navArgument(name = "goal_type") {
            nullable = false
            type = NavType.EnumType(GoalListingTypes::class.java)
        })
    ) { backStackEntry ->

        ChallengeDetailDestination(navController)(this, backStackEntry)
    }

    // Finishing onboarding navigates to the overview route again, which repeats the consent check
    // and onboarding status check there.
    sportsOnBoardingScreen(
        onBackPressed = { navController.popBackStack() },
        onNext = { navController.navigate("challenge/mixed_goal_overview") }
    )

    sportsAssessmentOverviewScreen(
        navController,
        { navController.popBackStack() },
        { assessmentData -> GoalDetailAssessmentNavigation(navController)(assessmentData) }
    )

    // These callbacks are passed by position, so their order must follow the parameter order of
    // sportsAssessmentScreen.
    sportsAssessmentScreen(
        { navController.popBackStack() },
        { resultData -> AssessmentResultNavigation(navController)(resultData) },
        { infoType, infoModel -> navController.navigateToChallengeInfo(infoType, infoModel) }
    )

    // The function reference forwards the caller's goalId, goalDbId, state, type, isFromAssessment
    // and navOptions straight to navigateToGoalDetail.
    sportsAssessmentResultScreen(
        { navController.popBackStack() },
        navController::navigateToGoalDetail,
        { navController.navigate("challenge/mixed_goal_overview") }
    )

    challengeFAQRouteScreen(
        onBackPress = {
            navController.popBackStack()
        },
    )

    // All three callbacks pop the back stack, and navController is passed for any further
    // navigation that screen does itself.
    exerciseDetailScreen(
        { navController.popBackStack() },
        { navController.popBackStack() },
        { navController.popBackStack() },
        navController
    )

    fitnessTrackerOverViewScreen(
        onBackPress = { navController.popBackStack() },
        onNavigateToList = {
            navController.navigateToFitnessTracker(FitnessOverViewOrListing.FITNESS_TRACKER_LISTING)
        }
    )

    fitnessTrackerListScreen(
        onBackPress = { navController.popBackStack() }
    )

    challengeInfoScreen(
        { navController.popBackStack() },
        { navController.navigateToFitnessTrackerOverview() }
    )

    inAppFeedbackScreen(navController)

    recipeDetailsScreen(onBackPress = { navController.popBackStack() })
}

/**
 * Pops back when the consent flow was cancelled; otherwise opens the consent listing
 * if the sports plugin has no consent yet.
 */
internal fun checkSportsConsent(
    viewModel: OverviewSharedViewModel,
    navController: NavController
) {
    // The flag is read from the current entry's savedStateHandle and is null if nothing ever wrote
    // "consent_completed" there.
    val consentSuccess =
        navController.currentBackStackEntry?.savedStateHandle?.get<Boolean>("consent_completed")
    // Only an explicit false pops the screen. Both null and true fall through to the consent
    // check, so a return with true only navigates again if consent is still missing.
    if (consentSuccess == false) {
        navController.popBackStack()
    } else if (OCMasterDataManagerImpl.instance.ifUserHasGivenConsents(
            "de.quadetia.pro.challenge.sports"
        ).not()
    ) {
        // This opens the consent listing for the same plugin id that was checked, so both strings
        // must stay in step.
        navigateToConsentListing(
            navController,
            pluginId = "de.quadetia.pro.challenge.sports"
        )
    }
}

@Composable
internal fun HandleMixedGoalOverviewScreen(
    viewModel: OverviewSharedViewModel,
    navController: NavController
) {

    // When onboarding is done, the overview is shown with its own Hilt view model scoped to this
    // destination; otherwise it redirects to onboarding.
    if (viewModel.fetchOnBoardingStatus()) {

        val overviewScreenViewModel: OverviewScreenViewModelMixed = hiltViewModel()
        OverviewScreenRouteMixed(
            viewModel = overviewScreenViewModel,
            onBackClick = {
                navController.popBackStack()
            },
            onNavigateToGoalDetail = { goalId, goalDbId, goalType, goalState ->
                navController.navigateToGoalDetail(
                    goalId = goalId,
                    goalDbId = goalDbId,
                    goalStateMixed = goalState.name,
                    type = goalType,
                    isFromAssessment = null,
                    navOptions = null
                )
            },
            onNavigateToInfoScreen = { type ->
                navController.navigate("challenge/info/$type") {
                    // launchSingleTop stops a second tap from stacking another copy of the info
                    // screen while it is already on top.
                    launchSingleTop = true
                }
            },
            onNavigateToFaqScreen = { faqType ->
                navController.navigateToFAQ(faqType, null)
            },
            onNavigateToPushNotifications = {
                navController.navigate("scalablenavigation/settings/push_notification")
            },
            onNavigateToFitnessTracker = {
                navController.navigateToFitnessTrackerOverview()
            }
        )
    } else {
        // The redirect runs inside LaunchedEffect so that navigate is called as a side effect
        // once, not from composition on each recomposition.
        LaunchedEffect(Unit) {
            navController.navigate("challenge/sports_onboarding")
        }
    }

}

/**
 * The route keys built here must match the goal_detail destination's argument names, or the
 * arguments arrive missing.
 */
fun NavController.navigateToGoalDetail(
    goalId: String,
    goalDbId: String?,
    goalStateMixed: String,
    type: GoalListingTypes,
    isFromAssessment: String?,
    navOptions: NavOptions?
) {
    Timber.d("******* Navigation $isFromAssessment")
    // Null goalDbId or isFromAssessment values are interpolated as the text "null", which keeps
    // every query key present in the route.
    navigate(
        "challenge/goal_detail?goal_id=$goalId&goal_db_id=$goalDbId&goal_type=$type&goal_state=$goalStateMixed&is_from_assessment=$isFromAssessment",
        navOptions
    )
}
