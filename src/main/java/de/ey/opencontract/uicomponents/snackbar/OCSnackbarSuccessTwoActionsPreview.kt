/*
 * Renders a Compose tooling preview of a Success-state OCSnackbar that carries two actions.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun OCSnackbarSuccessTwoActionsPreview() {
    val message = OCSnackbarMessage("MultiLine line message showing here ")
    // The TwoActions value holds two OCAction entries, each with an empty click handler, so
    // neither button does anything.
    val actions1 =
        OCSnackbarActions.TwoActions(OCAction("Button1", {}), OCAction("Button2", {}))
    OCSnackbar(message = message, state = OCSnackbarState.Success, actions = actions1)
}
