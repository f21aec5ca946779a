/*
 * Shows an error dialog whose title, text and button label all come from DetailsUiState, drawn as
 * a red warning bubble anchored at the top left. The dialog is passed shouldShowDialog = true, so
 * it stays visible for as long as the caller keeps composing it. Dismissing from outside and
 * pressing the button both end in onDialogClose, which leaves the caller to decide when to stop
 * showing it.
 */
package de.ey.videoconsultation.details.ui.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialog
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.Position
import de.ey.videoconsultation.R
import de.ey.videoconsultation.details.viewmodel.DetailsUiState

@Composable
internal fun DialogGeneralError(
    uiState: DetailsUiState,
    onDialogClose: () -> Unit
) {
    OCTheme {
        // The button calls the dialog's own onDismiss first and onDialogClose second, so the
        // caller is told only after the dialog has handled its own dismissal.
        OCDialog(
            modifier = Modifier.testTag("VCGeneralErrorDialog"),
            shouldShowDialog = true,
            dialogType = OCDialogType.Bubble(
                R.drawable.warning_icon,
                OCColorType.Red,
                Position.TOP_LEFT,
            ),
            onDismiss = { onDialogClose() },
            contentStyle = OCDialogContentStyle.Content(
                uiState.generalErrorTitle,
                uiState.generalErrorText,
            ),
            content = { onDismiss ->
                OCButton(
                    onClick = {
                        onDismiss()
                        onDialogClose()
                    },
                    modifier = Modifier.fillMaxWidth().testTag("VCDetailedAppointmentDialogErrorButton"),
                    style = Primary,
                    label = uiState.generalErrorButtonText,
                )
            })
    }
}
