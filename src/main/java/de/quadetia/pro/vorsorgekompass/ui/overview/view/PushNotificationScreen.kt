/*
 * Shows a push-notification bubble dialog and runs the permission-enable flow, both driven by one
 * Hilt view model's ui state. On first composition the view model processes the dialog, and on
 * every resume it is told the screen came back. The enable state goes to a delegate that handles
 * the permission result, the snackbar and the settings path, and passes the final result to the
 * caller. Callbacks either call view model methods or rewrite the state directly, for example
 * hiding the dialog and resetting the enable state to None.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.quadetia.pro.vorsorgekompass.R
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.PushNotificationDialogUiState
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.PushNotificationEnableScreenResult
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.PushNotificationEnableState
import de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel.PushNotificationScreenViewModel
import kotlinx.coroutines.flow.update

/**
 * UI screen for push notification permission related UI.
 *
 * @param snackbarHostState Snackbar host state used to show snackbars.
 * @param onPushNotificationEnableScreenResult Called with the result of the push notification activation process.
 */
@Composable
fun PushNotificationScreen(
    snackbarHostState: SnackbarHostState,
    onPushNotificationEnableScreenResult: (PushNotificationEnableScreenResult) -> Unit,
) {
    // The effects and every callback below share this one view model instance, which survives
    // recomposition.
    val viewModel: PushNotificationScreenViewModel = hiltViewModel()
    // Delegated collection means each new state recomposes the screen, so the delegate and the
    // dialog always read the same snapshot.
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on Unit, so it runs once when the screen enters composition, not on later
    // recompositions, and is cancelled if the screen leaves composition.
    LaunchedEffect(Unit) {
        viewModel.processPushNotificationDialog()
    }

    // This fires on every resume, not only the first, so coming back to the app, for example from
    // system settings, calls onScreenResumed again.
    LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
        viewModel.onScreenResumed()
    }

    // The delegate renders whatever enableState holds: dismissing the snackbar moves the flow to
    // GoToSettings, while onAction ends it and onResult forwards the outcome to the caller
    // unchanged.
    PushNotificationEnableStateDelegate(
        pushNotificationEnableState = uiState.enableState,
        snackbarHostState = snackbarHostState,
        onPermissionResult = viewModel::onPushNotificationPermissionRequestResult,
        onSnackbarDismiss = {
            viewModel._uiState.update { it.copy(enableState = PushNotificationEnableState.GoToSettings) }
        },
        onAction = {
            viewModel._uiState.update {
                // Both fields change in one copy inside update, so collectors never see the dialog
                // hidden while the old enable state is still set.
                it.copy(
                    showDialog = false,
                    enableState = PushNotificationEnableState.None,
                )
            }
        },
        onResult = onPushNotificationEnableScreenResult,
    )

    // The secondary path matches onAction: it hides the dialog and resets the enable state without
    // calling a view model method.
    VorsorgekompassPushNotificationDialog(
        uiState = uiState,
        onPrimaryButtonClick = {
            viewModel.onPushNotificationDialogConfirmed()
        },
        onSecondaryButtonClick = {
            viewModel._uiState.update { it.copy(showDialog = false, enableState = PushNotificationEnableState.None) }
        },
    )
}

/**
 * Bubble dialog about push notifications, configured by the given ui state.
 *
 * @param uiState ui state of screen, that configures the dialog.
 * @param onPrimaryButtonClick Called when primary button clicked.
 * @param onSecondaryButtonClick Called when secondary button clicked or the dialog is dismissed.
 */
@Composable
fun VorsorgekompassPushNotificationDialog(
    uiState: PushNotificationDialogUiState,
    onPrimaryButtonClick: () -> Unit = {},
    onSecondaryButtonClick: () -> Unit = {},
) {
    // Visibility follows uiState.showDialog only, so the dialog closes when the state changes, not
    // when it is tapped. Back press and outside taps are turned off, which leaves the two buttons
    // as the only exits.
    showDialog(
        modifier = Modifier.fillMaxSize(),
        isVisible = uiState.showDialog,
        dialogType = OCDialogType.Bubble(
            iconBubble = R.drawable.ic_speech_bubble_notification,
            colorBubble = OCColorType.Yellow,
            positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT,
        ),
        contentStyle = OCDialogContentStyle.Content(
            title = uiState.titleText.localize(),
            description = uiState.bodyText.localize(),
            shouldShowCloseButton = false,
        ),
        list = listOf<@Composable (() -> Unit) -> Unit>(
            {
                // Confirming lets the view model start the enable flow that the delegate above
                // then reacts to.
                OCButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onPrimaryButtonClick,
                    type = Primary,
                    text = uiState.primaryButtonText.localize(),
                )
            },
            {
                // Shares its callback with onDismiss, so declining and any dismissal have the same
                // effect.
                OCButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onSecondaryButtonClick,
                    text = uiState.secondaryButtonText.localize(),
                    type = Secondary,
                )
            },
        ),
        // this screen shows as full screen box the dialog content box will be aligned inside
        properties = DialogProperties(
            dismissOnClickOutside = false,
            dismissOnBackPress = false,
            usePlatformDefaultWidth = false,
        ),
        onDismiss = onSecondaryButtonClick,
    )
}

/**
 * Renders the dialog inside OCTheme, with every state field except showDialog left at its default
 * value.
 */
@Composable
internal fun PushNotificationPopupPreview() = OCTheme {
    VorsorgekompassPushNotificationDialog(uiState = PushNotificationDialogUiState(showDialog = true))
}
