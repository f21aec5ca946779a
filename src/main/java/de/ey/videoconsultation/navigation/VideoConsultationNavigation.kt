/*
 * Builds the video consultation navigation graph, with an onboarding start screen, a details
 * screen keyed by vc_id and a web view screen that takes an encoded url and a screen name. Screens
 * pass flags to one another through savedStateHandle entries under the CONSENT_COMPLETED and
 * IS_CANCELLED keys. The screen that reads a flag resets it to false, so each flag acts once. The
 * details screen marks a failed cancellation on the entry below it before popping, and onboarding
 * reads that mark as isWebViewRedirected.
 */
package de.ey.videoconsultation.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import de.ey.commons.utils.navigation.navigateTo
import de.ey.commons.utils.navigation.navigateToConsentListing
import de.ey.commons.utils.navigation.navigateToRoute
import de.ey.commons.utils.navigation.navigateToScalableNavigation
import de.ey.videoconsultation.almeda.view.AlmedaWebView
import de.ey.videoconsultation.details.ui.DetailsUi
import de.ey.videoconsultation.details.viewmodel.ConsentForwardedEnum
import de.ey.videoconsultation.details.viewmodel.DetailsViewModel
import de.ey.videoconsultation.onboarding.ui.OnBoardingUi
import de.ey.videoconsultation.onboarding.viewmodel.OnBoardingViewModel
import java.net.URLEncoder

fun NavGraphBuilder.getVideoConsultationNavs(
    navController: NavHostController,
) {
    navigation(
        startDestination = "videoconsultation",
        route = "video_consultation_base",
    ) {

        // Onboarding screen and start destination of the graph; choosing a plugin opens the
        // details route with its id as the vc_id query argument.
        composable("videoconsultation") { backStackEntry ->
            val onPluginSelected: (String) -> Unit = { vcId ->
                navController.navigate("videoconsultation/detail?vc_id=$vcId", null)
            }
            // Reads the controller's current entry during composition, which is not necessarily
            // the backStackEntry passed to this lambda.
            val previousBackStackEntry = navController.currentBackStackEntry
            val consentCompleted =
                previousBackStackEntry?.savedStateHandle?.get<Boolean?>(CONSENT_COMPLETED)

            val onBoardingViewModel: OnBoardingViewModel = hiltViewModel()
            // A missing IS_CANCELLED entry counts as false.
            val isPreviousConsentFailed =
                backStackEntry.savedStateHandle.get<Boolean?>(IS_CANCELLED) ?: false
            OnBoardingUi(
                onNavigateToVCDetail = onPluginSelected,
                onBackPressed = { navController.popBackStack() },
                navigateToWebView = { url ->
                    val encodedUrl = URLEncoder.encode(url, Charsets.UTF_8.name())
                    val route = "videoconsultation/webview/{url}/{vc_screen_name}"
                        .replace("{url}", encodedUrl)
                        .replace("{vc_screen_name}", "home")

                    navController.navigate(route)
                },
                onNavigateToConsents = { pluginId ->
                    navigateToConsentListing(navController, pluginId)
                },
                onConsentCompleted = {
                    if (consentCompleted == true) {
                        // The flag is cleared right after it is applied, so a later
                        // onConsentCompleted call does not grant consent again.
                        onBoardingViewModel.consentGranted.value = true
                        navController.currentBackStackEntry?.savedStateHandle?.set(
                            CONSENT_COMPLETED,
                            false
                        )
                    }
                },
                isWebViewRedirected = isPreviousConsentFailed
            )
            // Runs on every composition after the flag has been read above, so a failed
            // cancellation affects only the composition that first sees it.
            navController.currentBackStackEntry?.savedStateHandle?.set(IS_CANCELLED, false)
        }
        videoConsultationDetailScreen(navController)

        // Both arguments are path segments, so callers URL-encode the url before putting it into
        // the route.
        composable(
            route = "videoconsultation/webview/{url}/{vc_screen_name}",
            arguments = listOf(
                navArgument("url") { type = NavType.StringType },
                navArgument("vc_screen_name") { type = NavType.StringType })
        ) { backStackEntry ->
            // Swallow system back presses while the web view is shown
            BackHandler { }
            val url =
                backStackEntry.arguments?.getString("url")
            val screenName =
                backStackEntry.arguments?.getString("vc_screen_name")

            // If either argument is missing, the screen renders nothing.
            if (url != null && screenName != null) {
                AlmedaWebView(url = url,
                    screenName = screenName,
                    onNavigateToClarimedis = {
                        navController.navigateToRoute(CLARIMEDIS_DEEPLINK_URL, null)
                    },
                    onNavigateToDoctorSearch = {
                        navController.navigateToRoute(DOCTOR_SEARCH_DEEP_LINK_URL, null)
                    },
                    onNavigateToBack = {
                        navController.previousBackStackEntry?.savedStateHandle?.set(
                            CONSENT_COMPLETED,
                            false
                        )
                        navController.popBackStack()
                    })
            }
        }
    }
}

/**
 * Private, so within this file the key is set only to false; the screens act on it only when it
 * holds true.
 */
private const val CONSENT_COMPLETED: String = "consent_completed"
/**
 * Public so that other screens can set the cancellation flag that onboarding reads.
 */
const val IS_CANCELLED: String = "is_cancelled"
const val CLARIMEDIS_DEEPLINK_URL: String = "de.quadetia.pro.clarimedis"
const val DOCTOR_SEARCH_DEEP_LINK_URL: String = "de.quadetia.pro.doctorsearch"

/**
 * Registers the details destination; vc_id is a query argument, so the route still matches when it
 * is absent.
 */
fun NavGraphBuilder.videoConsultationDetailScreen(navController: NavHostController) {
    composable(
        route = "videoconsultation/detail?vc_id={vc_id}",
        arguments = listOf(
            navArgument("vc_id") { type = NavType.StringType }
        )
    ) {
        val previousBackStackEntry = navController.currentBackStackEntry
        val consentCompleted =
            previousBackStackEntry?.savedStateHandle?.get<Boolean?>(CONSENT_COMPLETED)
        val detailsViewModel: DetailsViewModel = hiltViewModel()
        // Keyed on Unit, so the check runs once per entry and uses the consentCompleted value from
        // the first composition.
        LaunchedEffect(Unit) {
            if (consentCompleted == true) {
                navController.currentBackStackEntry?.savedStateHandle?.set(CONSENT_COMPLETED, false)
                // With a PHOTO source, submission resumes; with any other source, including null,
                // consent is marked granted.
                when (detailsViewModel.uiState.value.consentForwardedFrom) {
                    ConsentForwardedEnum.PHOTO -> detailsViewModel.isSubmitting.value = true
                    else -> {
                        detailsViewModel.consentGranted.value = true
                    }
                }
            }
        }
        DetailsUi(
            onBackPressed = { navController.popBackStack() },
            navigateToWebView = { url ->
                val encodedUrl = URLEncoder.encode(url, Charsets.UTF_8.name())
                val routeWithParams = "videoconsultation/webview/{url}/{vc_screen_name}"
                    .replace("{url}", encodedUrl)
                    .replace("{vc_screen_name}", "details")
                navController.navigate(routeWithParams)
            },
            navigateToRoute = { route ->
                navController.navigateToRoute(route.orEmpty(), null)
            },
            onNavigateToConsents = { pluginId ->
                navigateToConsentListing(navController, pluginId)
            },
            onCancellationSuccessNavigateToOnboarding = { isFailed ->
                if (isFailed == true) {
                    // Sets the flag on the entry below, so the next screen shown after the pop
                    // reads IS_CANCELLED as true.
                    navController.previousBackStackEntry?.savedStateHandle?.set(IS_CANCELLED, true)
                    navController.popBackStack()
                } else {
                    navController.navigateToScalableNavigation()
                }
            }
        )
    }
}
