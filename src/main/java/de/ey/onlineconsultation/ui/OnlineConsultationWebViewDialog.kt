package de.ey.onlineconsultation.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.showDialog

@Composable
fun OnlineConsultationWebViewDialog(
    dialogConfig: OnlineConsultationDialogConfig,
    onDialogClose: () -> Unit,
    onClick: (() -> Unit)? = null
) {
    OCTheme {
        // Each slot receives the dialog's dismiss callback. A slot whose label is null draws no
        // button. Cancel dismisses, and the dismiss callback is showDialog's function, so it calls
        // onDialogClose once.
        val buttons: List<@Composable (dismiss: () -> Unit) -> Unit> = listOf(
            {
                // The dismiss callback is ignored here. Ok runs only onClick, so the dialog stays
                // open unless the caller closes it, and a null onClick makes the tap do nothing.
                dialogConfig.okButton?.let { ok ->
                    OCButton(
                        text = ok,
                        modifier = Modifier.fillMaxWidth().testTag("OCRedirectButtonOk"),
                        type = Primary,
                        onClick = {
                            onClick?.invoke()
                        }
                    )
                }
            },
            { onDismiss: () -> Unit ->
                dialogConfig.cancelButton?.let { cancel ->
                    OCButton(
                        text = cancel,
                        modifier = Modifier.fillMaxWidth().testTag("OCRedirectButtonSkip"),
                        type = Secondary,
                        onClick = {
                            onDismiss()
                        }
                    )
                }
            }
        )
        // Closing the dialog outside the buttons reaches onDialogClose through showDialog's function,
        // the same callback cancel uses.
        showDialog(
            modifier = Modifier.testTag("OCRedirectDialog"),
            isVisible = true,
            dialogType = dialogConfig.dialogType,
            contentStyle = OCDialogContentStyle.Content(
                dialogConfig.title,
                dialogConfig.subTitle,
                false
            ),
            list = buttons,
            onDismiss = {
                onDialogClose()
            }
        )
    }
}
