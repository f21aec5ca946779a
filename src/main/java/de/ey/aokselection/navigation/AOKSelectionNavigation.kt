/*
 * Builds the nested navigation graph for the AOK selection flow, with a home screen, two web view
 * destinations, a data protection info screen and a registration options screen. Screens never see
 * the controller; they get callbacks, and each callback turns a screen event into a route string.
 * URLs are URL-encoded before they are placed into a route path. The data protection screen gets
 * its inputs through the new back stack entry's savedStateHandle, and its view model is seeded
 * from the plugin config while the screen is composed. Guest navigation clears the whole graph
 * before it opens a separate route.
 */
package de.ey.aokselection.navigation

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import androidx.navigation.navOptions
import de.ey.aokselection.dataprotectionscreen.view.DataProtectionInfoScreen
import de.ey.aokselection.dataprotectionscreen.viewmodel.DataProtectionInfoViewModel
import de.ey.aokselection.homescreen.view.AokSelectionScreen
import de.ey.aokselection.registrationoptionsscreen.view.RegistrationOptionsRoute
import de.ey.commons.ui.webview.CommonWebview
import de.ey.commons.utils.navigation.navigateToLoginWebScreen
import de.ey.commons.utils.navigation.navigateTo
import de.ey.commons.utils.navigation.navigateToRoute
import de.ey.opencontract.module.localization.resolveLocalizedString
import java.net.URLEncoder

/**
 * Extension function to add AOK Selection module graph
 */
fun NavGraphBuilder.addAokSelectionGraph(navController: NavHostController) {

    // The start destination must match the first composable's route exactly. Other graphs reach
    // this flow through the "aokselection_base" route.
    navigation(
        startDestination = "aokSelection/{snack_bar_type}",
        route = "aokselection_base"
    ) {
        composable(
            route = "aokSelection/{snack_bar_type}",
            arguments = listOf(
                navArgument("snack_bar_type") {
                    type = NavType.StringType
                    // Nullable, so the home screen can be shown with no snack bar type.
                    nullable = true
                }
            )
        ) {
            AokSelectionScreen(
                onNavigateToLogin = { navController.navigateToLoginWebScreen() },
                onNavigateToRegistration = { url ->
                    val encodedUrl = URLEncoder.encode(url, Charsets.UTF_8.name())
                    navController.navigate("aokSelection/register/{url}".replace("{url}", encodedUrl))
                },
                termsPrivacyScreen = { url ->
                    val encodedUrl = URLEncoder.encode(url, Charsets.UTF_8.name())
                    navController.navigate("aokSelection/privacy/{url}".replace("{url}", encodedUrl))
                },
                onNavigateAsAGuestUser = {
                    navController.navigateToScalableNavigation()
                },
                navigateToDataProtectionInfoScreen = { type, aokType ->
                    navController.navigateTo("aokSelection/data_protection_info", null)
                    navController.currentBackStackEntry?.savedStateHandle?.set("navigation_type", type.name)
                    // We also need to pass down the AOK type
                    navController.currentBackStackEntry?.savedStateHandle?.set("aok_type", aokType)
                },
                navigateToRegistrationOptionsScreen = {
                    navController.navigate("aokSelection/registration_options")
                }
            )
        }

        composable(
            route = "aokSelection/register/{url}",
            arguments = listOf(
                navArgument("url") {
                    type = NavType.StringType
                }
            )
        ) { navBackstackEntry ->
            val url = navBackstackEntry.arguments?.getString("url")
            // If the url argument is missing, this destination renders nothing.
            url?.let {
                CommonWebview(
                    url = url,
                    onNavigateToBack = { navController.popBackStack() }
                )
            }
        }

        composable(
            route = "aokSelection/privacy/{url}",
            arguments = listOf(
                navArgument("url") {
                    type = NavType.StringType
                }
            )
        ) { navBackstackEntry ->
            val url = navBackstackEntry.arguments?.getString("url")
            url?.let {
                CommonWebview(
                    url = url,
                    onNavigateToBack = { navController.popBackStack() }
                )
            }
        }

        // This route declares no arguments. Its inputs arrive through the savedStateHandle written
        // by the home screen's callback.
        composable(route = "aokSelection/data_protection_info") {
            // While this destination is on top, currentBackStackEntry is its own entry, which is
            // where the callback stored these values.
            val navType = navController.currentBackStackEntry?.savedStateHandle?.get<String>("navigation_type")
            val aokType = navController.currentBackStackEntry?.savedStateHandle?.get<String>("aok_type")
            // apply runs on every recomposition of this destination, so the state is seeded again
            // each time. With no AOK type the default is "aoknw", and with no navigation type
            // nextScreen is empty.
            val viewModel = hiltViewModel<DataProtectionInfoViewModel>().apply {
                selectedAokIdentifier = aokType ?: "aoknw"
                nextScreen = navType ?: ""

                // Initialize UI state with plugin config
                val config = aokSelectionRepository.getPluginConfig()
                // The lookup uses the identifier just assigned above, so the fallback applies here
                // as well. A null result leaves the registration link empty.
                val selectedAokModel = aokSelectionRepository.findAokListModelItem(selectedAokIdentifier)

                // copy keeps any state fields not listed here. Each text is resolved with null
                // arguments, and any missing config value becomes an empty string through orEmpty.
                _uiState.value = _uiState.value.copy(
                    title = config?.aokSelectionDataProtectionInfo?.title?.resolveLocalizedString(null, null).orEmpty(),
                    contentDescription = config?.aokSelectionDataProtectionInfo?.contentDescription?.resolveLocalizedString(null, null).orEmpty(),
                    primaryButtonTitle = config?.aokSelectionDataProtectionInfo?.primaryButtonTitle?.resolveLocalizedString(null, null).orEmpty(),
                    secondaryButtonTitle = config?.aokSelectionDataProtectionInfo?.secondaryButtonTitle?.resolveLocalizedString(null, null).orEmpty(),
                    aokSelectionDialogTitle = config?.aokSelectionDialogTitle?.resolveLocalizedString(null, null).orEmpty(),
                    aokSelectionDialogText = config?.aokSelectionDialogText?.resolveLocalizedString(null, null).orEmpty(),
                    aokSelectionNext = config?.aokSelectionNext?.resolveLocalizedString(null, null).orEmpty(),
                    aokSelectionCancel = config?.aokSelectionCancel?.resolveLocalizedString(null, null).orEmpty(),
                    aokRegistrationLink = selectedAokModel?.aokRegistrationLink?.resolveLocalizedString(null, null).orEmpty()
                )
            }
            // Registration goes through the same encoded register route as the home screen, so
            // both screens share one web view destination.
            DataProtectionInfoScreen(
                viewModel = viewModel,
                onNavigateToRegistration = { url ->
                    val encodedUrl = URLEncoder.encode(url, Charsets.UTF_8.name())
                    navController.navigate("aokSelection/register/{url}".replace("{url}", encodedUrl))
                },
                onNavigateToLogin = { navController.navigateToLoginWebScreen() },
                onNavigateAsAGuestUser = { navController.navigateToScalableNavigation() },
                popBackStack = { navController.popBackStack() },
                onNavigateToRegistrationOptions = {
                    navController.navigate("aokSelection/registration_options")
                }
            )
        }

        // Registration URLs from this screen also reuse the encoded register route.
        composable(route = "aokSelection/registration_options") {
            RegistrationOptionsRoute(
                navigateBack = { navController.popBackStack() },
                navigateToRegistration = { url ->
                    val encodedUrl = URLEncoder.encode(url, Charsets.UTF_8.name())
                    navController.navigate("aokSelection/register/{url}".replace("{url}", encodedUrl))
                }
            )
        }
    }
}

/**
 * Navigate back to the scalable navigation (launch the scalable navigation plugin)
 */
private fun NavController.navigateToScalableNavigation() {
    // The data string identifies the target passed to navigateToRoute, together with the options
    // built below.
    this.navigateToRoute(
        data = "de.quadetia.pro.scalablenavigation",
        navOptions = navOptions {
            // The label is needed because plain this inside the navOptions builder refers to the
            // builder, not the controller. Popping up to the graph id inclusively clears this
            // controller's whole back stack, so Back cannot return into the selection flow.
            popUpTo(this@navigateToScalableNavigation.graph.id) {
                inclusive = true
            }
            // Stops a second copy of the target from being stacked when it is already on top.
            launchSingleTop = true
        }
    )
}
