/*
 * Renders the biometrics re-enabling flow in Compose. The route observes the view model's one-shot
 * navigation events and maps each to a caller-supplied callback. It also collects the UI state and
 * passes it, along with lambdas that call into the view model, to a stateless screen. That screen
 * shows either a retry view or ReEnablerView, depending on showRetryScreen. ReEnablerView shows a
 * bubble dialog with three action buttons while isDialogShown is true, and a progress indicator
 * once the dialog is hidden.
 */
package de.ey.onboarding.biometricsreenabler.view

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import de.ey.commons.ui.progress.ShowProgressWithText
import de.ey.commons.ui.screens.retry.view.QuadetiaRetryView
import de.ey.commons.utils.observeAsEvents
import de.ey.commons.utils.ShowFullScreenOnResume
import de.ey.commons.utils.navigation.getActivity
import de.ey.onboarding.R
import de.ey.onboarding.biometricsreenabler.navigation.rememberBiometricResultLauncher
import de.ey.onboarding.biometricsreenabler.viewmodel.BiometricsReEnablerUIState
import de.ey.onboarding.biometricsreenabler.viewmodel.BiometricsReEnablerViewModel
import de.ey.onboarding.biometricsreenabler.viewmodel.NavigateAsGuestUser
import de.ey.onboarding.biometricsreenabler.viewmodel.NavigateToGeneralErrorScreen
import de.ey.onboarding.biometricsreenabler.viewmodel.NavigateToLogin
import de.ey.onboarding.biometricsreenabler.viewmodel.NavigateToLoginWebView
import de.ey.onboarding.biometricsreenabler.viewmodel.OnBioMetricSuccess
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.button.Tertiary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog

@Composable
fun BiometricsReEnablerScreen(
    uiState: BiometricsReEnablerUIState,
    closeDialog: () -> Unit,
    navigateToLoginWebView: () -> Unit,
    navigateAsGuestUser: () -> Unit,
    onReEnablePromptClicked: (FragmentActivity, ActivityResultLauncher<Intent>) -> Unit,
    handleRetry: (FragmentActivity) -> Unit,
) {
    // The unchecked `as` cast throws ClassCastException if the resolved activity is not a
    // FragmentActivity, so this screen must be hosted by one.
    val activity = LocalContext.current.getActivity() as FragmentActivity
    // While showRetryScreen is true, the retry view replaces the whole dialog UI; tapping retry
    // passes the host activity to handleRetry so the view model can restart the flow.
    if (uiState.showRetryScreen) {
        QuadetiaRetryView(retry = {
            handleRetry(activity)
        })
    } else {
        ReEnablerView(
            uiState,
            closeDialog,
            navigateToLoginWebView,
            navigateAsGuestUser,
            onReEnablePromptClicked
        )
    }
}

@Composable
fun BiometricsReEnablerScreenRoute(
    model: BiometricsReEnablerViewModel = hiltViewModel(),
    onNavigateToLogin: () -> Unit,
    onReEnabledBiometrics: () -> Unit,
    onNavigateAsAGuestUser: () -> Unit,
    onNavigateToLoginWebView: () -> Unit,
    navigateToGeneralErrorScreen: () -> Unit,
) {
    // Each of the five navigation event objects is forwarded to exactly one route callback, so the
    // view model drives navigation without holding a reference to the navigation callbacks.
    model.navigation.observeAsEvents { navigation ->
        when (navigation) {
            NavigateAsGuestUser -> onNavigateAsAGuestUser()
            NavigateToLogin -> onNavigateToLogin()
            OnBioMetricSuccess -> onReEnabledBiometrics()
            NavigateToLoginWebView -> onNavigateToLoginWebView()
            NavigateToGeneralErrorScreen -> navigateToGeneralErrorScreen()
        }
    }
    // Because enabled is false, this handler never intercepts back presses, and the empty body is
    // never run.
    BackHandler(false) {

    }

    // The state is collected only while the lifecycle is at least STARTED, and each new emission
    // recomposes the screen.
    val state by model.uiState.collectAsStateWithLifecycle()
    ShowFullScreenOnResume()
    // closeDialog writes a copy of the current state with isDialogShown set to false directly into
    // the backing state flow. For example, a state with isDialogShown true and showRetryScreen
    // false becomes one with the dialog hidden, so ReEnablerView switches to the progress overlay.
    BiometricsReEnablerScreen(
        uiState = state,
        closeDialog = { model._uiState.value = model.uiState.value.copy(isDialogShown = false) },
        navigateToLoginWebView = { model.navigateToLoginWebView() },
        navigateAsGuestUser = { model.navigateAsGuestUser() },
        onReEnablePromptClicked = { fragmentActivity, launcher ->
            model.enableBiometrics(
                fragmentActivity,
                launcher
            )
        },
        handleRetry = { fragmentActivity ->
            model.handleRetry(fragmentActivity)
        }
    )
}

@Composable
fun ReEnablerView(
    uiState: BiometricsReEnablerUIState,
    closeDialog: () -> Unit,
    navigateToLoginWebView: () -> Unit,
    navigateAsGuestUser: () -> Unit,
    onReEnablePromptClicked: (FragmentActivity, ActivityResultLauncher<Intent>) -> Unit,
) {
    // The result callback passed here is empty, so this composable ignores whatever the enrollment
    // launcher returns; the launcher is only handed to onReEnablePromptClicked.
    val biometricEnrollmentLauncher = rememberBiometricResultLauncher {}
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = OCTheme.colors.background, shape = RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        // The activity is resolved inside the Box so the secondary button can pass it, together
        // with the launcher, to the re-enable callback.
        val activity = LocalContext.current.getActivity() as FragmentActivity
        // Back presses and outside taps cannot dismiss this dialog, because both are disabled in
        // its properties, and the close button is hidden, so the user has to choose one of the
        // three actions.
        showDialog(
            isVisible = uiState.isDialogShown,
            dialogType = OCDialogType.Bubble(
                R.drawable.ic_exclamation,
                OCColorType.Yellow,
                DialogBubbleAngleOfRotation.TOP_LEFT
            ),
            contentStyle = OCDialogContentStyle.Content(
                title = uiState.biometricReenablerTitle,
                description = uiState.biometricReenablerText,
                shouldShowCloseButton = false
            ),
            list = listOf({
                // The primary button shows biometricReenablerButton2 and opens the login web view
                // through the view model.
                OCButton(
                    onClick = { navigateToLoginWebView() },
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .testTag("BiometricsReEnablerButton"),
                    type = Primary,
                    text = uiState.biometricReenablerButton2
                )
            }, {
                // The secondary button shows biometricReenablerButton1 and starts biometric
                // re-enabling with the activity and the enrollment launcher.
                OCButton(
                    onClick = {
                        onReEnablePromptClicked(
                            activity,
                            biometricEnrollmentLauncher
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .testTag("BiometricsReEnablerUnamePasswordButton"),
                    type = Secondary,
                    text = uiState.biometricReenablerButton1
                )
            }, {
                // The tertiary button shows biometricReenablerButton3 and continues without
                // logging in, as a guest.
                OCButton(
                    onClick = { navigateAsGuestUser() },
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .testTag("BiometricsReEnablerWithoutLoginButton"),
                    type = Tertiary,
                    text = uiState.biometricReenablerButton3
                )
            }),
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false, // block default dialog size
            ),
            onDismiss = {
                closeDialog()
            },
        )

        // Once the dialog is hidden, the progress indicator is drawn at zIndex 1 so it sits above
        // the other content in the centred Box.
        if(!uiState.isDialogShown){
            Box(
                modifier = Modifier.zIndex(1f),
                contentAlignment = Alignment.Center
            ) {
                ShowProgressWithText()
            }
        }
    }
}
