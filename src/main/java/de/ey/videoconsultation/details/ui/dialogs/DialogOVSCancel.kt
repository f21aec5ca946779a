/*
 * Builds a two-button cancel-appointment dialog for the video consultation details screen. It
 * takes its title, text and button labels from DetailsUiState and passes the bubble style, content
 * and button list to showDialog. Each button first runs the dismiss lambda that showDialog hands
 * it, then the caller's matching callback. Whether the dialog shows is left to the caller through
 * visible, which defaults to false.
 */
package de.ey.videoconsultation.details.ui.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.PrimaryDanger
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog
import de.ey.videoconsultation.R
import de.ey.videoconsultation.details.viewmodel.DetailsUiState

@Composable
fun DialogOVSCancel(
    uiState: DetailsUiState,
    visible: Boolean = false,
    onBtnStartVideoConsultCancel: () -> Unit,
    onBtnTerminateVideoConsultCancel: () -> Unit,
    onDismiss: () -> Unit
) {
    OCTheme {
        // Bubble variant with a yellow bubble rotated to the top-left, carrying the video-circle
        // success drawable as its icon.
        val dialogType = OCDialogType.Bubble(
            colorBubble = OCColorType.Yellow,
            positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT,
            iconBubble = R.drawable.ic_video_circle_succ
        )

        // The close button is hidden, and the title and description are read straight from
        // uiState, so wording changes belong in DetailsUiState rather than here.
        val dialogContent = OCDialogContentStyle.Content(
            title = uiState.cancelAppointmentDialogBoxTitle,
            description = uiState.cancelAppointmentDialogBoxText,
            shouldShowCloseButton = false
        )

        // Each entry receives a dismiss lambda from showDialog; its parameter shadows this
        // function's onDismiss, so the buttons call what showDialog passes, not the outer callback
        // directly. Dismissal is invoked before onBtnStartVideoConsultCancel or
        // onBtnTerminateVideoConsultCancel.
        val buttons: List<@Composable (() -> Unit) -> Unit> = listOf(
            { onDismiss ->
                OCButton(
                    type = PrimaryDanger,
                    text = uiState.cancelAppointmentDialogBoxBtnStart,
                    onClick = {
                        onDismiss()
                        onBtnStartVideoConsultCancel()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("VCDetailedAppointmentCancelAppointmentDialogBtnStart")
                )
            },
            { onDismiss ->
                OCButton(
                    type = Secondary,
                    text = uiState.cancelAppointmentDialogBoxBtnTerminate,
                    onClick = {
                        onDismiss()
                        onBtnTerminateVideoConsultCancel()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("VCDetailedAppointmentCancelAppointmentDialogBtnTerminateCancel")
                )
            }
        )

        // The outer onDismiss reaches showDialog wrapped in a lambda, and the test tag is what UI
        // tests use to locate this dialog.
        showDialog(
            modifier = Modifier.testTag("VCGeneralErrorDialog"),
            isVisible = visible,
            dialogType = dialogType,
            contentStyle = dialogContent,
            list = buttons,
            onDismiss = { onDismiss() }
        )
    }
}
