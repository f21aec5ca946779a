/*
 * Builds the "komootmotivation" nested navigation graph, with the tabbed overview as its start, a
 * details screen, a standalone dashboard and a weekly-goal screen, and adds NavController helpers
 * for moving between them. The overview and details destinations each wrap their screen in a
 * bottom-sheet layout whose visibility is a remembered boolean: the inner screen opens the sheet
 * through navigateToDashboard, and the sheet's isDismissed callback closes it. Login redirects set
 * a flag on the master data manager before opening the login web screen. The sheet and dashboard
 * buttons lead to the weekly-goal route, the domain history page, a details page or the activity
 * page.
 */
package de.quadetia.pro.komootmotivation.navigation

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation

import de.ey.commons.utils.navigation.navigateTo
import de.ey.commons.utils.navigation.navigateToLoginWebScreen
import de.ey.commons.utils.navigation.navigateToScalableNavigation
import de.ey.commons.utils.setLoginRedirected
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.quadetia.pro.komootmotivation.ui.activity.model.OverviewScreenNavigationHandler
import de.quadetia.pro.komootmotivation.ui.activity.view.KomootMotivationOverviewScreen
import de.quadetia.pro.komootmotivation.ui.dashboard.view.KomootMotivationBottomSheetLayout
import de.quadetia.pro.komootmotivation.ui.dashboard.view.KomootMotivationDashboardScreen
import de.quadetia.pro.komootmotivation.ui.dashboard.view.KomootMotivationSetGoalStaggeredGridViewRoot
import de.quadetia.pro.komootmotivation.ui.details.view.KomootMotivationActivityDetailScreen

fun NavGraphBuilder.getKomootMotivationNavs(navController: NavHostController) {
    // Navigating to the plain route "komootmotivation" enters this graph at its start destination,
    // which needs a selected_tab value.
    navigation(startDestination = "komootmotivation/{selected_tab}", route = "komootmotivation") {
        composable(
            "komootmotivation/{selected_tab}", listOf(
                navArgument("selected_tab") { type = NavType.StringType }
            )
        ) {
            // The sheet starts hidden each time this destination enters composition, because the
            // state lives only in this composition.
            val isSheetVisible = remember { mutableStateOf(false) }
            // isDismissed stores the negation of its argument, so true hides the sheet and false
            // keeps it shown. Here the week-goal card only hides the sheet and stays on the
            // overview.
            KomootMotivationBottomSheetLayout(
                showHalfExpanded = isSheetVisible.value,
                isDismissed = { isSheetVisible.value = !it },
                onWeekGoalCardButtonClick = { isSheetVisible.value = false },
                onSetWeeklyGoalButtonClick = { navController.navigateTo("komootmotivation/weekly_goal", null) },
                onPerseveranceCardButtonClick = { navController.navigateToDomainPage() },
                onActivityHistoryCardClick = { motivationId, isKomoot ->
                    navController.navigateToDetailsPage(
                        motivationId,
                        isKomoot
                    )
                },
                onDiscoverMoreActivityButtonClick = { navController.navigateToActivityPage() },
            ) {
                // The overview's navigateToDashboard opens the bottom sheet instead of going to
                // the "dashboard" route. Its details links always use the komoot prefix.
                KomootMotivationOverviewScreen(
                    navigationHandler = OverviewScreenNavigationHandler(
                        onBackPressed = { navController.popBackStack() },
                        navigateToLogin = {
                            OCMasterDataManagerImpl.instance.setLoginRedirected(true)
                            navController.navigateToLoginWebScreen()
                        },
                        navigateToDashboard = { isSheetVisible.value = true },
                        navigateToDetails = { motivationId ->
                            navController.navigateToDetailsPage(
                                motivationId,
                                isKomoot = true
                            )
                        }
                    )
                )
            }
        }

        // motivation_id has no default, so it is required. id and total_calorie default to an
        // empty string, so a route built by navigateToDetailsPage with only motivation_id still
        // matches.
        composable(
            route = "komootmotivation/details?motivation_id={motivation_id}&id={id}&total_calorie={total_calorie}",
            arguments = listOf(
                navArgument("motivation_id") { type = NavType.StringType },
                navArgument("id") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("total_calorie") {
                    type = NavType.StringType
                    defaultValue = ""
                }
            ),
        ) {
            val isSheetVisible = remember { mutableStateOf(false) }
            // Unlike the overview's sheet, the week-goal card here pops the back stack, leaving
            // the details screen.
            KomootMotivationBottomSheetLayout(
                showHalfExpanded = isSheetVisible.value,
                isDismissed = { isSheetVisible.value = !it },
                onWeekGoalCardButtonClick = { navController.popBackStack() },
                onSetWeeklyGoalButtonClick = { navController.navigateTo("komootmotivation/weekly_goal", null) },
                onPerseveranceCardButtonClick = { navController.navigateToDomainPage() },
                onActivityHistoryCardClick = { motivationId, isKomoot ->
                    navController.navigateToDetailsPage(
                        motivationId,
                        isKomoot
                    )
                },
                onDiscoverMoreActivityButtonClick = { navController.navigateToActivityPage() },
            ) {
                KomootMotivationActivityDetailScreen(
                    onBackPressed = { navController.popBackStack() },
                    navigateToLogin = {
                        OCMasterDataManagerImpl.instance.setLoginRedirected(true)
                        navController.navigateToLoginWebScreen()
                    },
                    navigateToDashboard = { isSheetVisible.value = true }
                )
            }
        }

        // The standalone dashboard has no sheet. Discover-more only pops back to the previous
        // entry instead of calling navigateToActivityPage.
        composable("dashboard") {
            KomootMotivationDashboardScreen(
                onBackPressed = { navController.popBackStack() },
                onWeekGoalCardButtonClick = { navController.popBackStack() },
                onSetWeeklyGoalButtonClick = { navController.navigateTo("komootmotivation/weekly_goal", null) },
                onPerseveranceCardButtonClick = { navController.navigateToDomainPage() },
                onActivityHistoryCardClick = { motivationId, isKomoot ->
                    navController.navigateToDetailsPage(
                        motivationId,
                        isKomoot
                    )
                },
                onDiscoverMoreActivityButtonClick = {
                    navController.popBackStack()
                },
            )
        }

        // Every set-weekly-goal button in this graph targets this route, passing no NavOptions.
        composable(route = "komootmotivation/weekly_goal") {
            KomootMotivationSetGoalStaggeredGridViewRoot(
                onBackPressed = { navController.popBackStack() }
            )
        }
    }
}

/**
 * Opens the "History" section of "YourDomain" through the shared scalable navigation.
 */
fun NavController.navigateToDomainPage() {
    navigateToScalableNavigation("YourDomain", "History")
}

fun NavController.navigateToDetailsPage(
    motivationId: String,
    isKomoot: Boolean = true,
    navOptions: NavOptions? = null
) {
    // For example, motivationId "42" with isKomoot false gives
    // "motivation/details?motivation_id=42", while true gives
    // "komootmotivation/details?motivation_id=42".
    val prefix = if (isKomoot) "komootmotivation" else "motivation"
    navigateTo("$prefix/details?motivation_id=$motivationId", navOptions)
}

/**
 * Each inclusive popBackStack removes the matching entry and everything above it, and returns true
 * only if that entry was found. The following navigateTo then pushes a fresh copy. The motivation
 * route is checked before the komoot route.
 */
fun NavController.navigateToActivityPage() {
    // Reuse an activity screen already on the back stack; otherwise open it from Home
    if (popBackStack("motivation/{selected_tab}", true))
        navigateTo("motivation/{selected_tab}", null)
    else if (popBackStack("komootmotivation/{selected_tab}", true))
        navigateTo("komootmotivation/{selected_tab}", null)
    else {
        // Home is opened first, so the activity screen ends up directly above Home on the back
        // stack.
        navigateToScalableNavigation("Home")
        // The flag is compared with true, so a false or null value opens the komoot variant.
        if (OCMasterDataManagerImpl.instance.getBoolean("IS_MOTIVATION_DEEP_LINK") == true) {
            navigateTo("motivation/{selected_tab}", null)
        } else {
            navigateTo("komootmotivation/{selected_tab}", null)
        }
    }
}
