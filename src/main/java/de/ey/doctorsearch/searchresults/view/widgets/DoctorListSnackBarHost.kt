/*
 * Shows the search result list's snackbars in the OC theme, turning each snackbar shown through
 * the given SnackbarHostState into an OCSnackbar in the success state. The action label of each
 * shown snackbar decides whether it gets a domain button plus okay, or okay alone, and the button
 * labels come from SearchResultUIState. Every button dismisses the currently shown snackbar
 * through the host state before passing its event to onUiEvent. Callers therefore only show
 * snackbars on hostState and handle OnSnackBarDomainClicked and UpdateSnackBarDismiss.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.snackbar.OCAction
import de.ey.opencontract.uicomponents.snackbar.OCSnackbar
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarActions
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarMessage
import de.ey.opencontract.uicomponents.snackbar.OCSnackbarState

@Composable
fun SearchResultListSnackBarHost(
    hostState: SnackbarHostState,
    uiState: SearchResultUIState,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit,
) {
    OCTheme {
        SnackbarHost(
            hostState = hostState
        ) { data ->
            val ocSnackbarMessage = OCSnackbarMessage(data.visuals.message) {
                testTag = "DoctorCardBookmarkedSnackbarMessage"
            }
            // The actions are worked out for each snackbar as it appears, so every snackbar's own
            // action label is read afresh.
            val actions: OCSnackbarActions = checkAndGetSnackbarActions(data, hostState, uiState, onUiEvent)
            // Every snackbar from this host uses the success state, whichever set of actions it
            // carries.
            OCSnackbar(
                modifier =
                Modifier
                    .padding(OCTheme.dimens.padding, OCTheme.dimens.padding)
                    .testTag("DoctorBookmarkedSnackbar"),
                state = OCSnackbarState.Success,
                message = ocSnackbarMessage,
                actions = actions
            )
        }
    }
}

// An action label of "true" marks a snackbar that offers the domain action next to the okay action.
@Composable
private fun checkAndGetSnackbarActions(
    data: SnackbarData,
    hostState: SnackbarHostState,
    uiState: SearchResultUIState,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit,
): OCSnackbarActions {
    // String.toBoolean ignores case and accepts null: "TRUE" gives two actions, while a null label
    // or any other text such as "Undo" gives the okay action alone.
    val domainSnackBar = data.visuals.actionLabel.toBoolean()
    return if (domainSnackBar) {
        // The click lambda is remembered with hostState and onUiEvent as keys, so recompositions
        // reuse one instance until either of them changes.
        val domainAction = OCAction(
            label = uiState.searchBookmarkToastButtonViewList,
            onClick = remember(hostState, onUiEvent) {
                {
                    // If no snackbar is current, the ?. call does nothing and the event below is
                    // still sent.
                    hostState.currentSnackbarData?.dismiss()
                    onUiEvent(OnSnackBarDomainClicked)
                }
            },
        ) {
            contentDescription = uiState.searchBookmarkToastButtonViewList
            testTag = "SearchBookmarkToastButtonViewList"
        }
        OCSnackbarActions.TwoActions(
            first = domainAction,
            second = okayAction(hostState, uiState, onUiEvent)
        )
    } else {
        OCSnackbarActions.SingleAction(
            action = okayAction(hostState, uiState, onUiEvent)
        )
    }
}

/**
 * Builds the okay button that both branches share; it calls remember, so it can only be called
 * during composition.
 */
@Composable
fun okayAction(
    hostState: SnackbarHostState,
    uiState: SearchResultUIState,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit
) :
        OCAction {
    return OCAction(
        label = uiState.searchBookmarkToastButtonOkay,
        onClick = remember(hostState, onUiEvent) {
            {
                hostState.currentSnackbarData?.dismiss()
                // Unlike the domain button, okay reports UpdateSnackBarDismiss after closing the
                // snackbar.
                onUiEvent(UpdateSnackBarDismiss)
            }
        },
    ) {
        contentDescription = uiState.searchBookmarkToastButtonOkay
        testTag = "SearchBookmarkToastButtonOkay"
    }
}
