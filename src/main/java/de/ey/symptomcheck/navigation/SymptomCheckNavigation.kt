/*
 * Builds a nested navigation graph for the symptom check, with a home screen and a web view screen
 * that gets a URL as a route argument. The screens pass results through the saved state handles of
 * back stack entries. The web view writes a flag into the entry below it and then pops. The home
 * screen reads its own entry's flags during composition and acts on them once. Exits to other
 * features clear the stack up to and including the home screen.
 */
package de.ey.symptomcheck.navigation

import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navOptions
import androidx.navigation.navigation
import de.ey.commons.utils.navigation.navigateToConsentListing
import de.ey.commons.utils.navigation.navigateToRoute
import de.ey.symptomcheck.ui.docyet.view.DocyetWebView
import de.ey.symptomcheck.ui.homepage.view.SymptomCheckHomePage
import de.ey.symptomcheck.ui.homepage.viewmodel.SymptomCheckViewModel
import java.net.URLEncoder

fun NavGraphBuilder.getSymptomCheckNavs(navController: NavHostController) {
    // Outside code navigates to "symptom_check_base", which opens "symptomcheck" as its start
    // destination.
    navigation(startDestination = "symptomcheck", route = "symptom_check_base") {
        composable(route = "symptomcheck") {
            // Read from the current entry, which is this screen's own entry once the web view has
            // popped, so these are the values the web view stored through previousBackStackEntry.
            val consentCompleted =
                navController.currentBackStackEntry?.savedStateHandle?.get<Boolean>("consent_completed")

            val symptomCheckSaved =
                navController.currentBackStackEntry?.savedStateHandle?.get<Boolean>("symptom_check_saved")

            val symptomCheckViewModel = hiltViewModel<SymptomCheckViewModel>()

            // The Unit key runs this block once each time the screen enters composition, using the
            // values read on that pass.
            LaunchedEffect(Unit) {
                if (consentCompleted == true) {
                    symptomCheckViewModel.showConsentDialog()

                    // Set back to false so the dialog is not shown again the next time this screen
                    // enters composition.
                    navController.currentBackStackEntry?.savedStateHandle?.set(
                        "consent_completed", false
                    )
                }

                // Any stored result, true or false, is copied one entry further back and this
                // screen pops, so the result reaches whatever opened the symptom check.
                if (symptomCheckSaved != null) {

                    navController.previousBackStackEntry?.savedStateHandle?.set(
                        "symptom_check_saved", symptomCheckSaved
                    )

                    navController.popBackStack()

                }

            }

            SymptomCheckHomePage(
                viewModel = symptomCheckViewModel,
                onBackPressed = {
                    navController.popBackStack()
                },
                onNavigateToWebview = {
                    val encodedUrl = URLEncoder.encode(it, Charsets.UTF_8.name())
                    navController.navigate("symptomcheck/docyet/{url}".replace("{url}", encodedUrl))
                },
                onNavigateToConsents = { pluginId ->
                    navigateToConsentListing(navController, pluginId)
                })
        }

        // The home screen URL-encodes the address, so slashes and other reserved characters stay
        // inside the single {url} segment.
        composable(
            route = "symptomcheck/docyet/{url}",
            arguments = listOf(navArgument("url") { type = NavType.StringType })
        ) { navBackstackEntry ->

            navBackstackEntry.arguments?.getString("url")?.let { url ->
                DocyetWebView(
                    url = url,
                    title = "",
                    onNavigateToBack = {
                        navController.previousBackStackEntry?.savedStateHandle?.set(
                            "consent_completed", false
                        )
                        navController.popBackStack()
                    },

                    navigateScalableNavigationToFeature = { saved ->
                        navController.previousBackStackEntry?.savedStateHandle?.set(
                            "symptom_check_saved", saved
                        )
                        navController.popBackStack()
                    },
                    navigateToClarimedis = {
                        navController.navigateToRoute(
                            "de.quadetia.pro.clarimedis", navOptions {
                                // Inclusive removes the home screen and this web view, so going
                                // back from the target does not return into the symptom check.
                                popUpTo("symptomcheck") { inclusive = true }
                            }
                        )
                    },
                    navigateToDoctorsSearch = {
                        navController.navigateToRoute(
                            "de.quadetia.pro.doctorsearch", navOptions {
                                // Same stack clearing as the clarimedis exit.
                                popUpTo("symptomcheck") { inclusive = true }
                            })
                    },
                    navigateToVideoConsultation = {
                        navController.navigateToRoute(
                            "de.quadetia.pro.videoconsultation", navOptions {
                                // Same stack clearing as the clarimedis exit.
                                popUpTo("symptomcheck") { inclusive = true }
                            }
                        )
                    },
                )
            }
        }
    }
}
