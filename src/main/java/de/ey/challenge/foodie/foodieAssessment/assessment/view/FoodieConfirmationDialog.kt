/*
 * Shows a yellow warning-bubble confirmation dialog with a primary action button and a secondary
 * dismiss button, plus a preview filled with sample cancel-confirmation text. The positive button
 * calls onDialogAction, the negative button calls the onDismiss lambda that OCDialog hands to its
 * button slot, and onDialogClose goes straight to OCDialog's close callback.
 */
package de.ey.challenge.foodie.foodieAssessment.assessment.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCColorType
import de.ey.opencontract.uicomponents.dialog.OCDialog
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.DialogBubbleAngleOfRotation
import de.ey.challenge.R

/**
 * Visibility is fixed to true, so callers show or hide the dialog only by whether they compose
 * this function. The positive button does not call onDismiss, so any hiding after the action is up
 * to the caller.
 */
@Composable
internal fun FoodieConfirmationDialog(
    title: String,
    body: String,
    btnPositiveText: String,
    btnNegativeText: String,
    onDialogAction: () -> Unit,
    onDialogClose: () -> Unit,
) {
    OCTheme {
        // The built-in close button is turned off, leaving the two buttons and OCDialog's own
        // close path as the only exits.
        OCDialog(
            dialogType = OCDialogType.Bubble(
                iconBubble = R.drawable.ic_warning,
                colorBubble = OCColorType.Yellow,
                positionBubble = DialogBubbleAngleOfRotation.TOP_LEFT
            ),
            visible = true,
            onDialogClose = { onDialogClose() },
            contentStyle = OCDialogContentStyle.Content(title = title, description = body, shouldShowCloseButton = false),
            ocButtonComposable = { onDismiss ->
            OCButton(
                onClick = { onDialogAction() },
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .testTag("DialogPositiveButton"),
                type = Primary,
                text = btnPositiveText
            )
            OCButton(
                onClick = { onDismiss() },
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .testTag("DialogNegativeButton"),
                type = Secondary,
                text = btnNegativeText
            )
        })
    }
}

/**
 * Preview with no-op callbacks, so button taps do nothing here.
 */
@Preview
@Composable
fun FoodieConfirmationDialogPreview() {
    // The embedded newline splits the body into two lines.
    FoodieConfirmationDialog(
        title = "Wirklich abbrechen?",
        body = "Du bist dabei, die Bestimmung Deiner Ernährungsweise abzubrechen.\n" +
                "Bitte beachte, dass Deine bisherigen Eingaben verloren gehen und das Ziel ungestartet bleibt.",
        btnPositiveText = "Bestimmung abbrechen",
        btnNegativeText = "Hier bleiben",
        onDialogAction = {},
        onDialogClose = {},
    )

}
