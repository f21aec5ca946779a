/*
 * Registers the online consultation routes: a nested graph whose start destination is the home
 * screen, plus a webview route outside that graph. The two screens pass results back through the
 * home entry's SavedStateHandle. Before popping, the webview writes an error code and a false
 * consent flag into the previous entry. The home screen reads both keys when composed and turns
 * them into dialogs through its view model. The consent and login callbacks forward to shared
 * navigation helpers.
 */
package de.ey.onlineconsultation.navigation

import androidx.activity.compose.BackHandler
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navigation
import de.ey.commons.utils.navigation.navigateToConsentListing
import de.ey.commons.utils.navigation.navigateToLoginWebScreen
import de.ey.commons.utils.setLoginRedirected
import de.ey.onlineconsultation.docdirect.view.OnlineConsultationWebView
import de.ey.onlineconsultation.ui.OnlineConsultationHomeScreen
import de.ey.onlineconsultation.viewmodel.OnlineConsultationHomeViewModel
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import java.net.URLEncoder

/**
 * Online consultation navigation graph.
 *
 * The home screen lives in a nested graph; the webview route is registered on the outer graph.
 */
fun NavGraphBuilder.getOnlineConsultationNavigation(
    navController: NavHostController,
) {
    navigation(
        route = "online_consultation_base",
        startDestination = "onlineConsultation"
    ) {
        composable(route = "onlineConsultation") {
            // Both keys are read from the home entry's own handle during composition, so a later
            // write is seen only on the next recomposition.
            val errorCode = navController.currentBackStackEntry?.savedStateHandle?.get<Int>(
                "OnlineConsultation_Error_Code"
            )
            val consentCompleted = navController.currentBackStackEntry?.savedStateHandle?.get<Boolean>(
                "consent_completed"
            )
            val viewModel: OnlineConsultationHomeViewModel = hiltViewModel()
            // The URL is percent-encoded before substitution, so its slashes and query characters
            // stay inside the single {url} path segment.
            OnlineConsultationHomeScreen(
                model = viewModel,
                onBackPressed = { navController.popBackStack()},
                navigateToWebView = { url ->
                    val encoded = URLEncoder.encode(url, Charsets.UTF_8.name())
                    val route = "onlineConsultation/webview/{url}".replace("{url}", encoded)
                    navController.navigate(route)
                },
                onNavigateToConsents = { id -> navigateToConsentListing(navController,id) },
                onNavigateToLoginWebScreen = {
                    OCMasterDataManagerImpl.instance.setLoginRedirected(true)
                    navController.navigateToLoginWebScreen() },
                onConsentCompleted = {
                    if (consentCompleted == true) {
                        // Only an explicit true opens the redirect dialog; null or false does
                        // nothing. Resetting the key to false afterwards keeps the dialog from
                        // reopening on recomposition.
                        viewModel.setRedirectDialog(true)
                        navController.currentBackStackEntry?.savedStateHandle?.set("consent_completed", false)
                    }
                },
                onShowWebViewError = {
                    if (errorCode!=null) {
                        // Any non-null code, zero included, opens the error dialog; the code's
                        // value is not passed to the view model.
                        viewModel.setErrorDialog(true)

                    }
                }
            )
        }
    }

    composable(
        route = "onlineConsultation/webview/{url}",
        arguments = listOf(
            navArgument("url") {
                type = NavType.StringType
            }
        )
    ) { entry ->
        // Swallow system back presses while the webview is shown
        BackHandler {  }
        // Content is composed only when the url argument is present. The return callback writes
        // into the previous entry, the home screen, so the results wait there after this entry is
        // popped, and the consent flag it sets is always false.
        entry.arguments?.getString("url")?.let {
            OnlineConsultationWebView(
                onNavigateToBack = { errorCode ->
                    navController.previousBackStackEntry?.savedStateHandle?.set("OnlineConsultation_Error_Code", errorCode)
                    navController.previousBackStackEntry?.savedStateHandle?.set("consent_completed", false)
                    navController.popBackStack()
                }
            )
        }

    }
}
