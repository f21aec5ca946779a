package de.ey.videoconsultation.onboarding.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import de.ey.commons.utils.QuadetiaSnackBarVisuals
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.snackbar.OCAction
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarActions
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage

/**
 * Renders an onboarding snackbar from Material3 SnackbarData, but only when its visuals are
 * QuadetiaSnackBarVisuals; any other visuals draw nothing. It builds the message and one action
 * that dismisses the snackbar. It then picks one of two OCSnackbar calls, depending on whether an
 * action label is present.
 */
@Composable
fun OnBoardingSnackbar(snackBarData: SnackbarData) {
    (snackBarData.visuals as? QuadetiaSnackBarVisuals)?.let {
        val message = OCSnackbarMessage(it.message)
        // The empty fallback never reaches the screen, because the action is attached only when
        // the label is non-null.
        val actionItem = snackBarData.visuals.actionLabel ?: ""
        // Tapping the action dismisses this snackbar through its SnackbarData.
        val action = OCAction(actionItem, onClick = { snackBarData.dismiss() })
        val singleAction = OCSnackbarActions.SingleAction(action)

        // Only show the action button when the visuals carry an action label
        if (it.actionLabel != null) {
            OCSnackbar(
                modifier = Modifier.padding(horizontal = OCTheme.dimens.spacing, vertical = OCTheme.dimens.spacing),
                state = it.state,
                message = message,
                actions = singleAction
            )
        } else {
            OCSnackbar(
                modifier = Modifier.padding(horizontal = OCTheme.dimens.spacing, vertical = OCTheme.dimens.spacing),
                state = it.state,
                message = message
            )
        }
    }
}
