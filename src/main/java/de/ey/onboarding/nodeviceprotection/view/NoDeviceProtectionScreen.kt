/*
 * Shows a full-page notice that the device has no protection, with a button to open the system
 * biometric or security settings, a button to continue as a guest, and an FAQ button. The route
 * composable gets a Hilt view model, collects its UI state and turns its navigation events into
 * the callbacks its caller supplies. The stateless screen only renders that state and sends clicks
 * back to view model methods, which then emit the events the route handles. On every resume the
 * route calls checkIfNavigationRequired, so the model can react when the user comes back from the
 * settings app.
 */
package de.ey.onboarding.nodeviceprotection.view

import android.content.Intent
import android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import de.ey.commons.ui.view.DoubleBackToExit
import de.ey.commons.utils.observeAsEvents
import androidx.lifecycle.compose.LifecycleEventEffect
import de.ey.commons.utils.ShowFullScreenOnResume
import de.ey.onboarding.R
import de.ey.onboarding.biometricsreenabler.navigation.rememberBiometricResultLauncher
import de.ey.onboarding.nodeviceprotection.viewmodel.NavigateAsAGuestUser
import de.ey.onboarding.nodeviceprotection.viewmodel.NavigateToFAQScreen
import de.ey.onboarding.nodeviceprotection.viewmodel.NavigateToLogin
import de.ey.onboarding.nodeviceprotection.viewmodel.NavigateToLoginWebView
import de.ey.onboarding.nodeviceprotection.viewmodel.NoDeviceProtectionUIState
import de.ey.onboarding.nodeviceprotection.viewmodel.NoDeviceProtectionViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.errorstate.OCErrorView
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateConfigs.OCErrorConfig
import de.ey.opencontract.uicomponents.errorstate.OCErrorStateStyleType
import de.ey.opencontract.uicomponents.errorstate.resolveErrorStyle
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.scaffold.OCScaffold

/**
 * Every text comes from state. The error view's button, labelled with state.faqButtonTitle, fires
 * onNavigateAsAGuestUser, and the secondary sticky button fires onAction.
 */
@Composable
internal fun NoDeviceProtectionScreen(
    onAction: () -> Unit,
    onNavigateAsAGuestUser: () -> Unit,
    snackbarHostState: SnackbarHostState,
    state: NoDeviceProtectionUIState,
) {
    OCScaffold(
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState, snackbar = ComposableSingletonsNoDeviceProtectionScreenKt.`lambda-1`)
        },
        content = {
            OCColumn {
                // Weight 1f with fill gives this scrolling block all the height the sticky buttons
                // leave free. Long text then scrolls while the buttons stay pinned at the bottom,
                // and centering happens only inside that space.
                Column(
                    modifier =
                        Modifier
                            .verticalScroll(rememberScrollState())
                            .weight(1f, fill = true),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // In the route, this view's single click handler is bound to
                    // model::onNavigateToFaqScreen.
                    OCErrorView(
                        errorStateConfig =
                            OCErrorConfig(
                                title = state.title,
                                description = state.description,
                                buttonText = state.faqButtonTitle,
                                illustrationIcon = R.drawable.ic_illustration_3,
                            ),
                        errorStyle = resolveErrorStyle(OCErrorStateStyleType.FullPageIllustration),
                        onClick = onNavigateAsAGuestUser,
                    )
                }
                // It sits after the weighted column inside OCColumn, so it stays outside the
                // scroll area.
                NoDeviceProtectionStictyButton(state, onAction)
            }
        },
    )
}

/**
 * The four navigation lambdas run only when the model emits a navigation event, never straight
 * from a click.
 */
@Composable
fun NoDeviceProtectionScreenRoute(
    model: NoDeviceProtectionViewModel = hiltViewModel(),
    onNavigateAsAGuestUser: () -> Unit,
    onNavigateToFaqScreen: (String) -> Unit,
    navigateToLogin: () -> Unit,
    navigateToLoginWebView: () -> Unit,
) {
    // remember keeps one host across recompositions. The scaffold's SnackbarHost and
    // DoubleBackToExit share it, so the exit warning shows on this screen.
    val snackbarHostState = remember { SnackbarHostState() }
    // The by delegate makes every new state emission recompose the screen with fresh texts.
    val state by model.uiState.collectAsState()
    ShowFullScreenOnResume()
    // This fires on the first display and again whenever the screen resumes, for example after the
    // settings activity opened by the primary button closes.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { model.checkIfNavigationRequired() }
    // Each event type maps to exactly one callback. Only NavigateToFAQScreen carries data, and its
    // faqUrl is passed on.
    model.navigationEvents.observeAsEvents {
        when (it) {
            NavigateToLogin -> navigateToLogin()
            NavigateToLoginWebView -> navigateToLoginWebView()
            is NavigateToFAQScreen -> onNavigateToFaqScreen(it.faqUrl)
            NavigateAsAGuestUser -> onNavigateAsAGuestUser()
        }
    }

    // The warning text comes from the current UI state, so it follows state updates.
    DoubleBackToExit(snackbarHostState, state.appExitWarningMessage)

    // Clicks reach the model through method references, and the model answers with navigation
    // events that the observer above handles.
    NoDeviceProtectionScreen(
        onAction = model::onNavigateAsAGuestUser,
        onNavigateAsAGuestUser = model::onNavigateToFaqScreen,
        snackbarHostState = snackbarHostState,
        state = state,
    )
}

/**
 * The primary button opens system settings itself instead of going through the view model.
 */
@Composable
fun NoDeviceProtectionStictyButton(
    state: NoDeviceProtectionUIState,
    onAction: () -> Unit,
) {
    // The result callback is empty, so nothing is read from the result here. In the route, the
    // ON_RESUME check is what runs after the user returns.
    val biometricEnrollmentLauncher = rememberBiometricResultLauncher {}
    Column(
        modifier = Modifier.padding(OCTheme.dimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        OCButton(
            modifier = Modifier.fillMaxWidth().testTag("NoDeviceProtectionStickyButton1"),
            type = Primary,
            text = state.settingsButtonTitle,
            onClick = {
                // Opens the device settings so the user can set up a screen lock or biometrics.
                val intent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // ACTION_BIOMETRIC_ENROLL exists from API 30 (R). The extra limits
                        // enrollment to authenticators that meet the strong biometric class.
                        Intent(Settings.ACTION_BIOMETRIC_ENROLL)
                            .putExtra(
                                Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                                BIOMETRIC_STRONG,
                            )
                    } else {
                        // Below API 30 that action is not available, so the general security
                        // settings page opens instead.
                        Intent(Settings.ACTION_SECURITY_SETTINGS)
                    }
                biometricEnrollmentLauncher.launch(intent)
            },
        )
        // Each of the two buttons has its own test tag so UI tests can tell them apart.
        OCButton(
            modifier = Modifier.fillMaxWidth().testTag("NoDeviceProtectionStickyButton2"),
            type = Secondary,
            text = state.guestButtonTitle,
            onClick = onAction,
        )
    }
}

@Preview
@Composable
fun NoDeviceProtectionScreenPreview() {
    OCTheme {
    }
}
