/*
 * Shows an interruption dialog with a primary and a secondary button, taking every text from
 * DetailsUiState. The dialog is passed shouldShowDialog = true, so the caller hides it by no
 * longer composing it. Dismissing from outside and pressing the secondary button both reach
 * onDialogClose. The primary button only invokes the dialog's onDismiss lambda and never calls
 * onDialogClose.
 */
package de.ey.videoconsultation.details.ui.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCDialog
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.videoconsultation.details.viewmodel.DetailsUiState

/**
 * Title, body and both button labels are read from uiState, so the wording is changed through
 * DetailsUiState values and not here.
 */
@Composable
internal fun DialogInterrupt(
    uiState: DetailsUiState,
    onDialogClose: () -> Unit
) {
    OCTheme {
        // The dialog and each button carry test tags that Compose UI tests can look up, so
        // renaming a tag breaks any test that finds the node by that tag.
        OCDialog(
            modifier = Modifier.testTag("VCWarningDialog"),
            shouldShowDialog = true,
            dialogType = OCDialogType.Basic,
            onDismiss = { onDialogClose() },
            contentStyle = OCDialogContentStyle.Content(
                uiState.interruptTitle,
                uiState.interruptText,
            ),
            content = { onDismiss ->
                OCButton(
                    onClick = { onDismiss() },
                    modifier = Modifier.fillMaxWidth().testTag("VCDetailedAppointmentInterruptedButton"),
                    style = Primary,
                    label = uiState.interruptPrimaryButtonText,
                )
                OCButton(
                    onClick = {
                        onDismiss()
                        onDialogClose()
                    },
                    modifier = Modifier.fillMaxWidth().testTag("VCDetailedAppointmentInterruptedCancel"),
                    style = Secondary,
                    label = uiState.interruptSecondaryButtonText,
                )
            },
        )
    }
}
