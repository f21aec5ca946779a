/*
 * Renders the doctor search result list in Compose and routes user actions out as
 * DoctorSearchResultListUiEvents or direct view model calls. DoctorSearchListView chooses a layout
 * from the list's event state. Loading shows only the header. Success delegates to
 * DoctorSearchListSucceesView. Any other state shows the header, an empty panel when no doctors
 * exist at all, and the footer. The success list stacks, in order, the header, the doctors inside
 * the radius or an empty panel, optionally the doctors outside the radius, an info text and the
 * footer. The two private LazyListScope extensions turn each list callback into an event object.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import de.ey.doctorsearch.R
import de.ey.doctorsearch.searchresults.view.SearchResultListHeaderWrapper
import de.ey.doctorsearch.searchresults.viewmodel.DoctorResultListEventState
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.text.OCText

@Composable
fun DoctorSearchListSucceesView(
    viewModel: SearchResultListViewModel,
    listState: LazyListState,
    uiState: DoctorSearchResultUiState,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit,
    searchResultListUiState: SearchResultUIState,
    context: Context
) {
    // Keyed on Unit, this effect runs once when the view enters composition, so scrollToListTop is
    // read only then; if the flag turns true later while the view stays composed, no scroll
    // happens. Map refreshing is switched off only after the scroll call returns.
    LaunchedEffect(Unit) {
        if (uiState.scrollToListTop) {
            listState.scrollToItem(index = 0)
            viewModel.setMapRefreshing(false)
        }
    }

    LazyColumn(state = listState) {
        item {
            SearchResultListHeaderWrapper(uiState, viewModel, onUiEvent, context)
        }
        // There are two distinct empty cases. With no totalDoctors at all, the panel's action
        // opens the filter. When totalDoctors has entries but doctors is empty, the panel's action
        // sends ResetFilterState instead.
        if (uiState.doctorsState.totalDoctors.isEmpty()) {
            item { 
                SearchResultsListEmpty(viewModel) { viewModel.setFilterVisible(true) }
            }
        } else {
            val doctorsState = uiState.doctorsState
            val doctors = doctorsState.doctors
            val doctorsSize = doctors.size
            if (doctors.isEmpty()) {
                item {
                    SearchResultsListEmpty(viewModel) {
                      onUiEvent(ResetFilterState)
                    }
                }
            } else {
                doctorResultsInsideRadius(uiState, searchResultListUiState, context, onUiEvent)
            }

            // Results outside the radius are only offered when few results lie inside it
            val outsideRadius = doctorsState.doctorsOutSideRadius
            // The outside-radius section needs both conditions. With 5 doctors inside and 1
            // outside, it is added; with 6 inside, it is not. An empty inside list (size 0) also
            // qualifies.
            if (outsideRadius.isNotEmpty() && doctorsSize <= 5) {
                doctorResultsOutsideRadius(uiState, searchResultListUiState, context, onUiEvent)
            }
            item {
                OCText(
                    modifier = Modifier
                        .padding(
                            start = OCTheme.dimens.contentPadding,
                            end = OCTheme.dimens.contentPadding,
                            bottom = OCTheme.dimens.contentPadding
                        )
                        .fillMaxWidth(),
                    text = searchResultListUiState.searchResultInfoText,
                    style = OCTheme.typography.bodySmall.copy(color = OCTheme.colors.textSecondary)
                )
            }
            item {
                SearchResultListFooter(searchResultListUiState, onUiEvent)
            }
        }
    }
}

private fun LazyListScope.doctorResultsInsideRadius(
    uiState: DoctorSearchResultUiState,
    searchResultListUiState: SearchResultUIState,
    context: Context,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit
) {
    // The card and bookmark callbacks here pass the same false flag as the outside-radius section,
    // so only the load-more event tells the two sections apart.
    doctorList(
        uiState,
        searchResultListUiState,
        context,
        { id, locale ->
            onUiEvent(OnDoctorCardClick(id, locale, false))
        },
        { id ->
            onUiEvent(OnBookMarkClick(false, id))
        },
        {
            onUiEvent(OnLoadMoreDoctorsClicked)
        }
    )
}

private fun LazyListScope.doctorResultsOutsideRadius(
    uiState: DoctorSearchResultUiState,
    searchResultListUiState: SearchResultUIState,
    context: Context,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit
) {
    doctorListOutsideNextRadius(
        uiState,
        searchResultListUiState,
        { id, locale ->
            onUiEvent(OnDoctorCardClick(id, locale, false))
        },
        { id ->
            onUiEvent(OnBookMarkClick(false, id))
        },
        {
            onUiEvent(OnLoadMoreDoctorsOutsideRadius)
        },
        {
            onUiEvent(OnToggleFilterState())
        },
        { link ->
            if (link.contains(context.getString(R.string.doctor_result_outside_radius_filter_string))) {
                onUiEvent(OnDistanceFilterToggle(filterOpen = true))
            }
        }
    )
}

@Composable
fun DoctorSearchListView(
    doctorSearchUiState: DoctorSearchResultUiState,
    viewModel: SearchResultListViewModel,
    onUiEvent: (DoctorSearchResultListUiEvents) -> Unit,
    uiState: SearchResultUIState,
    context: Context,
    scrollState: LazyListState
) {
    // Any state that is neither Loading nor Success falls to the else branch, which also shows the
    // footer.
    when (doctorSearchUiState.searchResultListState) {
        is DoctorResultListEventState.Loading -> {
            OCColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                // The weighted column takes the remaining height, so in the else branch the footer
                // sits below it at the bottom.
                Column(
                    modifier = Modifier.weight(1f, true),
                    verticalArrangement = Arrangement.Top,
                ) {
                    SearchResultListHeaderWrapper(doctorSearchUiState, viewModel, onUiEvent, context)
                }
            }
        }
        is DoctorResultListEventState.Success -> {
            // The argument order swaps the names: doctorSearchUiState becomes the success view's
            // uiState, and this function's uiState becomes its searchResultListUiState.
            DoctorSearchListSucceesView(viewModel, scrollState, doctorSearchUiState, onUiEvent, uiState, context)
        }
        else -> {
            OCColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                Column(
                    modifier = Modifier.weight(1f, true),
                    verticalArrangement = Arrangement.Top,
                ) {
                    SearchResultListHeaderWrapper(doctorSearchUiState, viewModel, onUiEvent, context)
                    // Unlike the success branch's empty-total case, which opens the filter, this
                    // empty panel sends ResetFilterState.
                    if (doctorSearchUiState.doctorsState.totalDoctors.isEmpty()) {
                        SearchResultsListEmpty(viewModel) {
                           onUiEvent(ResetFilterState)
                        }
                    }
                }
                SearchResultListFooter(uiState, onUiEvent)
            }
        }
    }
}
