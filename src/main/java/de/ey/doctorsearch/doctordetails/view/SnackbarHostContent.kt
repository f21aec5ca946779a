package de.ey.doctorsearch.doctordetails.view

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import de.ey.doctorsearch.doctordetails.viewmodel.DoctorDetailsUiState
import de.ey.opencontract.uicomponents.snackbar.OCAction
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarActions
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState

@Composable
private fun ShowSnackBarHost(
    snackbarHostState: SnackbarHostState,
    rippleModifier: Modifier = Modifier,
    uiState: DoctorDetailsUiState,
    onAction: () -> Unit
) {
    SnackbarHost(hostState = snackbarHostState) { data ->
        val content = OCSnackbarMessage(message = data.visuals.message) {
            testTag = "DoctorCardBookmarkedSnackbarMessage"
        }

        // The action label carries the flag whether the list action is offered as well.
        val actions = if (data.visuals.actionLabel.toBoolean()) {
            val actionTitle = uiState.searchBookmarkToastButtonViewList
            // Keyed on both inputs so the lambda stays the same across recompositions and is
            // rebuilt only when either changes.
            val onActionDismiss: () -> Unit = remember(onAction, snackbarHostState) {
                {
                    onAction()
                    // If no snackbar is showing, the safe call skips the dismiss.
                    snackbarHostState.currentSnackbarData?.dismiss()
                }
            }
            val openList = OCAction(actionTitle, onActionDismiss) {
                contentDescription = uiState.searchBookmarkToastButtonViewList
                testTag = "SearchBookmarkToastButtonViewList"
            }

            // The list action comes first, with the Okay action second.
            OCSnackbarActions.TwoActions(openList, okayAction(uiState, snackbarHostState))
        } else {
            OCSnackbarActions.SingleAction(okayAction(uiState, snackbarHostState))
        }

        OCSnackbar(
            state = OCSnackbarState.Success,
            message = content,
            actions = actions,
            modifier = rippleModifier,
        )
    }
}

@Composable
private fun okayAction(uiState: DoctorDetailsUiState, snackbarHostState: SnackbarHostState): OCAction {
    // Keyed only on the host state, since the dismiss lambda reads nothing else.
    val onDismiss: () -> Unit = remember(snackbarHostState) {
        {
            snackbarHostState.currentSnackbarData?.dismiss()
        }
    }
    return OCAction(uiState.searchBookmarkToastButtonOkay, onDismiss) {
        contentDescription = uiState.searchBookmarkToastButtonOkay
        testTag = "SearchBookmarkToastButtonOkay"
    }
}
