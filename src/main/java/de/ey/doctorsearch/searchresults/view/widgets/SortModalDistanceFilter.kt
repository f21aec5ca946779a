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

/**
 * Shows the sort options as radio rows; picking one reports it and then closes the modal.
 */
@Composable
fun SortModalDistanceFilter(
    uiState: SearchResultUIState,
    enableDistanceFilter: Boolean,
    onItemClick: (SearchResultSortItem) -> Unit,
    onDismiss: () -> Unit,
) {
    // Swipe-to-dismiss is on only when enableDistanceFilter is true. Tapping outside or cancelling
    // always dismisses.
    OCModal(
        modalTitle = uiState.sortTitle,
        showAsFullScreen = false,
        enableSwipe = enableDistanceFilter,
        content = {
            Column {
                uiState.sortItems.forEach { item ->
                    OCListRadioItem(
                        modifier = Modifier
                            .padding(
                                vertical = OCTheme.dimens.paddingVertical,
                                horizontal = OCTheme.dimens.paddingHorizontal,
                            )
                            .testTag("SearchSelectedSortItemValue"),
                        label = item.label,
                        selectedItem = uiState.selectedSortItem.id == item.id,
                        onItemClick = {
                            onItemClick(item)
                            onDismiss()
                        },
                    )
                }
                Spacer(Modifier.size(OCTheme.dimens.spacerHeight))
            }
        },
        buttonConfig = {},
        onCancel = { onDismiss() },
        isDismissible = true,
    )
}
