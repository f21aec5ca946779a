package de.ey.aokselection.dataprotectionscreen.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import de.ey.aokselection.dataprotectionscreen.viewmodel.DataProtectionInfoUIState
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Primary
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.dialog.OCDialogContentStyle
import de.ey.opencontract.uicomponents.dialog.OCDialogType
import de.ey.opencontract.uicomponents.dialog.showDialog

/**
 * dialog for the data protection screen
 * @param onDialogAction callback when the dialog button is tapped. Will NOT be called when the dialog was closed without any action. Use onDialogClose to react to a closed dialog without any action or when the close button is tapped
 * @param onDialogClose callback when dialog was closed/canceled without any action or the close button was tapped
 * @param state [DataProtectionInfoUIState] state which holds all needed data to build the view
 */
@Composable
internal fun AokSelectionRegisterDialog(
    onDialogClose: () -> Unit,
    onDialogAction: () -> Unit,
    state: DataProtectionInfoUIState? = null
) {
    // Nothing is shown while state is null or showDialog is false. The dialog appears only once a
    // state with the flag set arrives.
    state?.let { uiState ->
        if (uiState.showDialog) {
            // The primary button dismisses first and then calls onDialogAction, so the dialog is
            // already gone when the action runs. The secondary button only dismisses and never
            // calls onDialogClose itself. onDialogClose is wired solely to onClose.
            showDialog(
                isVisible = uiState.showDialog,
                dialogType = OCDialogType.Basic,
                contentStyle = OCDialogContentStyle.Content(
                    title = uiState.aokSelectionDialogTitle,
                    description = uiState.aokSelectionDialogText,
                    shouldShowCloseButton = true
                ),
                list = listOf({ dismissDialog ->
                    /**
                     * button to confirm, dismisses the dialog and triggers the dialog action
                     */
                    OCButton(
                        modifier = Modifier.fillMaxWidth(),
                        type = Primary,
                        text = uiState.aokSelectionNext,
                        onClick = {
                            dismissDialog()
                            onDialogAction()
                        }
                    )
                }, { dismissDialog ->
                    /**
                     * button to close the dialog
                     */
                    OCButton(
                        modifier = Modifier.fillMaxWidth(),
                        type = Secondary,
                        text = uiState.aokSelectionCancel,
                        onClick = { dismissDialog() }
                    )
                }),
                onDismiss = { onDialogClose() }
            )
        }
    }
}
