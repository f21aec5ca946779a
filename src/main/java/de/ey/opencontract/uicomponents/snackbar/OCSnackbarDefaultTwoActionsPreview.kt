/*
 * Renders a Compose tooling preview of OCSnackbar in the Default state, with two actions instead
 * of one.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun OCSnackbarDefaultTwoActionsPreview() {
    val message = OCSnackbarMessage("MultiLine line message showing here ")
    // Both click handlers are empty lambdas, so neither button does anything when tapped in the
    // preview.
    val actions1 =
        OCSnackbarActions.TwoActions(OCAction("Button1", {}), OCAction("Button2", {}))
    OCSnackbar(message = message, state = OCSnackbarState.Default, actions = actions1)
}
