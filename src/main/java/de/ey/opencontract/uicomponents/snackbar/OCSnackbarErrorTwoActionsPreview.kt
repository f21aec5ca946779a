/*
 * Renders a Compose tooling preview of an Error-state OCSnackbar that carries two actions.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun OCSnackbarErrorTwoActionsPreview() {
    val message = OCSnackbarMessage("MultiLine line message showing here ")
    // Both actions get empty click lambdas, so tapping either button does nothing.
    val actions1 =
        OCSnackbarActions.TwoActions(OCAction("Button1", {}), OCAction("Button2", {}))
    OCSnackbar(message = message, state = OCSnackbarState.Error, actions = actions1)
}
