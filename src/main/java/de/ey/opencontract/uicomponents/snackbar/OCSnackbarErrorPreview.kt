/*
 * Renders a Compose tooling preview of OCSnackbar in the Error state, with one message and a
 * single action.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun OCSnackbarErrorPreview() {
    val message = OCSnackbarMessage("MultiLine line message showing here ")
    // The click handler is an empty lambda, so the action button does nothing.
    val action = OCSnackbarActions.SingleAction(OCAction("Button1", {}))
    OCSnackbar(message = message, state = OCSnackbarState.Error, actions = action)
}
