/*
 * Defines a nested "motivation" navigation graph with four destinations: the overview, the details
 * screen, the dashboard and the weekly goal screen. It also defines NavController extensions that
 * build the route strings these screens use to move between each other. The overview and details
 * destinations wrap their content in MotivationBottomSheetLayout, and a remembered flag decides
 * whether that sheet opens half expanded. The weekly goal screen reports success by writing
 * IS_SHOW_MOTIVATION_DASHBOARD_SHEET into the caller's saved state and popping back. The overview
 * then turns that value into its local sheet flag and deletes it, so the sheet opens once per
 * success.
 */
package de.quadetia.pro.motivation.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument

import de.ey.commons.utils.navigation.ScalableNavScreenRoute
import de.ey.scalablenavigation.ui.yourdomain.tapview.view.YourDomainTabs
import de.ey.commons.utils.navigation.navigateTo
import de.ey.commons.utils.navigation.navigateToLoginWebScreen
import de.ey.commons.utils.navigation.navigateToScalableNavigation
import de.ey.commons.utils.setLoginRedirected
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.quadetia.pro.motivation.ui.activity.model.OverviewScreenNavigationHandler
import de.quadetia.pro.motivation.ui.activity.view.MotivationOverViewScreenRoute
import de.quadetia.pro.motivation.ui.dashboard.view.MotivationBottomSheetLayout
import de.quadetia.pro.motivation.ui.dashboard.view.MotivationDashboardView
import de.quadetia.pro.motivation.ui.dashboard.view.MotivationSetGoalStaggeredGridViewRoot
import de.quadetia.pro.motivation.ui.details.view.MotivationActivityDetailScreenRoute

/**
 * Registers every destination of the graph on the given builder; each callback closes over
 * navController, so all screens navigate through the same host.
 */
fun NavGraphBuilder.addMotivationNavGraph(
    navController: NavHostController,
) {
    navigation(
        startDestination = "motivation/{selected_tab}",
        route = "motivation"
    ) {

        composable(
            route = "motivation/{selected_tab}",
            arguments = listOf(navArgument("selected_tab") { type = NavType.StringType })
        ) { defaultBackStackEntry ->
            val isNeedToShowBottomSheet = remember { mutableStateOf(false) }
            // A missing key yields null and falls back to false, so a first visit or a back
            // navigation that did not come from a successful goal shows no sheet.
            val isShowMotivationDashboardSheet = defaultBackStackEntry.savedStateHandle.get<Boolean>(
                IS_SHOW_MOTIVATION_DASHBOARD_SHEET
            ) ?: false
            // Keyed on the read value, the effect runs again only when that value changes.
            // Removing the key after copying it into local state stops the sheet from reopening on
            // a later recomposition of this entry.
            LaunchedEffect(isShowMotivationDashboardSheet) {
                if (isShowMotivationDashboardSheet) {
                    isNeedToShowBottomSheet.value = true
                    defaultBackStackEntry.savedStateHandle.remove<Boolean>(
                        IS_SHOW_MOTIVATION_DASHBOARD_SHEET
                    )
                }
            }
            // isDismissed stores the negation of its argument, so a callback with true hides the
            // sheet and one with false keeps it shown.
            MotivationBottomSheetLayout(
                showHalfExpanded = isNeedToShowBottomSheet.value,
                navigateToDashboard = { type -> navController.navigateToMotivationDashboard(type = type) },
                isDismissed = {
                    isNeedToShowBottomSheet.value = !it
                },
                onNavigateToHistory = {
                    navController.navigateToDomainPage()
                },
                onNavigateToDetails = { motivationId, isKomootDashBoard ->
                    navController.navigateToMotivationDetails(
                        motivationId,
                        isKomootDashBoard
                    )
                },
                onNavigateToActivity = {
                    navController.navigateToActivityPage()
                }
            ) {
                MotivationOverViewScreenRoute(
                    OverviewScreenNavigationHandler(
                        onBackPressed = { navController.popBackStack() },
                        navigateToLogin = {
                            navController.navigateToLogin()
                        },
                        navigateToDetails = { motivationId ->
                            navController.navigateToMotivationDetails(motivationId)
                        },
                        navigateToDashboard = { type ->
                            when (type) {
                                // The dashboard type opens the sheet inside the current screen and
                                // adds no back stack entry; only the weekly goal type leaves this
                                // destination.
                                MotivationDashboardScreenType.DashBoard -> {
                                    isNeedToShowBottomSheet.value = true
                                }
                                MotivationDashboardScreenType.WeeklyGoal -> {
                                    navController.navigateToMotivationDashboard(
                                        type = MotivationDashboardScreenType.WeeklyGoal
                                    )
                                }
                            }

                        }
                    )
                )
            }
        }

        // motivation_id travels as a query parameter and is read as a string, matching the URL
        // built by navigateToMotivationDetails.
        composable(
            route = "motivation/details?motivation_id={motivation_id}",
            arguments = listOf(
                navArgument("motivation_id") {
                    type = NavType.StringType
                }
            )
        ) {
            // This entry keeps only remembered sheet state and reads no saved-state key, so here
            // the sheet opens only through the dashboard callback below.
            val isNeedToShowBottomSheet = remember { mutableStateOf(false) }
            MotivationBottomSheetLayout(
                showHalfExpanded = isNeedToShowBottomSheet.value,
                navigateToDashboard = { type -> navController.navigateToMotivationDashboard(type = type) },
                isDismissed = {
                    isNeedToShowBottomSheet.value = !it
                },
                onNavigateToHistory = {
                    navController.navigateToDomainPage()
                },
                onNavigateToDetails = { motivationId, isKomootDashBoard ->
                    navController.navigateToMotivationDetails(
                        motivationId,
                        isKomootDashBoard
                    )
                },
                onNavigateToActivity = {
                    navController.navigateToActivityPage()
                }
            ) {
                MotivationActivityDetailScreenRoute(
                    onBackPressed = {
                        navController.popBackStack()
                    },
                    navigateToLogin = {
                        navController.navigateToLogin()
                    },
                    navigateToDashboard = { type ->
                        when (type) {
                            MotivationDashboardScreenType.DashBoard -> {
                                isNeedToShowBottomSheet.value = true
                            }
                            MotivationDashboardScreenType.WeeklyGoal -> {
                                navController.navigateToMotivationDashboard(
                                    type = MotivationDashboardScreenType.WeeklyGoal
                                )
                            }
                        }

                    },
                )
            }
        }

        // The dashboard route has no arguments; its next-screen callback hands the received type
        // to navigateToMotivationDashboard, and the find-activity callback simply pops back.
        composable(route = "dashboard",) {
            MotivationDashboardView(
                onBackPressed = {
                    navController.popBackStack()
                },
                navigateToActivityHistory = {
                    navController.navigateToDomainPage()
                },
                NavigateToNextScreen = { route ->
                    navController.navigateToMotivationDashboard(route)
                },
                navigateToFindActivityFlow = { navController.popBackStack() },
                navigateToDetails = { motivationId, isKomoot ->
                    navController.navigateToMotivationDetails(motivationId, isKomoot)
                }
            )
        }

        composable(
            route = "motivation/weekly_goal" ,
        ) {
            // The flag must be written before popBackStack, because after the pop
            // previousBackStackEntry would refer to a different entry and the overview would never
            // see the value.
            MotivationSetGoalStaggeredGridViewRoot(
                onBackPressed = { navController.popBackStack() },
                navigateToLogin = { navController.navigateToLogin() },
                navigateToDashboardOnSuccess = {
                    navController.previousBackStackEntry?.savedStateHandle?.set(
                        IS_SHOW_MOTIVATION_DASHBOARD_SHEET, true
                    )
                    navController.popBackStack()
                }
            )
        }

    }
}

/**
 * popBackStack with inclusive true removes the matching entry and everything above it, and returns
 * false when no such entry exists. The motivation route is tried before the komoot one. If neither
 * is found, the user goes to the home screen first, and a master-data switch then picks which
 * overview to push on top.
 */
fun NavController.navigateToActivityPage() {
    // Returns to an overview already on the back stack, otherwise starts again from home
    when {
        popBackStack("motivation/{selected_tab}", true) ->
            navigateTo("motivation/{selected_tab}", null)

        popBackStack("komootmotivation/{selected_tab}", true) ->
            navigateTo("komootmotivation/{selected_tab}", null)

        else -> {
            navigateToScalableNavigation(ScalableNavScreenRoute.Home.name)
            // Comparing with true treats a null result the same as false, so the komoot overview
            // is the default.
            if (OCMasterDataManagerImpl.instance.getBoolean("IS_MOTIVATION_DEEP_LINK") == true) {
                navigateTo("motivation/{selected_tab}", null)
            } else {
                navigateTo("komootmotivation/{selected_tab}", null)
            }
        }
    }
}

/**
 * Sends the user to the scalable navigation "your domain" screen with the History tab preselected.
 */
fun NavController.navigateToDomainPage() {
    navigateToScalableNavigation(ScalableNavScreenRoute.YourDomain.name, YourDomainTabs.History.name)
}

/**
 * The flag picks the route prefix: ("42", false) builds "motivation/details?motivation_id=42", and
 * ("42", true) builds "komootmotivation/details?motivation_id=42". The id is placed into the
 * string as given.
 */
fun NavController.navigateToMotivationDetails(
    motivationId: String,
    isKomootDetails: Boolean = false,
    navOptions: NavOptions? = null
) {
    when {
        isKomootDetails -> {
            navigateTo("komootmotivation/details?motivation_id=$motivationId", navOptions)
        }
        else -> {
            navigateTo("motivation/details?motivation_id=$motivationId", navOptions)
        }
    }
}

/**
 * Each dashboard type maps to exactly one fixed route with no arguments.
 */
fun NavController.navigateToMotivationDashboard(type: MotivationDashboardScreenType) {
    when (type) {
        MotivationDashboardScreenType.DashBoard -> {
            navigateTo("dashboard", null)
        }

        MotivationDashboardScreenType.WeeklyGoal -> {
            navigateTo("motivation/weekly_goal", null)
        }
    }
}

fun NavController.navigateToLogin() {
    // The redirect flag is stored before the login screen opens, so it is already set when that
    // flow starts.
    OCMasterDataManagerImpl.instance.setLoginRedirected(true)
    navigateToLoginWebScreen()
}

/**
 * This key is shared by the weekly goal destination, which writes it, and the overview
 * destination, which reads and removes it, so both must use this same constant.
 */
const val IS_SHOW_MOTIVATION_DASHBOARD_SHEET = "isShowSheet"
