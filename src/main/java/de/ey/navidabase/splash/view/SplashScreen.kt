/*
 * Shows the splash screen: it plays a one-time animation and then asks the view model to run its
 * navigation checks. It also turns the view model's navigation events into calls on the navigation
 * lambdas passed in by the caller. State comes from `uiStateFlow`, but the animation callback
 * writes `isSplashCompleted` back through `model.uiState` before calling `splashNavigationChecks`.
 * The biometric prompt, full-screen mode, spinner, app-update dialog and retry overlay are all
 * driven by flags in that state.
 */
package de.ey.navidabase.splash.view

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import de.ey.commons.ui.screens.maintenancescreens.viewmodel.MaintenancePageUIState
import de.ey.commons.ui.screens.retry.view.QuadetiaRetryView
import de.ey.commons.utils.HideFullScreen
import de.ey.commons.utils.observeAsEvents
import de.ey.commons.utils.ShowFullScreen
import de.ey.commons.utils.navigation.OnboardingNavigationScreen
import de.ey.commons.utils.navigation.getActivity
import de.ey.navidabase.R
import de.ey.navidabase.splash.viewmodel.CloseApplication
import de.ey.navidabase.splash.viewmodel.NavigateBack
import de.ey.navidabase.splash.viewmodel.NavigateToCmsNotAvailableScreen
import de.ey.navidabase.splash.viewmodel.NavigateToConsent
import de.ey.navidabase.splash.viewmodel.NavigateToGeneralErrorScreen
import de.ey.navidabase.splash.viewmodel.NavigateToMaintenanceScreen
import de.ey.navidabase.splash.viewmodel.NavigateToNoDeviceProtection
import de.ey.navidabase.splash.viewmodel.NavigateToOnBoarding
import de.ey.navidabase.splash.viewmodel.NavigateToReEnablerScreen
import de.ey.navidabase.splash.viewmodel.NavigateToReLogin
import de.ey.navidabase.splash.viewmodel.NavigateToSecurityLogin
import de.ey.navidabase.splash.viewmodel.SplashViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.spinner.Large
import de.ey.opencontract.uicomponents.spinner.OCSpinner
import de.ey.opencontract.uicomponents.spinner.OCSpinnerStyle

@Composable
fun SplashScreen(
    model: SplashViewModel = hiltViewModel(),
    noProtectionScreen: () -> Unit,
    showInitialConsents: () -> Unit,
    navigateToLogin: (isSecurityLogin: Boolean) -> Unit,
    navigateToOnBoarding: (navigationScreen: OnboardingNavigationScreen) -> Unit,
    navigateBack: () -> Unit,
    closeApp: (Activity) -> Unit,
    navigateToMaintenance: (MaintenancePageUIState?) -> Unit,
    navigateToCmsNotAvailableScreen: () -> Unit,
    navigateToGeneralErrorScreen: () -> Unit
) {
    // The cast throws if the hosting activity is not a `FragmentActivity`. This activity is used
    // for the biometric flow, full-screen toggling and closing the app.
    val activity = LocalContext.current.getActivity() as FragmentActivity
    val uiState by model.uiStateFlow.collectAsState()

    // Control back button press: while the splash guards a biometric login, back does nothing;
    // otherwise the default back action runs, which also leaves the app from the first screen.
    BackHandler(enabled = model.isBiometricAuth) {}

    // Each event triggers exactly one callback. Both login events use `navigateToLogin`, with
    // `false` for re-login and `true` for security login.
    model.navigationEvents.observeAsEvents { event ->
        when (event) {
            NavigateToNoDeviceProtection -> {
                noProtectionScreen()
            }
            is NavigateToOnBoarding -> {
                navigateToOnBoarding(event.screen)
            }
            NavigateToReEnablerScreen -> {
                // The re-enabler event reuses the onboarding route with a fixed screen instead of
                // a screen carried by the event.
                navigateToOnBoarding(OnboardingNavigationScreen.BioMetricsReEnablerScreen)
            }
            NavigateToReLogin -> {
                navigateToLogin(false)
            }
            NavigateToConsent -> {
                showInitialConsents()
            }
            NavigateBack -> {
                navigateBack()
            }
            NavigateToSecurityLogin -> {
                navigateToLogin(true)
            }
            CloseApplication -> {
                closeApp(activity)
            }
            // The maintenance state is read from the current UI state when the event arrives. It
            // may be null, which the callback's nullable parameter allows.
            NavigateToMaintenanceScreen -> navigateToMaintenance(uiState.maintenancePageUIState)
            NavigateToCmsNotAvailableScreen -> {
                navigateToCmsNotAvailableScreen()
            }
            NavigateToGeneralErrorScreen -> {
                navigateToGeneralErrorScreen()
            }
        }
    }

    // Keyed on the flag, so the effect restarts only when the flag changes value. The flow
    // therefore starts once on each false-to-true change, not on every recomposition while the
    // flag stays true.
    LaunchedEffect(key1 = uiState.isShowBiometricsPrompt) {
        if (uiState.isShowBiometricsPrompt) (model::handleBiometricFlow)(activity)
    }

    // This runs on every recomposition, so the system bars always follow the current `fullScreen`
    // flag.
    if (uiState.fullScreen) ShowFullScreen(activity)
    else HideFullScreen(activity)

    OCTheme {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = OCTheme.colors.splashBackground, shape = RectangleShape),
            contentAlignment = Alignment.TopStart
        ) {
            // Once the animation has finished, mark the splash as completed and continue with the navigation checks
            SplashAnimation {
                // The completed flag is stored first, so the state already shows the splash as
                // finished when `splashNavigationChecks` starts.
                model.uiState.value = model.uiStateFlow.value.copy(isSplashCompleted = true)
                model.splashNavigationChecks()
            }

            // The spinner appears only after the animation ends and is hidden while the app-update
            // dialog is requested.
            if (uiState.isSplashCompleted && !uiState.showAppUpdate) {
                OCSpinner(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    spinnerStyle = OCSpinnerStyle(
                        spinnerTintColor = Color.White,
                        spinnerStyle = Large,
                        textStyle = OCTheme.typography.spinnerLabel.copy(
                            color = Color.White,
                            letterSpacing = OCTheme.dimens.letterSpacing
                        )
                    )
                )
            }
            // The dialog is always composed; `showAppUpdate` is passed in to decide whether it is
            // shown.
            AppUpdateDialog(
                uiState.showAppUpdate,
                model::closeAppUpdateDialog,
                uiState.appUpdateUIConfig
            )
        }
        // The retry view sits outside the `Box`, after it, so it is drawn over the splash content
        // rather than aligned inside it.
        if (uiState.showRetryScreen) {
            QuadetiaRetryView(
                retry = model::handleRetry
            )
        }
    }
}

@Composable
fun SplashAnimation(
    onFinished: () -> Unit
) {
    Box(contentAlignment = Alignment.TopStart) {
        // Flips to true once when the animation reports completion.
        var visibleState by remember { mutableStateOf(false) }

        if (visibleState) {
            // With a `Unit` key, the effect runs once when it enters composition, so `onFinished`
            // fires a single time after the flag turns true, even across later recompositions.
            LaunchedEffect(Unit) {
                onFinished()
            }
        }
        // `iterations = 1` plays the animation only once, so the trailing callback marks the
        // single moment the splash can move on.
        SplashAnimatedPreloaders(iterations = 1, lottieJsonFile = R.raw.splash_main, modifier = Modifier
            .fillMaxSize()
            .align(Alignment.CenterEnd)) {
            visibleState = true
        }
    }
}
