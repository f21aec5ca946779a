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

/**
 * Dialog with the option to cancel back to the screen or to redirect the current request to a web view.
 * @param redirectTitle this is the title of dialog
 * @param redirectText this is the description of dialog
 * @param redirectBtnOk [String] the confirm button text
 * @param redirectBtnCancel [String] the cancel button text
 * @param onDialogClose callback actions when the dialog is closed.
 * @param openWebView callback actions when confirm the redirect dialog ok button.
 */
@Composable
fun DialogRedirect(
    redirectTitle: String,
    redirectText: String,
    redirectBtnOk: String,
    redirectBtnCancel: String,
    onDialogClose: () -> Unit,
    openWebView: () -> Unit
) {
    // Each button receives the dialog's dismiss action. Confirm calls only openWebView and never
    // dismisses, so closing after the redirect is left to that callback. Cancel dismisses, and the
    // dismiss action is the dialog's close callback, so it reports onDialogClose once.
    OCTheme {
        // The close button only calls onDialogClose and does not call dismiss itself. The testTag
        // values identify the dialog and its buttons in UI tests, so renaming them breaks lookups
        // by those tags.
        showDialog(
            modifier = Modifier.testTag("VCRedirectDialog"),
            true,
            OCDialogType.Basic,
            contentStyle = OCDialogContentStyle.Content(
                title = redirectTitle,
                description = redirectText,
                false
            ),
            list = listOf(
                { _ ->
                    OCButton(
                        onClick = {
                            openWebView.invoke()
                        },
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .testTag("VCRedirectBtnOk"),
                        type = Primary,
                        text = redirectBtnOk
                    )
                },
                { dismiss ->
                    OCButton(
                        type = Secondary,
                        onClick = {
                            dismiss.invoke()
                        },
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .testTag("VCRedirectBtnCancel"),
                        text = redirectBtnCancel
                    )
                }
            ),
            onDismiss = { onDialogClose.invoke() }
        )
    }
}
