/*
 * Turns a snackbar's visuals into the design system's snackbar. It reads the message, labels and
 * callbacks from Quadetia visuals, builds one or two actions from them and renders the result with
 * the visuals' state and the theme's padding.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.snackbar.OCAction
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarActions
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage

@Composable
internal fun OverviewScreenSnackBarHostContent(
    data: SnackbarData,
) {
    // Only QuadetiaSnackBarVisuals are handled. Snackbars with any other visuals type render nothing
    // here.
    when (val snackbarVisuals = data.visuals) {
        is QuadetiaSnackBarVisuals -> {
            val snackbarMessage = OCSnackbarMessage(snackbarVisuals.message)
            val leftAction = snackbarVisuals.leftSideDismissLabel
            val actionLabel = snackbarVisuals.actionLabel
            val rightAction = snackbarVisuals.actionLabelAction

            // Two actions only when both labels are present, otherwise a single action
            val snackbarActions = if (leftAction != null && actionLabel != null) {
                // The left action pairs the dismiss label with leftSideAction, and the right pairs
                // actionLabel with actionLabelAction. A null callback becomes a no-op.
                OCSnackbarActions.TwoActions(
                    OCAction(leftAction, snackbarVisuals.leftSideAction ?: {}),
                    OCAction(actionLabel, rightAction ?: {})
                )
            } else {
                // This branch runs whenever either label is null. For example, with
                // leftSideDismissLabel "Abbrechen" and actionLabel null, the left label is dropped
                // and the single action gets an empty label.
                OCSnackbarActions.SingleAction(
                    OCAction(actionLabel ?: "", rightAction ?: {})
                )
            }

            // The same padding is used on all four sides, and the visuals' state is passed through
            // unchanged.
            OCSnackbar(
                modifier = Modifier.padding(
                    horizontal = OCTheme.dimens.snackbarPadding,
                    vertical = OCTheme.dimens.snackbarPadding
                ),
                state = snackbarVisuals.state,
                message = snackbarMessage,
                actions = snackbarActions
            )
        }
    }
}
