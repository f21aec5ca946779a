/*
 * Renders a basic dialog whose title and text come from the given UI state, with two full-width
 * buttons. The primary button hides the dialog and then calls the registration callback. The
 * secondary button hides it and then calls the close callback. A dismissal that does not go
 * through either button calls only the close callback.
 */
package de.ey.aokselection.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.showDialog

@Composable
fun AokSelectionRegisterDialog(
    aokSelectionRegisterDialogUiState: AokSelectionRegisterDialogUiState,
    onNavigateToRegistration: () -> Unit,
    onDialogClose: () -> Unit
) {
    // isVisible is fixed to true, so callers show or remove the dialog by whether they compose
    // this function.
    showDialog(
        isVisible = true,
        dialogType = OCDialogType.Basic,
        contentStyle = OCDialogContentStyle.Content(
            title = aokSelectionRegisterDialogUiState.dialogTitle,
            description = aokSelectionRegisterDialogUiState.dialogText,
            false
        ),
        list = listOf(
            { hideDialog ->
                OCButton(
                    text = aokSelectionRegisterDialogUiState.registrationButtonTitle,
                    onClick = {
                        hideDialog()
                        onNavigateToRegistration()
                    },
                    type = Primary,
                    modifier = Modifier.fillMaxWidth()
                )
            }, { hideDialog ->
                OCButton(
                    text = aokSelectionRegisterDialogUiState.cancelButtonTitle,
                    onClick = {
                        hideDialog()
                        onDialogClose()
                    },
                    type = Secondary,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        ),
        onDismiss = { onDialogClose() }
    )
}
