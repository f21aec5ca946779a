/*
 * Shows the scalable navigation shell and registers the nested "home" graph around it.
 * ScalableNavigationScreen reads a "consent_completed" flag from the current back stack entry's
 * saved state. It then either resumes the navigation held back for a consent or drops the stored
 * navigation targets. Finally it hands the route screen callbacks that note where a navigation
 * came from before they navigate.
 */
package de.ey.scalablenavigation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import de.ey.commons.utils.navigation.clearExternalDeeplinkUrl
import de.ey.commons.utils.navigation.navigateToConsentListing
import de.ey.commons.utils.navigation.navigateToRoute
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.scalablenavigation.route.ScalableNavigationRouteScreen
import de.ey.scalablenavigation.route.ScalableNavigationRouteViewModel

@Composable
fun ScalableNavigationScreen(
    pendingScreen: String? = null,
    controller: NavController,
    currentRoute: String?,
    isPushActivated: String? = null,
    screenRoute: String? = null,
    showSymptomCheck: Boolean = false
) {

    // The entry on top while composing; the flag is read from it and, after a resumed navigation,
    // reset on it.
    val backStackEntry = controller.currentBackStackEntry

    val isConsentCompleted =
        backStackEntry?.savedStateHandle?.get<Boolean>("consent_completed")

    val viewModel: ScalableNavigationRouteViewModel = hiltViewModel()

    // Keyed on Unit, this runs once each time the screen enters composition, using the flag as
    // read in that composition; a later change to the saved state does not re-run it.
    LaunchedEffect(Unit) {
        when (isConsentCompleted) {
            true -> {
                viewModel.proceedNavigationAfterConsent()
                // Reset to false so that the next time this screen enters composition it takes the
                // false branch instead of resuming the same navigation again.
                backStackEntry?.savedStateHandle?.set("consent_completed", false)
            }

            // False means a consent flow ended without the flag being set to true, so the stored
            // internal target path and the external deeplink URL are both dropped.
            false -> {
                viewModel.masterDataManager.putString("", "INTERNAL_NAV_TARGET_PATH")
                viewModel.masterDataManager.clearExternalDeeplinkUrl()
            }

            // Null means no flag was ever written on this entry, so nothing is resumed or cleared.
            null -> {
            }
        }
    }
    // The plugin and challenge callbacks set their flag on the entry being left before navigating,
    // so the flag stays on that entry. Examination details passes its argument through the master
    // data store under NAVIGATION_STRING_EXTRA, not through the route.
    ScalableNavigationRouteScreen(
        navController = controller,
        navigateToPlugin = { featurePath ->
            controller.currentBackStackEntry?.savedStateHandle?.set("is_from_home", true)
            controller.navigateToRoute(featurePath, null)
        },
        navigateToChallenges = { domainPath ->
            controller.currentBackStackEntry?.savedStateHandle?.set("is_from_domain", true)
            controller.navigateToRoute(domainPath, null)
        },
        navigateToExaminationDetails = {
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

fun NavGraphBuilder.addScalableNavGraph(
    navController: NavHostController,
) {
    // Navigating to "home" opens this nested graph at its start destination. The start route
    // "scalablenavigation" matches the main shell's route, whose query values are all optional.
    navigation(
        startDestination = "scalablenavigation",
        route = "home"
    ) {
        // Every destination below joins the nested graph and navigates with the same controller.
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
