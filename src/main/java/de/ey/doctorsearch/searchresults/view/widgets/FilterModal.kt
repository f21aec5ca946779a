package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import de.ey.commons.utils.htmlBreaksToNewlines
import de.ey.doctorsearch.network.repo.DoctorResultListQueryParams
import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.ey.opencontract.uicomponents.chipgroup.OCChipGroup
import de.ey.opencontract.uicomponents.chips.Filter
import de.ey.opencontract.uicomponents.layout.OCColumn
import de.ey.opencontract.uicomponents.modal.OCSearchModal
import de.ey.opencontract.uicomponents.text.Text

/**
 * Shows the filter modal and applies the chosen filters to queryParams, restarting the doctor list
 * fetch. queryParams is changed in place, so the caller's object holds the new filters afterwards.
 */
@Composable
fun FilterModal(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    queryParams: DoctorResultListQueryParams,
    viewModel: SearchResultListViewModel,
    updateScrollState: () -> Unit,
    trackEvent: (category: String, event: String, screen: String) -> Unit,
) {

    val uiState by viewModel.searchResultUiState.collectAsState()


    /*
        Applying the selected filter and update the query param
    */
    LaunchedEffect(uiState.applyFilter) {
        // The effect restarts only when applyFilter changes, and fetches only on true. Setting it
        // to true again while it is already true does not trigger a second fetch.
        if (uiState.applyFilter) {
            queryParams.appliedFilters = uiState.appliedFilters
            // New filters can change the result set, so paging restarts from the first entry
            // rather than the old offset.
            queryParams.from = 0
            viewModel.fetchDoctorList(queryParams)
        }
    }

    OCTheme {
        OCSearchModal(
            label = uiState.searchFilterHeading,
            mandatoryInput = false,
            showInputRemoval = false,
            isVisible = isVisible,
            modalContent = {
                /*
                Showing Dynamic chips based upon the fetched filter list
                 */
                val selectedFilters = remember { mutableStateOf(uiState.filterAccordion) }
                val areFiltersSelected = uiState.filterAccordionList.map {
                    // Each accordion maps to whether any of its entries is selected, and the flag
                    // is true only when none is. An empty accordion list also yields true, so
                    // topSectionShown is false.
                    when (it) {
                        is FilterAccordionType.AreaOfExpertise -> {
                            it.listOfAreaExpertise.any { filteredData -> filteredData.isSelected }
                        }

                        is FilterAccordionType.FilterByType -> {
                            it.listOfFilterByData.any { filteredData -> filteredData.isSelected }
                        }

                        is FilterAccordionType.OpeningHours -> {
                            // Opening hours selections never count here, so selecting only those
                            // leaves the top section hidden.
                            false
                        }

                        is FilterAccordionType.Specialization -> {
                            it.listOfSpecialization.any { filteredData -> filteredData.isSelected }

                        }
                    }
                }.all { !it }
                OCAccordionGroup(
                    modifier = Modifier.testTag("FilterModalAccordianGroup"),
                    accordionList = uiState.filterAccordionList,
                    onDismissRequest = onDismiss,
                    topSectionShown = !areFiltersSelected,
                    onApplyFilter = {
                        trackEvent(
                            "search", "search-filters-applied",
                            uiState.filterAccordionList.flatMap {
                                // This builds the tracking label from the state at click time,
                                // before applyFilter is set. Selected labels from all accordions
                                // are joined with commas, and empty or null labels are dropped.
                                when (it) {
                                    is FilterAccordionType.FilterByType -> {
                                        it.listOfFilterByData.filter { it.isSelected }
                                            .map { it.filterContent }
                                    }

                                    is FilterAccordionType.Specialization -> {
                                        // Names may carry "<sup" markup. Everything from it on is
                                        // cut and the rest trimmed, so "Cardiology <sup>1</sup>"
                                        // becomes "Cardiology".
                                        it.listOfSpecialization.filter { it.isSelected }
                                            .map { it.name.substringBefore("<sup").trim() }
                                    }

                                    is FilterAccordionType.AreaOfExpertise -> {
                                        it.listOfAreaExpertise.filter { it.isSelected }
                                            .map { it.name.substringBefore("<sup").trim() }
                                    }

                                    is FilterAccordionType.OpeningHours -> {
                                        // Only "now open" is reported for opening hours. A null
                                        // displayText yields no entry.
                                        listOfNotNull(it.nowOpened?.displayText)
                                    }
                                }
                            }.filter { !it.isNullOrEmpty() }
                                .joinToString(",")
                        )
                        onDismiss()
                        viewModel.applyFilter.value = true
                        updateScrollState()
                    },
                ) { type ->
                    if (type is FilterAccordionType.FilterByType) {
                        OCColumn {
                            Text(
                                modifier = Modifier
                                    .padding(
                                        top = OCTheme.dimens.textVerticalPadding,
                                        bottom = OCTheme.dimens.textVerticalPadding,
                                    )
                                    .testTag("DoctorSearchFilterGeneralText"),
                                style = OCTheme.typography.bodyStyle.copy(
                                    letterSpacing = OCTheme.dimens.bodyLetterSpacing

                                ),
                                text = htmlBreaksToNewlines(uiState.filterGeneralTitle),
                                color = OCTheme.colors.bodyTextColor(),
                                mergeSemantics = true,
                            )
                            // Chip changes stay in the local selectedFilters and are not written
                            // back to the view model here. They are compared with
                            // uiState.filterAccordion to set isMapInfoShown.
                            OCChipGroup(
                                modifier = Modifier.testTag("FilterModalChipGroup"),
                                chipType = Filter,
                                chipList = type.listOfFilterByData.map {
                                    ChipData(it.filterId, it.filterContent, it.isSelected)
                                },
                                onSelectionChanged = { updatedChipList ->
                                    val listOfFilterAccordionType =
                                        selectedFilters.value.map { filterAccordionType ->
                                            if (filterAccordionType is FilterAccordionType.FilterByType)
                                                // The whole FilterByType entry is rebuilt from the
                                                // chip list, and the count is the number of selected
                                                // chips. With 3 chips and 2 selected,
                                                // filterByNoOfToppings is 2.
                                                filterAccordionType.copy(
                                                    filterByNoOfToppings = updatedChipList.count { chip -> chip.isSelected },
                                                    listOfFilterByData = updatedChipList.map {
                                                        FilterAccordionType.FilterByType.FilterByData(
                                                            it.id,
                                                            it.value,
                                                            it.isSelected
                                                        )
                                                    },
                                                )
                                            else {
                                                // Other accordion types keep their current selection
                                                // unchanged.
                                                filterAccordionType
                                            }
                                        }

                                    viewModel.isMapInfoShown.value = isChangeInFilterSelection(
                                        oldFilters = uiState.filterAccordion,
                                        newFilters = listOfFilterAccordionType
                                    )
                                    selectedFilters.value = listOfFilterAccordionType
                                },
                                onChipListUpdated = {},
                            )
                            Spacer(modifier = Modifier.height(OCTheme.dimens.sectionSpacing))
                        }
                    }
                }
            },
            onLabelClick = {},
            labelTextStyle = OCTheme.typography.titleStyle.copy(
                color = OCTheme.colors.titleColor(),
                letterSpacing = OCTheme.dimens.titleLetterSpacing,
                textAlign = TextAlign.Center,
            ),
            onDismissAction = {
                onDismiss()
                viewModel.updateFilterResult()
            },
            accessoryIcon = {

            }
        )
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
            // Pairs are matched by position, not by type. If types differ at an index, that pair
            // counts as unchanged, and entries past the shorter list are ignored.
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
            // Comparison is null-safe: a missing nowOpened or openingDayTime differs from one
            // whose isSelected is false. Missing day or time lists are treated as empty.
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
 * Compares only positions present in both lists. Extra entries in the longer list are ignored, so
 * [true] against [true, true] reports no change. Two empty lists also report no change.
 */
fun <T> hasChangedByPredicate(
    oldList: List<T>,
    newList: List<T>,
    predicate: (T) -> Boolean,
): Boolean = oldList.zip(newList).any { (a, b) -> predicate(a) != predicate(b) }
