/*
 * Builds the main tabbed screen as a scaffold with three parts: a bottom bar with four fixed tabs
 * titled from the view model's bottom bar config, a body showing the selected tab's content, and a
 * snackbar host that picks a snackbar style from the visuals' type. Tab changes flow one way. A
 * click maps the item's route string through getScalableNavScreenState, clears pendingScreen and
 * calls selectScreen, and the next composition reads selectedScreen both to highlight the tab and
 * to choose the body. pendingScreen is shared state: the snackbar action writes a tab name into
 * it, and the YourDomain content reads that name. Screens outside the tabs are reached through the
 * passed callbacks or NavController extension functions.
 */
package de.ey.scalablenavigation.route

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import de.ey.commons.utils.QuadetiaSnackBarType
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.opencontract.uicomponents.bottomnavigation.OCBottomNavigation
import de.ey.opencontract.uicomponents.bottomnavigation.OCBottomNavigationItem
import de.ey.opencontract.uicomponents.scaffold.OCScaffold
import de.ey.scalablenavigation.R
import de.ey.scalablenavigation.navigation.navigateToDoctorSearchDetailsScreen
import de.ey.scalablenavigation.navigation.navigateToFeature
import de.ey.scalablenavigation.navigation.navigateToInAppFeedback
import de.ey.scalablenavigation.navigation.navigateToFeature as navigateToLoginWebScreen
import de.ey.scalablenavigation.navigation.navigateToLoginWithClearBackstack
import de.ey.scalablenavigation.navigation.navigateToMotivationDetails
import de.ey.scalablenavigation.navigation.navigateToOGSLogin
import de.ey.scalablenavigation.ui.feature.view.FeatureScreen
import de.ey.scalablenavigation.ui.home.view.HomeScreenRoute
import de.ey.scalablenavigation.ui.home.viewmodel.HomeViewModel
import de.ey.scalablenavigation.ui.setting.screens.settingshome.view.SettingScreenRoute
import de.ey.scalablenavigation.ui.yourdomain.tapview.view.YourDomainTapViewRoute

/**
 * Reading domainBadgeState.value during composition subscribes this composable to it, so toggling
 * the badge recomposes the bottom bar.
 */
@Composable
fun BottomNavigationView(
    domainBadgeState: State<Boolean>,
    viewModel: ScalableNavigationRouteViewModel,
    navigateToPlugin: (String) -> Unit,
    navigateToChallenges: (String) -> Unit,
    onNavigateToConsents: (String) -> Unit,
    navController: NavController,
    selectedPlugin: String?,
    navigateToExaminationDetails: (String) -> Unit,
    snackBarHostState: androidx.compose.material3.SnackbarHostState
) {
    // The config is read once per composition, so the item list, the selected item and the badge
    // set all take their titles from the same values. The three places build items with identical
    // drawables, title and route, and a change to one tab's item must be repeated in each copy.
    val bottomConfig = viewModel.bottomBarConfig.value

    OCScaffold(
        bottomBar = {
            OCBottomNavigation(
                items = listOf(
                    OCBottomNavigationItem(
                        R.drawable.uiframework_bottombarbutton_home_active,
                        R.drawable.uiframework_bottombarbutton_home,
                        bottomConfig.homeTitle,
                        "Home"
                    ),
                    OCBottomNavigationItem(
                        R.drawable.uiframework_bottombarbutton_features_active,
                        R.drawable.uiframework_bottombarbutton_features,
                        bottomConfig.featuresTitle,
                        "Feature"
                    ),
                    OCBottomNavigationItem(
                        R.drawable.uiframework_bottombarbutton_yourdomain_active,
                        R.drawable.uiframework_bottombarbutton_yourdomain,
                        bottomConfig.yourDomainTitle,
                        "YourDomain"
                    ),
                    OCBottomNavigationItem(
                        R.drawable.uiframework_bottombarbutton_settings_active,
                        R.drawable.uiframework_bottombarbutton_settings,
                        bottomConfig.settingsTitle,
                        "Settings"
                    )
                ),
                selectedItem = when (viewModel.selectedScreen.value) {
                    // This when is used as an expression and has no else branch, so Kotlin
                    // requires these four branches to cover every ScalableNavScreenState. A new
                    // state needs a branch here and one in SetBottomNavigationContent.
                    ScalableNavScreenState.Home -> OCBottomNavigationItem(
                        R.drawable.uiframework_bottombarbutton_home_active,
                        R.drawable.uiframework_bottombarbutton_home,
                        bottomConfig.homeTitle,
                        "Home"
                    )
                    ScalableNavScreenState.Feature -> OCBottomNavigationItem(
                        R.drawable.uiframework_bottombarbutton_features_active,
                        R.drawable.uiframework_bottombarbutton_features,
                        bottomConfig.featuresTitle,
                        "Feature"
                    )
                    ScalableNavScreenState.YourDomain -> OCBottomNavigationItem(
                        R.drawable.uiframework_bottombarbutton_yourdomain_active,
                        R.drawable.uiframework_bottombarbutton_yourdomain,
                        bottomConfig.yourDomainTitle,
                        "YourDomain"
                    )
                    ScalableNavScreenState.Settings -> OCBottomNavigationItem(
                        R.drawable.uiframework_bottombarbutton_settings_active,
                        R.drawable.uiframework_bottombarbutton_settings,
                        bottomConfig.settingsTitle,
                        "Settings"
                    )
                },
                modifier = Modifier,
                selectedItems = if (domainBadgeState.value) {
                    // When the badge flag is true, the YourDomain item is passed as an extra
                    // marked item, independent of which tab is actually selected.
                    setOf(
                        OCBottomNavigationItem(
                            R.drawable.uiframework_bottombarbutton_yourdomain_active,
                            R.drawable.uiframework_bottombarbutton_yourdomain,
                            bottomConfig.yourDomainTitle,
                            "YourDomain"
                        )
                    )
                } else {
                    emptySet()
                },
                onItemClick = { item ->
                    // 1) figure out which screen state to use
                    val newState =
                        getScalableNavScreenState(viewModel, item.route)

                    // 2) clear any old pendingScreen
                    viewModel.pendingScreen.value = null

                    // 3) tell the VM which section we want
                    viewModel.selectScreen(newState)
                }
            )
        },
        snackbarHost = { SnackBarHostStateRouteScreen(snackBarHostState, viewModel) },
        content = { innerPadding ->
            Box(Modifier.padding(innerPadding)) {
            // The Box applies the scaffold's inner padding so tab content is not drawn under the
            // bottom bar or snackbar area.
            SetBottomNavigationContent(
                viewModel, navigateToPlugin, navigateToChallenges,
                onNavigateToConsents, navController, selectedPlugin,
                navigateToExaminationDetails
            )
            }

        }
    )
}


/**
 * Composes only the selected tab's route and wires each route's navigation callbacks, either to
 * tab switches in the view model or to NavController destinations. It also shows the home
 * failed-activity popup once after a consent flow returns.
 */
@Composable
fun SetBottomNavigationContent(
    viewModel: ScalableNavigationRouteViewModel,
    navigateToPlugin: (String) -> Unit,
    navigateToChallenges: (String) -> Unit,
    onNavigateToConsents: (String) -> Unit,
    navController: NavController,
    selectedPlugin: String?,
    navigateToExaminationDetails: (String) -> Unit
) {
    // The value is null when there is no current entry, no handle, or no value stored under the
    // key. Only a stored true triggers the popup below.
    val consentCompleted = navController.currentBackStackEntry?.savedStateHandle?.get<Boolean>("consent_completed")

    // The view model is fetched outside the when so the consent effect and the Home tab share one
    // instance, scoped to the current ViewModelStoreOwner.
    val homeViewModel = hiltViewModel<HomeViewModel>()

    // With the Unit key, the effect runs only when this composable first enters composition and
    // uses the consentCompleted captured then. The flag is reset to false afterwards so a later
    // re-entry does not show the popup again.
    LaunchedEffect(Unit) {
        if (consentCompleted == true) {
            homeViewModel.proceedToFailedActivityPopup()

            // Clear the flag
            navController.currentBackStackEntry?.savedStateHandle?.set("consent_completed", false)
        }
    }

    // Each branch composes a different route, so switching tabs removes the previous route from
    // composition along with its remembered state.
    when (viewModel.selectedScreen.value)
    {
        ScalableNavScreenState.Home ->
        {
            // navigateToFeature switches tabs through selectScreen directly and, unlike a bottom
            // bar click, leaves pendingScreen unchanged.
            HomeScreenRoute(
                homeViewModel = homeViewModel,
                navigateToPlugin = navigateToPlugin,
                navigateToChallenges = navigateToChallenges,
                onNavigateToConsents = onNavigateToConsents,
                setConsentDeepLink = viewModel::setConsentDeepLink,
                navigateToFeature = { viewModel.selectScreen(ScalableNavScreenState.Feature) },
                navigateToInAppFeedback = navController::navigateToInAppFeedback,
            )
        }

        ScalableNavScreenState.Feature -> {
            // navigateToLoginWebScreen is navigateToFeature imported under another name, and both
            // this tab and Settings call it with true as the second argument.
            FeatureScreen(
                navigateToPlugin = navigateToPlugin,
                navigateToLoginWebScreen = { doOpenPluginInfo ->
                    navController.navigateToLoginWebScreen(doOpenPluginInfo, true)
                }
            )
        }

        ScalableNavScreenState.YourDomain -> {
            // selectedTabName comes from pendingScreen, so a value set by the snackbar action, or
            // left over from it, picks the initial tab. pageId is the selectedPlugin passed in
            // from the caller.
            YourDomainTapViewRoute(
                navigateToPlugin = navigateToPlugin,
                selectedTabName = viewModel.pendingScreen.value,
                navigateToDetails = navController::navigateToDoctorSearchDetailsScreen,
                pageId = selectedPlugin,
                navigateToChallenges = navigateToChallenges,
                setConsentDeepLink = viewModel::setConsentDeepLink,
                onNavigateToConsents = onNavigateToConsents,
                navigateToExaminationDetails = navigateToExaminationDetails,
                onHistoryAction = navController::navigateToMotivationDetails,
                navigateToInAppFeedback = navController::navigateToInAppFeedback
            )
        }

        ScalableNavScreenState.Settings -> {
            // navigateToEngineRoom passes its string straight to NavController.navigate as a
            // route, so it must match a destination registered in the nav graph.
            SettingScreenRoute(
                navigateToPlugin = navigateToPlugin,
                navigateToLogin = navController::navigateToLoginWithClearBackstack,
                navigateToLoginWebScreen = { doOpenPluginInfo ->
                    navController.navigateToLoginWebScreen(doOpenPluginInfo, true)
                },
                navigateToOGSlogin = navController::navigateToOGSLogin,
                navigateToEngineRoom = {
                    navController.navigate(it)
                }
            )
        }
    }
}

@Composable
fun SnackBarHostStateRouteScreen(
    snackBarHostState: androidx.compose.material3.SnackbarHostState,
    viewModel: ScalableNavigationRouteViewModel
) {
    // A SymptomCheckSnackBar action first stores "History" in pendingScreen, then selects
    // YourDomain. This order means the tab opens on that entry in the same recomposition. Any
    // other visuals, including ones that are not QuadetiaSnackBarVisuals, go to
    // ScalableNavigationRouteScreen.
    SnackbarHost(hostState = snackBarHostState) { snackBarData ->
        if((snackBarData.visuals as? QuadetiaSnackBarVisuals)?.type == QuadetiaSnackBarType.SymptomCheckSnackBar){
            // This action does not clear pendingScreen, so "History" stays there until the next
            // bottom bar click sets it back to null.
            ShowSymptomCheckSnackBar(
                snackBarData = snackBarData,
                navigateToDomainScreen = {
                    viewModel.pendingScreen.value = "History"
                    viewModel.selectScreen(ScalableNavScreenState.YourDomain)
                }
            )
        } else{ShowPushNotificationSnackBar(snackBarData,
            context = LocalContext.current, navigatedToSettings =viewModel.pushActivationState )}
    }
}
