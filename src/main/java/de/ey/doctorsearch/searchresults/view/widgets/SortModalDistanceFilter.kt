/*
 * Bottom-sheet picker for the distance sort option. It shows one radio item for each entry in
 * uiState.filterDistanceItems and marks the one whose key matches filterDistanceSortSelectedItem.
 * Choosing an item reports it first and then asks for dismissal. Visibility follows
 * enableDistanceFilter, so the caller must clear it in onDismiss for the sheet to close.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultSortItem
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.listitem.OCListRadioItem
import de.ey.opencontract.uicomponents.modal.OCModal

@Composable
fun SortModalDistanceFilter(
    uiState: SearchResultUIState,
    enableDistanceFilter: Boolean,
    onItemClick: (SearchResultSortItem) -> Unit,
    onDismiss: () -> Unit,
) {
    // The sheet is shown while enableDistanceFilter is true. Tapping outside or cancelling
    // always dismisses.
    OCModal(
        title = uiState.searchResultsSortModalDistanceTitle,
        showSheet = enableDistanceFilter,
        content = {
            Column {
                // Selection compares keys, not whole items. An item with the same key as the
                // selected item shows as selected even if its value differs. Every item shares one
                // test tag.
                uiState.filterDistanceItems.forEach { item ->
                    OCListRadioItem(
                        modifier = Modifier
                            .padding(
                                vertical = OCTheme.dimens.paddingVertical,
                                horizontal = OCTheme.dimens.paddingHorizontal,
                            )
                            .testTag("SearchSelectedSortItemValue"),
                        text = item.value,
                        selected = uiState.filterDistanceSortSelectedItem.key == item.key,
                        onClick = {
                            onItemClick(item)
                            onDismiss()
                        },
                    )
                }
                // Adds spacing below the last radio item.
                Spacer(Modifier.size(OCTheme.dimens.spacerHeight))
            }
        },
        onDismiss = { onDismiss() },
    )
}
