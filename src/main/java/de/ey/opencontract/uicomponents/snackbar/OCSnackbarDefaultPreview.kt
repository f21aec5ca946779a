/*
 * Renders a Compose tooling preview of OCSnackbar in the Default state, with one message and a
 * single action.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun OCSnackbarDefaultPreview() {
    val message = OCSnackbarMessage("MultiLine line message showing here ")
    // The click handler is an empty lambda, so tapping the button in the preview does nothing.
    val action = OCSnackbarActions.SingleAction(OCAction("Button1", {}))
    OCSnackbar(message = message, state = OCSnackbarState.Default, actions = action)
}
