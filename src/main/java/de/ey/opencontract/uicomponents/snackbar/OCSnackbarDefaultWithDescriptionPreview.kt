/*
 * Renders a Compose tooling preview of a Default-state OCSnackbar with one action and an explicit
 * iconDescription.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun OCSnackbarDefaultWithDescriptionPreview() {
    val message = OCSnackbarMessage("MultiLine line message showing here ")
    val action =
        OCSnackbarActions.SingleAction(OCAction("Button1", {}))
    // The iconDescription argument is the only one that differs from the plain Default preview;
    // message, state and action are the same.
    OCSnackbar(iconDescription = "Description", message = message, state = OCSnackbarState.Default, actions = action)
}
