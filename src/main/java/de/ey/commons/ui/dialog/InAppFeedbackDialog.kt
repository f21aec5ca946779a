/*
 * Shows a feedback prompt as a bubble-style dialog with an image, a yellow color, top-left
 * rotation, a title, a description and two full-width buttons. The caller controls visibility
 * through show. The primary button only reports that the user wants to give feedback. The
 * secondary button reports "later" and then dismisses, and an outside dismissal goes straight to
 * dismissDialog.
 */
package de.ey.commons.ui.dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.commons.R
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.opencontract.uicomponents.dialog.showDialog

@Composable
fun InAppFeedbackDialog(
    title: String,
    description: String,
    primaryButtonTitle: String,
    secondaryButtonTitle: String,
    show: Boolean,
    dismissDialog: () -> Unit,
    onCLickButtonGiveFeedback: () -> Unit,
    onCLickButtonFeedbackLater: () -> Unit,
) {
    showDialog(
        dialogType = OCDialogType.Bubble(R.drawable.ic_img_congratulations, OCColorType.Yellow, DialogBubbleAngleOfRotation.TOP_LEFT),

        contentStyle = OCDialogContentStyle.Content(title = title, description = description, false),
        isVisible = show,

        list = listOf(
            { _ ->
            OCButton(
                type = Primary,
                text = primaryButtonTitle,
                onClick = { onCLickButtonGiveFeedback.invoke() },
                modifier = Modifier.fillMaxWidth()
            )
        },
            { _ ->
            OCButton(
                type = Secondary,
                text = secondaryButtonTitle,
                onClick = {
                    onCLickButtonFeedbackLater.invoke()
                    dismissDialog()
                },
                modifier = Modifier.fillMaxWidth()
            )
        }),
        onDismiss = dismissDialog
    )
}
