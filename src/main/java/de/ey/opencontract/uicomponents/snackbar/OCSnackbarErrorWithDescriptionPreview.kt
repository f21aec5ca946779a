/*
 * Renders a Compose tooling preview of an Error-state OCSnackbar with one action and an explicit
 * iconDescription.
 */
package de.ey.opencontract.uicomponents.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun OCSnackbarErrorWithDescriptionPreview() {
    val message = OCSnackbarMessage("MultiLine line message showing here ")
    val action =
        OCSnackbarActions.SingleAction(OCAction("Button1", {}))
    // This call differs from the plain Error preview only by its iconDescription argument.
    OCSnackbar(iconDescription = "Description", message = message, state = OCSnackbarState.Error, actions = action)
}
