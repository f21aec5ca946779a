/*
 * Shows a two-button confirmation dialog inside the app theme. The primary button reports the
 * action through onDialogAction. The secondary button calls the dismiss callback that showDialog
 * hands to each button lambda. Dismissing the dialog itself calls onDialogClose.
 */
package de.ey.healthcoursesyuble.ui.details.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.showDialog

@Composable
fun YubleDetailConfirmationDialog(
    title: String,
    body: String,
    btnPositiveText: String,
    btnNegativeText: String,
    onDialogAction: () -> Unit,
    onDialogClose: () -> Unit,
) {
    OCTheme {
        // The close icon is turned off, so the two buttons and dismissing the dialog are the ways
        // to leave it.
        val content = OCDialogContentStyle.Content(
            title = title,
            description = body,
            shouldShowCloseButton = false
        )
        // Each entry is a composable that receives a dismiss callback from the dialog; the proceed
        // button is listed first and the close button second.
        val buttons = listOf<@Composable (onDismiss: () -> Unit) -> Unit>(
            {
                // This button ignores its dismiss callback and only invokes onDialogAction, so
                // hiding the dialog after proceeding is up to the caller.
                OCButton(
                    onClick = { onDialogAction.invoke() },
                    type = Primary,
                    text = btnPositiveText,
                    modifier = Modifier
                        .fillMaxWidth(1F)
                        .testTag("HealthCourseDetailsDialogProceedButton")
                )
            },
            { onDismiss ->
                OCButton(
                    onClick = { onDismiss.invoke() },
                    type = Secondary,
                    text = btnNegativeText,
                    modifier = Modifier
                        .fillMaxWidth(1F)
                        .testTag("HealthCourseDetailsDialogCloseButton")
                )
            }
        )

        // Visibility is fixed at true, so the dialog shows whenever this composable is in
        // composition, and the caller hides it by no longer composing it.
        showDialog(
            isVisible = true,
            dialogType = OCDialogType.Basic,
            contentStyle = content,
            list = buttons,
            onDismiss = { onDialogClose.invoke() },
        )
    }
}

@Preview
@Composable
fun YubleDetailConfirmationDialogPreview() {
    // The preview passes no-op callbacks, so its buttons do nothing.
    YubleDetailConfirmationDialog("", "", "", "", {}, {})
}
