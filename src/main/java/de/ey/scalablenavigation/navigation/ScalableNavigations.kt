package de.ey.scalablenavigation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import androidx.navigation.navigation
import de.ey.commons.utils.navigation.clearExternalDeeplinkUrl
import de.ey.commons.utils.navigation.navigateTo
import de.ey.commons.utils.navigation.navigateToConsentListing
import de.ey.commons.utils.navigation.navigateToLoginWebScreen
import de.ey.commons.utils.navigation.navigateToRoute
import de.ey.commons.utils.setLoginRedirected
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.scalablenavigation.route.ScalableNavigationRouteScreen
import de.ey.scalablenavigation.route.ScalableNavigationRouteViewModel

/**
 * Values are inserted as given, without encoding. The start date becomes a path segment and the
 * end date a query value. This only matches the route registered below if neither value contains
 * "/", "?" or "&".
 */
fun NavController.navigateToMotivationDetails(startDateValue: String, endDateValue: String) {
    val route = "motivation/details/startDate={start_date}?endDate={end_date}"
        .replace("{start_date}", startDateValue)
        .replace("{end_date}", endDateValue)
    navigateTo(route)
}

@Composable
fun ScalableNavigationScreen(
    pendingScreen: String? = null,
    controller: NavController,
    currentRoute: String?,
    isPushActivated: String? = null,
    screenRoute: String? = null,
    showSymptomCheck: Boolean = false
) {

    val backStackEntry = controller.currentBackStackEntry

    val isConsentCompleted =
        backStackEntry?.savedStateHandle?.get<Boolean>("consent_completed")

    val viewModel: ScalableNavigationRouteViewModel = hiltViewModel()

    // Keyed on Unit, so this runs once when the screen enters composition. isConsentCompleted is
    // the value read on that first composition, and later changes to the flag do not re-run it.
    LaunchedEffect(Unit) {
        when (isConsentCompleted) {
            true -> {
                viewModel.proceedNavigationAfterConsent()
                // Writes false rather than removing the key, so a later read sees false and takes
                // the clearing branch instead of the null branch.
                controller.previousBackStackEntry?.savedStateHandle?.set("consent_completed", false)
            }

            false -> {
                // Only an explicit false clears the stored internal target path and the external
                // deeplink URL. A missing flag (null) leaves both untouched.
                viewModel.masterDataManager.putString("", "INTERNAL_NAV_TARGET_PATH")
                viewModel.masterDataManager.clearExternalDeeplinkUrl()
            }

            null -> {
            }
        }
    }
    ScalableNavigationRouteScreen(
        navController = controller,
        navigateToPlugin = { featurePath ->
            controller.currentBackStackEntry?.savedStateHandle?.set("is_from_home", true)
            controller.navigateToRoute(targetRoute = featurePath)
        },
        navigateToExaminationDetails = { domainPath ->
            controller.currentBackStackEntry?.savedStateHandle?.set("is_from_domain", true)
            controller.navigateToRoute(targetRoute = domainPath)
        },
        navigateToChallenges = {
            OCMasterDataManagerImpl.instance.putString(
                it,
                "NAVIGATION_STRING_EXTRA"
            )
            controller.navigate("vorsorgekompass")
        },
        model = viewModel,
        currentRoute = currentRoute,
        screenRoute = screenRoute,
        pendingScreen = pendingScreen,
        isPushActivated = isPushActivated,
        showSymptomCheck = showSymptomCheck,
        onNavigateToConsents = {
            navigateToConsentListing(controller, it)
        }
    )
}

fun NavController.navigateToFeature(targetFeatureId: String, isInternalNavigation: Boolean) {
    // Keeps only the text after the last dot and falls back to the whole id when there is no dot.
    // For example, "a.b.c" gives "c" and "c" stays "c". An id ending in a dot gives an empty
    // string.
    val pathToSave = targetFeatureId.substringAfterLast(".", targetFeatureId)

    // Both values are stored before leaving, so the login screen finds the target path and
    // redirect flag already in place when it opens.
    OCMasterDataManagerImpl.instance.putString(pathToSave, "INTERNAL_NAV_TARGET_PATH")

    OCMasterDataManagerImpl.instance.setLoginRedirected(isInternalNavigation)

    // Navigate to the Login Web Screen
    this.navigateToLoginWebScreen()
}

fun NavController.navigateToLoginWithClearBackstack() {
    // Cleared before navigating, so the forced re-login is not treated as a redirect to a saved
    // target.
    OCMasterDataManagerImpl.instance.setLoginRedirected(false)

    // Popping up to the graph's start destination inclusively empties the back stack, so Back from
    // login cannot return to earlier screens. launchSingleTop stops a second login entry from
    // being stacked if one is already on top.
    val navOptions = navOptions {
        popUpTo(graph.startDestinationId) {
            inclusive = true
        }
        launchSingleTop = true
    }

    this.navigate("login?login_type=ForcedPostLogoutReLogin", navOptions)
}

fun NavGraphBuilder.addScalableNavGraph(
    navController: NavHostController,
) {
    // Navigating to "home" opens this nested graph at its start destination. The start route
    // "scalablenavigation" matches the main shell's route, whose query values are all optional.
    navigation(
        startDestination = "scalablenavigation",
        route = "home"
    ) {
        scalableNavScreen(navHostController = navController)
        settingsPolicyScreen(navHostController = navController)
        dataOverviewScreen(navHostController = navController)
        dataDeleteScreen(navHostController = navController)
        dataDeleteProgressScreen(navHostController = navController)
        dataExportScreen(navHostController = navController)
        profileScreen(navHostController = navController)
        imprintScreen(navHostController = navController)
        accessibilityScreen(navHostController = navController)
        biometryScreen(navHostController = navController)
        helpScreen(navHostController = navController)
        pushNotificationScreen(navHostController = navController)
        symptomCheckScreen(navHostController = navController)
        symptomCheckMoreInfoScreen(navHostController = navController)
        videoConsultationScreen(navHostController = navController)
        concernDetailsScreen(navHostController = navController)
        homeRemediesScreen(navHostController = navController)
        webViewScreen(navHostController = navController)
        motivationHistoryScreen(navHostController = navController)
        motivationDetailsScreen(navHostController = navController)
        inAppFeedbackScreen(navHostController = navController)
    }

}

/**
 * Navigates to the previous screen, but first sends a result back to that screen.
 *
 * @param id The ID of the item that was deleted. This is passed back to the
 * previous screen so it knows what to remove from its list.
 */
fun NavController.popWithDeletedId(id: String) {
    // 1. Access the savedStateHandle of the entry we are about to navigate to.
    this.previousBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
        // 2. Set the deleted ID so the previous screen can receive it.
        savedStateHandle["deleted_id"] = id
    }
    // 3. Now, pop the back stack. The result is now attached to the previous entry.
    this.popBackStack()
}
