/*
 * Shows the search-results filter sheet and turns the view model's apply signal into a new doctor
 * list fetch. FilterModal collects the view model's UI state and, once applyFilter is true, copies
 * appliedFilters into the shared query params, resets paging and fetches. FilterByTypeItem draws
 * the filter-by chips and, on each click, rebuilds the caller's local filter list and sets
 * isMapInfoShown by comparing it with the state's filterAccordion. isChangeInFilterSelection and
 * hasChangedByPredicate do that comparison, pairing entries by position.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import de.ey.commons.utils.htmlBreaksToNewlines
import de.ey.doctorsearch.network.repo.DoctorResultListQueryParams
import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.uicomponents.chipgroup.OCChipGroup
import de.ey.opencontract.uicomponents.chips.Filter
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.modal.OCSearchModal
import de.ey.opencontract.uicomponents.text.OCText

@Composable
fun FilterModal(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    queryParams: DoctorResultListQueryParams,
    viewModel: SearchResultListViewModel,
    updateScrollState: () -> Unit,
    trackEvent: (category: String, event: String, screen: String) -> Unit,
) {

    // Delegating to collectAsState recomposes this function on every new UI state, which is what
    // lets the effect below see applyFilter change.
    val uiState by viewModel.searchResultUiState.collectAsState()


    /*
        Applying the selected filter and update the query param
    */
    LaunchedEffect(uiState.applyFilter) {
        // The effect restarts whenever applyFilter changes in either direction, so this check
        // keeps the change back to false from triggering a second fetch.
        if (uiState.applyFilter) {
            // queryParams is mutated in place, so the caller's object keeps the applied filters
            // and the reset offset after the fetch.
            queryParams.appliedFilters = uiState.appliedFilters
            // Resetting from to 0 makes the filtered results start at the first page instead of
            // the page the list was on before.
            queryParams.from = 0
            // Runs with the params set just above, so the filters and offset must be assigned
            // before this call.
            viewModel.fetchDoctorList(queryParams)
        }
    }

    OCTheme {
        // isVisible alone drives showBottomSheet, while back press both dismisses and clears
        // isMapInfoShown. The sheet content gets its own State object rather than uiState's value,
        // so FilterModalContent reads the current value when it uses it. trackEvent and
        // updateScrollState are passed on as onFilterChanged and onReset.
        OCSearchModal(
            text = uiState.searchFilterHeading,
            showDragHandle = false,
            scrollable = false,
            showBottomSheet = isVisible,
            sheetContent = {
                /*
                Showing Dynamic chips based upon the fetched filter list
                 */
                FilterModalContent(
                    uiState = viewModel.searchResultUiState.collectAsState(),
                    viewModel = viewModel,
                    onFilterChanged = trackEvent,
                    onDismiss = onDismiss,
                    onReset = updateScrollState,
                )
            },
            onNavBarPressed = {},
            style = OCTheme.typography.titleStyle.copy(
                color = OCTheme.colors.titleColor,
                letterSpacing = OCTheme.dimens.titleLetterSpacing,
                textAlign = TextAlign.Center,
            ),
            onBackPressed = {
                onDismiss()
                viewModel.isMapInfoShown.value = false
            },
        )
    }
}

/**
 * The filter-by section: the general filter text and one chip per filter-by entry.
 */
@Composable
internal fun FilterByTypeItem(
    filterByType: FilterAccordionType.FilterByType,
    uiState: State<SearchResultUIState>,
    filterTypes: MutableState<List<FilterAccordionType>>,
    viewModel: SearchResultListViewModel,
) {
    OCColumn {
        // filterGeneralTitle is read through the State each recomposition, with HTML breaks turned
        // into newlines before display.
        OCText(
            modifier = Modifier
                .padding(
                    top = OCTheme.dimens.textVerticalPadding,
                    bottom = OCTheme.dimens.textVerticalPadding,
                )
                .testTag("DoctorSearchFilterGeneralText"),
            style = OCTheme.typography.bodyStyle.copy(
                letterSpacing = OCTheme.dimens.bodyLetterSpacing

            ),
            text = uiState.value.filterGeneralTitle.htmlBreaksToNewlines(),
            color = OCTheme.colors.bodyTextColor,
        )
        // Chip changes stay in the local filterTypes and are not written
        // back to the view model here. They are compared with
        // uiState.filterAccordion to set isMapInfoShown.
        OCChipGroup(
            modifier = Modifier.testTag("FilterModalChipGroup"),
            chipType = Filter,
            chipDataList = filterByType.listOfFilterByData.map {
                // The chip group starts from filterByType as passed in, so the chips show whatever
                // selection the caller holds.
                ChipData(it.id, it.content, it.isSelected)
            },
            onChipClicked = { updatedChipList ->
                val listOfFilterAccordionType =
                    filterTypes.value.map { filterAccordionType ->
                        if (filterAccordionType is FilterAccordionType.FilterByType)
                            // The whole FilterByType entry is rebuilt from the
                            // chip list, and the count is the number of selected
                            // chips. With 3 chips and 2 selected,
                            // selectedItemCount is 2.
                            filterAccordionType.copy(
                                selectedItemCount = updatedChipList.count { chip -> chip.isSelected },
                                listOfFilterByData = updatedChipList.map {
                                    // The chip's value goes back into the content slot, mirroring
                                    // the content-to-chip mapping above.
                                    FilterAccordionType.FilterByType.FilterByData(
                                        it.id,
                                        it.value,
                                        it.isSelected
                                    )
                                },
                            )
                        else {
                            // Entries of any other type are kept as they are, so only the
                            // filter-by section changes on a chip click.
                            filterAccordionType
                        }
                    }

                viewModel.isMapInfoShown.value = isChangeInFilterSelection(
                    oldFilters = uiState.value.filterAccordion,
                    newFilters = listOfFilterAccordionType
                )
                filterTypes.value = listOfFilterAccordionType
            },
            onClickCloseButton = {},
        )
        // Fixed gap after the chip group, separating it from the next section.
        Spacer(modifier = Modifier.height(OCTheme.dimens.sectionSpacing))
    }
}

/*
    Returns true if the selection of any filter differs between the old and the new filter list
 */
fun isChangeInFilterSelection(
    oldFilters: List<FilterAccordionType>,
    newFilters: List<FilterAccordionType>,
): Boolean = oldFilters.zip(newFilters).any { (a, b) ->
    when (a) {
        is FilterAccordionType.FilterByType -> {
            // If the entry at the same position in the new list is of another type, the pair
            // counts as unchanged. zip stops at the shorter list, so entries beyond it are never
            // compared; with old [FilterByType, Specialization] and new [FilterByType], only the
            // first pair is checked.
            b is FilterAccordionType.FilterByType && hasChangedByPredicate(
                a.listOfFilterByData,
                b.listOfFilterByData
            ) { it.isSelected }
        }

        is FilterAccordionType.Specialization -> {
            b is FilterAccordionType.Specialization && hasChangedByPredicate(
                a.listOfSpecialization,
                b.listOfSpecialization
            ) { it.isSelected }
        }

        is FilterAccordionType.AreaOfExpertise -> {
            b is FilterAccordionType.AreaOfExpertise && hasChangedByPredicate(
                a.listOfAreaExpertise,
                b.listOfAreaExpertise
            ) { it.isSelected }
        }

        is FilterAccordionType.OpeningHours -> {
            // The safe calls compare null with null as equal, but a missing nowOpened against one
            // with isSelected false gives null != false and counts as a change. A missing day or
            // time list is compared as empty, so nothing in it is checked.
            b is FilterAccordionType.OpeningHours && (a.nowOpened?.isSelected != b.nowOpened?.isSelected||
                    a.openingDayTime?.isSelected != b.openingDayTime?.isSelected ||
                    hasChangedByPredicate(
                        a.openingDayTime?.openingDay?.openingDateTime ?: emptyList(),
                        b.openingDayTime?.openingDay?.openingDateTime ?: emptyList()
                    ) { it.isSelected } ||
                    hasChangedByPredicate(
                        a.openingDayTime?.openingTime?.openingDateTime ?: emptyList(),
                        b.openingDayTime?.openingTime?.openingDateTime ?: emptyList()
                    ) { it.isSelected })
        }
    }

}

/**
 * Pairs items by index and reports true as soon as the predicate differs for a pair. With
 * selection flags [true, false] and [true, true] the result is true; [true] against [true, false]
 * is false, because zip drops the extra item.
 */
fun <T> hasChangedByPredicate(
    oldList: List<T>,
    newList: List<T>,
    predicate: (T) -> Boolean,
): Boolean = oldList.zip(newList).any { (a, b) -> predicate(a) != predicate(b) }
