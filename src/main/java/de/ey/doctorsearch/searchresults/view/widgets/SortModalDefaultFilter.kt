/*
 * Lets the user pick how search results are sorted, using a modal sheet. The outer composable
 * passes the caller's visibility flag and sort-modal title to OCModal and fills it with the option
 * list. The list draws one radio row per sort item and marks a row as selected by matching its
 * key. A tap reports the item and then calls onDismiss. Neither composable keeps state, so the
 * caller must update the UI state and the visibility flag.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import de.ey.doctorsearch.searchresults.viewmodel.SearchResultSortItem
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.listitem.OCListRadioItem
import de.ey.opencontract.uicomponents.modal.OCModal

@Composable
fun SortModalDefaultFilter(
    uiState: SearchResultUIState,
    visible: Boolean,
    onItemClick: (SearchResultSortItem) -> Unit,
    onDismiss: () -> Unit
) {

    // The same onDismiss serves two paths: the modal's own dismiss callback and the close after a
    // selection.
    OCModal(
        title = uiState.searchResultsSortModalTitle,
        showGrabber = false,
        showSheet = visible,
        content = {
            SortModalDefaultFilterView(
                uiState = uiState,
                onDismiss = onDismiss,
                onItemClick = onItemClick
            )
        },
        onDismiss = onDismiss
    )
}

@Composable
fun SortModalDefaultFilterView(
    uiState: SearchResultUIState,
    onDismiss: () -> Unit,
    onItemClick: (SearchResultSortItem) -> Unit
) {
    // Every row shares one test tag, so tests will find several nodes with it. If no key matches
    // the selected item, every radio is shown unselected.
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        // Display sorting items
        uiState.filterSortItems.forEach { item ->

            OCListRadioItem(
                modifier = Modifier
                    .padding(
                        horizontal = OCTheme.dimens.itemHorizontalPadding,
                        vertical = OCTheme.dimens.itemVerticalPadding
                    )
                    .testTag("SearchSelectedSortItemValue"),
                text = item.value,
                selected = uiState.filterSortSelectedItem.key == item.key,
                onClick = {
                    onItemClick(item)
                    onDismiss()
                }
            )
        }
        // The spacer adds paddingLarge of empty space below the last sort option.
        Spacer(modifier = Modifier.height(OCTheme.dimens.paddingLarge))
    }
}
