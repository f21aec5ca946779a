/*
 * Shows a basic photo-upload dialog whose title, text and both button labels come from
 * DetailsUiState. A primary button opens the web view and a secondary button closes the dialog.
 * isVisible is fixed to true, so callers control display only by whether they compose this
 * function.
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
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.videoconsultation.details.viewmodel.DetailsUiState

@Composable
fun DialogPhotoUpload(
    uiState: DetailsUiState,
    onDialogClose: () -> Unit,
    openWebView: () -> Unit
) {
    OCTheme {

        // Basic takes no bubble colour, position or icon, unlike the bubble dialog used for
        // cancelling.
        val dialogType = OCDialogType.Basic

        val dialogContentStyle = OCDialogContentStyle.Content(
            title = uiState.detailedAppointmentDialogUploadTitle,
            description = uiState.detailedAppointmentDialogUploadText,
            shouldShowCloseButton = false
        )

        // On Next, openWebView runs before the dismiss lambda that showDialog supplies, and
        // onDialogClose is not called. On Cancel, that lambda runs first and onDialogClose
        // follows, so Cancel triggers both.
        val buttons: List<@Composable (() -> Unit) -> Unit> = listOf(
            { onDismiss ->
                OCButton(
                    type = Primary,
                    text = uiState.detailedAppointmentDialogUploadNext,
                    onClick = {
                        openWebView()
                        onDismiss()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("VCDetailedAppointmentDialogUploadNext")
                )
            },
            { onDismiss ->
                OCButton(
                    type = Secondary,
                    text = uiState.detailedAppointmentDialogUploadCancel,
                    onClick = {
                        onDismiss()
                        onDialogClose()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("VCDetailedAppointmentDialogUploadCancel")
                )
            }
        )

        // Any dismissal that showDialog reports through its own onDismiss is routed to
        // onDialogClose, the same callback the Cancel button ends with.
        showDialog(
            modifier = Modifier.testTag("VCPhotoUploadDialog"),
            isVisible = true,
            dialogType = dialogType,
            contentStyle = dialogContentStyle,
            list = buttons,
            onDismiss = { onDialogClose() }
        )
    }
}
