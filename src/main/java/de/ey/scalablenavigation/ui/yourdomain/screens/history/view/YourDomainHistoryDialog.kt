package de.ey.scalablenavigation.ui.yourdomain.screens.history.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.snackbar.OCAction
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarActions
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState

/**
 * Shows a snack bar on a white background.
 *
 * @param isSuccess Shows the success state if `true`, the error state otherwise.
 * @param description Text displayed in snack bar.
 * @param buttonText Text displayed on confirming button.
 * @param onShowSnackBar Called with `false` when the confirming button is clicked.
 */
@Composable
fun ShowHistorySnackBar(
    isSuccess: Boolean,
    description: String,
    buttonText: String,
    onShowSnackBar: (Boolean) -> Unit,
) {
    // The white, padded box gives the snack bar an opaque backdrop, with the snack bar aligned to
    // the top start corner.
    Box(
        modifier = Modifier
            .background(Color.White, RectangleShape)
            .padding(OCTheme.dimens.contentPadding),
        contentAlignment = Alignment.TopStart,
    ) {
        // The single action always passes false to onShowSnackBar; isSuccess only chooses between
        // the Success and Error states.
        OCSnackbar(
            message = OCSnackbarMessage(text = description),
            actions = OCSnackbarActions.SingleAction(
                OCAction(
                    onClick = { onShowSnackBar(false) },
                    label = buttonText,
                ),
            ),
            state = if (isSuccess) OCSnackbarState.Success else OCSnackbarState.Error,
        )
    }
}
