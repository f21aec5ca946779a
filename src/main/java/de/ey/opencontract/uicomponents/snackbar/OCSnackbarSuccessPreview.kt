/*
 * Renders a Compose tooling preview of OCSnackbar in the Success state, with one message and a
 * single action.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun OCSnackbarSuccessPreview() {
    val message = OCSnackbarMessage("MultiLine line message showing here ")
    // The action's click lambda is empty, so pressing the button does nothing.
    val action = OCSnackbarActions.SingleAction(OCAction("Button1", {}))
    OCSnackbar(message = message, state = OCSnackbarState.Success, actions = action)
}
