/*
 * Shows the push notification reminder as a yellow bubble dialog and wires its buttons to the view
 * model. On entering composition, the dialog type, snackbar texts and okay button title are copied
 * from the passed config into the view model's mutable state, so events handled there use this
 * config. Visibility, bubble drawable, title and description come straight from the config. Each
 * of the three buttons appears only when its text is non-null, and their clicks go to the view
 * model's activation, dismiss and do-not-show-again triggers.
 */
package de.ey.challenge.pushnotificationreminder.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import de.ey.challenge.pushnotificationreminder.viewmodel.PushNotificationReminderUiState
import de.ey.challenge.pushnotificationreminder.viewmodel.PushNotificationReminderViewModel
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.button.Tertiary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import kotlinx.coroutines.flow.update

/**
 * Renders the push notification reminder dialog using [showDialog].
 */
@Composable
internal fun PushNotificationReminderDialog(uiConfig: PushNotificationReminderUiState, viewModel: PushNotificationReminderViewModel) {
    // Copies the dialog type, snackbar texts and ok button text of the given config into the view model's state
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it runs once per entry into composition, and a later
        // uiConfig passed on recomposition does not refresh these four fields.
        viewModel.mutableUiState.update { currentState ->
            currentState.copy(
                dialogType = uiConfig.dialogType,
                snackBarSuccessText = uiConfig.snackBarSuccessText,
                snackBarFailureText = uiConfig.snackBarFailureText,
                okayButtonTitle = uiConfig.okayButtonTitle,
            )
        }
    }

    // Clicks outside the dialog are ignored and onDismiss does nothing, so closing depends on the
    // button handlers in the view model. The buttons are passed in fixed order: primary,
    // secondary, then tertiary.
    showDialog(
        isVisible = uiConfig.showDialog,
        dialogType = OCDialogType.Bubble(uiConfig.bubbleDrawableRes, OCColorType.Yellow, DialogBubbleAngleOfRotation.TOP_LEFT),
        contentStyle = OCDialogContentStyle.Content(uiConfig.dialogTitle, uiConfig.dialogDescription, false),
        list =
            listOf<@Composable (() -> Unit) -> Unit>(
                { _ ->
                    if (uiConfig.activateButtonText != null) {
                        // The null check above lets activateButtonText be used here as a non-null
                        // String.
                        OCButton(
                            onClick = { viewModel.triggerActivationEvent() },
                            modifier = Modifier.fillMaxWidth(),
                            type = Primary,
                            text = uiConfig.activateButtonText,
                        )
                    }
                },
                {
                    // The cancel button only dismisses the dialog through the view model and does
                    // not activate anything.
                    if (uiConfig.cancelButtonText != null) {
                        OCButton(
                            onClick = { viewModel.triggerDismissDialog() },
                            modifier = Modifier.fillMaxWidth(),
                            type = Secondary,
                            text = uiConfig.cancelButtonText,
                        )
                    }
                },
                {
                    // Shown last and in tertiary style; it lets the user opt out of further
                    // reminders through the view model.
                    if (uiConfig.doNotShowAgainText != null) {
                        OCButton(
                            onClick = { viewModel.triggerDoNotShowAgain() },
                            modifier = Modifier.fillMaxWidth(),
                            type = Tertiary,
                            text = uiConfig.doNotShowAgainText,
                        )
                    }
                },
            ),
        properties = DialogProperties(dismissOnClickOutside = false, usePlatformDefaultWidth = false),
        onDismiss = {},
    )
}
