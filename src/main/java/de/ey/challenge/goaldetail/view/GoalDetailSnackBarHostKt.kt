/*
 * Draws the goal detail snackbars from a SnackbarHostState, turning each QuadetiaSnackBarVisuals
 * into an OCSnackbar with default padding, the visuals' state and message, and a single dismiss
 * action only when an action label is present.
 */
package de.ey.challenge.goaldetail.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.snackbar.OCAction
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarActions
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage

@Composable
fun GoalDetailSnackBarHost(snackBarHostState: SnackbarHostState) {
    // Only QuadetiaSnackBarVisuals are drawn. Any other visuals type matches no branch, so the host
    // renders nothing for it.
    SnackbarHost(hostState = snackBarHostState) { data ->
        when (data.visuals) {
            is QuadetiaSnackBarVisuals -> {
                // The explicit cast is needed because data.visuals is a property read through the
                // SnackbarData interface, so the when check above does not smart-cast it.
                val visuals = data.visuals as QuadetiaSnackBarVisuals
                val message = OCSnackbarMessage(visuals.message)
                // The action is built even without a label, using an empty string, but it is only
                // passed on when the label is non-null; tapping it dismisses this snackbar.
                val action = OCAction(data.visuals.actionLabel ?: "", { data.dismiss() })
                val singleAction = OCSnackbarActions.SingleAction(action = action)

                // For example, an action label "OK" gives a snackbar with one "OK" action, while a
                // null label gives a message-only snackbar.
                if (visuals.actionLabel != null) {
                    OCSnackbar(
                        modifier = Modifier.padding(
                            horizontal = OCTheme.dimens.defaultPadding,
                            vertical = OCTheme.dimens.defaultPadding
                        ),
                        state = visuals.state,
                        message = message,
                        actions = singleAction,
                    )
                } else {
                    // No actions argument is passed here, so OCSnackbar's own default for actions
                    // applies.
                    OCSnackbar(
                        modifier = Modifier.padding(
                            horizontal = OCTheme.dimens.defaultPadding,
                            vertical = OCTheme.dimens.defaultPadding
                        ),
                        state = visuals.state,
                        message = message,
                    )
                }
            }
        }
    }
}
