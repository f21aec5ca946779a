/*
 * Shows a push-notification reminder as a yellow bubble dialog built from the given UI state, with
 * up to three stacked buttons that report clicks to the view model. On first composition it also
 * copies the dialog type, snackbar texts and okay-button title from that state into the view
 * model's state flow, so the view model holds them before any button is pressed. Whether the
 * dialog is visible follows the state's showDialog flag. Because onDismiss does nothing, the
 * dialog's visibility changes only when the caller passes a new showDialog value.
 */
package de.ey.videoconsultation.pushnotificationenabler.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.button.Tertiary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.videoconsultation.pushnotificationenabler.viewmodel.PushNotificationReminderUiState
import de.ey.videoconsultation.pushnotificationenabler.viewmodel.PushNotificationReminderViewModel
import kotlinx.coroutines.flow.update

@Composable
fun PushNotificationReminderDialog(
    uiConfig: PushNotificationReminderUiState,
    viewModel: PushNotificationReminderViewModel,
) {

    val messageText = OCDialogContentStyle.Content(
        title = uiConfig.dialogTitle,
        description = uiConfig.dialogDescription,
        false
    )

    // Keyed on Unit, so this runs once while the composable stays in composition. Later uiConfig
    // values are not copied again until it leaves and re-enters. update replaces the state
    // atomically, and copy keeps every other field of the current state.
    LaunchedEffect(Unit) {
        viewModel.uiStateFlow.update { currentState ->
            currentState.copy(
                dialogType = uiConfig.dialogType,
                snackBarSuccessText = uiConfig.snackBarSuccessText,
                snackBarFailureText = uiConfig.snackBarFailureText,
                okayButtonTitle = uiConfig.okayButtonTitle
            )
        }
    }

    // Taps outside the dialog cannot close it, and the platform's default width limit is lifted so
    // the dialog's own layout sets its width.
    val properties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false)
    // Button slots appear in list order: activate, cancel, then do-not-show-again, styled Primary,
    // Secondary and Tertiary, each filling the full width.
    showDialog(
        isVisible = uiConfig.showDialog,
        dialogType = OCDialogType.Bubble(uiConfig.bubbleDrawableRes, OCColorType.Yellow, DialogBubbleAngleOfRotation.TOP_LEFT),
        contentStyle = messageText,
        list = listOf(
            { _ ->
                uiConfig.activateButtonTitle?.let {
                    // The title the dialog type chose; a null title leaves this slot empty. The cancel and
                    // do-not-show-again buttons behave the same way.
                    OCButton(
                        type = Primary,
                        onClick = { viewModel.triggerActivationEvent() },
                        modifier = Modifier.fillMaxWidth(),
                        text = it,
                    )
                }
            },
            {
                uiConfig.cancelButtonText?.let {
                    OCButton(
                        type = Secondary,
                        onClick = { viewModel.triggerDismissDialog() },
                        modifier = Modifier.fillMaxWidth(),
                        text = it,
                    )
                }
            },
            {
                uiConfig.doNotShowAgainText?.let {
                    OCButton(
                        type = Tertiary,
                        onClick = { viewModel.triggerDoNotShowAgain() },
                        modifier = Modifier.fillMaxWidth(),
                        text = it
                    )
                }
            }
        ),
        properties = properties,
        onDismiss = { },
    )

}
