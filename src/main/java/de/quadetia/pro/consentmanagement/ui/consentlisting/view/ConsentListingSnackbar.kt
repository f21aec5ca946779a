/*
 * Draws the consent screen's snackbar from Compose SnackbarData, but only when its visuals are
 * QuadetiaSnackBarVisuals. The message and state come from those visuals. Its single action uses
 * the visuals' action label and, when clicked, dismisses the snackbar.
 */
package de.quadetia.pro.consentmanagement.ui.consentlisting.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.snackbar.OCAction
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarActions
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage

@Composable
fun ConsentListingSnackbar(snackBarData: SnackbarData) {
    val visuals = snackBarData.visuals
    // Only snackbars shown with QuadetiaSnackBarVisuals are drawn; for any other visuals type the
    // safe cast gives null and nothing renders.
    val quadetiaSnackBarVisual = visuals as? QuadetiaSnackBarVisuals
    quadetiaSnackBarVisual?.let {
        val message = OCSnackbarMessage(quadetiaSnackBarVisual.message)
        // A missing action label becomes an empty string, so OCAction always gets a non-null
        // label.
        val action = snackBarData.visuals.actionLabel ?: ""
        // The dismiss lambda is remembered and keyed on snackBarData, so recompositions reuse it,
        // and a new snackbar gets a lambda that dismisses that one.
        val onDismiss = remember(snackBarData) {
            { snackBarData.dismiss() }
        }
        // The theme padding is used on both axes, and the test tag lets UI tests find this
        // snackbar.
        OCSnackbar(
            modifier = Modifier
                .padding(horizontal = OCTheme.dimens.padding, vertical = OCTheme.dimens.padding)
                .testTag("ConsentListingScreenToast"),
            state = quadetiaSnackBarVisual.state,
            message = message,
            actions = OCSnackbarActions.SingleAction(
                OCAction(
                    label = action,
                    onClick = onDismiss
                )
            )
        )
    }
}
