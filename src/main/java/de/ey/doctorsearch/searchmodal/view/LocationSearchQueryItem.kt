/*
 * Renders the location query text field as a lazy-list item and wires it to the handlers in this
 * package. Typing goes through LocationSearchQueryChangeHandler, which saves the query, chooses
 * between searching and clearing suggestions, and updates queryState. The field's onClick runs
 * LocationSearchQueryClearAction, and the keyboard's Done action runs
 * LocationSearchQuerySubmitAction. All three handlers share queryState and the view model, so each
 * one sees what the others wrote. Label and placeholder are read from uiState on each
 * recomposition.
 */
package de.ey.doctorsearch.searchmodal.view

import androidx.compose.foundation.layout.k
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import de.ey.doctorsearch.R
import de.ey.doctorsearch.searchmodal.viewmodel.DoctorSearchModalUIState
import de.ey.doctorsearch.searchmodal.viewmodel.DoctorSearchModalViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.textinput.OCTextInput

private class LocationSearchQueryItem(
    private val queryState: MutableState<String>,
    private val focusRequester: FocusRequester,
    private val uiState: State<DoctorSearchModalUIState>,
    private val focusManager: FocusManager,
    private val onQueryChange: (String) -> Unit,
    private val viewModel: DoctorSearchModalViewModel,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Only the clear and submit actions receive onQueryChange; typed edits reach the view
        // model and queryState but not onQueryChange. focusRequester lets callers move focus into
        // this field, and the test tag lets UI tests find it.
        OCTextInput(
            text = queryState.value,
            onValueChange = LocationSearchQueryChangeHandler(viewModel, queryState),
            modifier = Modifier
                .k(bottom = OCTheme.dimens.inputBottomSpacing)
                .focusRequester(focusRequester)
                .testTag("DoctorSearchModalInputFieldLocationDefaultText"),
            labelText = uiState.value.locationInputLabel,
            placeholderText = uiState.value.locationInputPlaceholder,
            leadingIcon = R.drawable.xservices_search,
            onClick = LocationSearchQueryClearAction(queryState, onQueryChange, viewModel),
            readOnly = false,
            editable = true,
            keyboardActions = KeyboardActions(
                onDone = LocationSearchQuerySubmitAction(
                    focusManager,
                    onQueryChange,
                    queryState,
                    viewModel,
                ),
            ),
        )
    }
}
