package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.accordion.OCAccordion
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.header.OCScrollableColumn

import kotlinx.coroutines.flow.update

@Suppress("LongParameterList")
@Composable
internal fun FilterModalContent(
    filterTypes: MutableState<List<FilterAccordionType>>,
    accordionStyle: FilterModalAccordionStyle,
    uiState: State<SearchResultUIState>,
    viewModel: SearchResultListViewModel,
    onApply: (label: String, element: String, labelName: String) -> Unit,
    onClose: () -> Unit,
    onReset: () -> Unit,
) {
    // The buttons are overlaid at the bottom of this Box, and the list's bottom padding keeps its
    // last items from being hidden under them.
    Box(modifier = Modifier.fillMaxSize()) {
        OCScrollableColumn(
            modifier =
                Modifier.padding(
                    bottom = OCTheme.dimens.buttonAreaPadding,
                ),
            scrollState = rememberScrollState(),
        ) {
            // Only FilterByType entries get a section of their own here. Every other type is
            // skipped, and the accordion below is driven by accordionStyle instead.
            filterTypes.value.forEach { filterType ->
                when (filterType) {
                    is FilterAccordionType.FilterByType -> {
                        OCColumn(
                            modifier =
                                Modifier.padding(
                                    start = OCTheme.dimens.filterSectionPadding,
                                    top = OCTheme.dimens.filterSectionPadding,
                                    end = OCTheme.dimens.filterSectionPadding,
                                ),
                        ) {
                            FilterByTypeItem(
                                filterByType = filterType,
                                uiState = uiState,
                                filterTypes = filterTypes,
                                viewModel = viewModel,
                            )
                        }
                    }

                    else -> {
                    }
                }
            }
            // Expand and collapse events are ignored at this level.
            OCAccordion(
                modifier =
                    Modifier.padding(
                        start = OCTheme.dimens.accordionHorizontalPadding,
                        top = OCTheme.dimens.accordionVerticalPadding,
                        end = OCTheme.dimens.accordionHorizontalPadding,
                        bottom = OCTheme.dimens.accordionVerticalPadding,
                    ),
                style = accordionStyle,
                onExpand = {},
                onCollapse = {},
            )
        }
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
        ) {
            // These State values are read during composition, so the buttons recompose when the
            // enabled flag or the labels change.
            val isReadyToSubmit = viewModel.isApplyEnabled.value
            val applyLabel = uiState.value.applyFilterButtonText

            // Apply copies the current local selection into the UI state in one update, so
            // appliedFilters and filterAccordion always come from the same list. It then reports
            // the action, disables apply and closes the modal before onReset runs.
            OCButton(
                onClick = {
                    val filterAccordion = filterTypes.value
                    viewModel.uiStateFlow.update {
                        // isAnyOpeningDaySelected is set to true on every apply, whatever the
                        // selection holds.
                        it.copy(
                            isAnyOpeningDaySelected = true,
                            appliedFilters =
                                SearchResultListViewModel.toFilterMap(filterAccordion),
                            filterAccordion = filterAccordion,
                        )
                    }
                    onApply(
                        "DoctorListFilter_ApplyFilter_Action",
                        "Button/Link",
                        uiState.value.applyFilterButtonText,
                    )
                    viewModel.isApplyEnabled.value = false
                    onClose()
                    onReset()
                },
                modifier =
                    Modifier.semantics(mergeDescendants = true) {
                        // With merged semantics, the button is announced as a single Button node
                        // labelled with the current apply text.
                        contentDescription = uiState.value.applyFilterButtonText
                        role = Role.Button
                    }.fillMaxWidth().testTag(
                        "SearchFilterButtonFilter",
                    ),
                text = applyLabel,
                enabled = isReadyToSubmit,
            )

            Spacer(modifier = Modifier.height(OCTheme.dimens.buttonSpacing))

            val resetLabel = uiState.value.resetFilterButtonText
            // Reset restores both the local selection and the UI state to initialFilterAccordion
            // and clears appliedFilters to an empty map. Like apply, it then disables apply and
            // closes the modal.
            OCButton(
                onClick = {
                    // Restore the initial filter selection and clear all applied filters
                    val initialFilterTypes = uiState.value.initialFilterAccordion
                    filterTypes.value = initialFilterTypes
                    viewModel.uiStateFlow.update {
                        it.copy(
                            isAnyOpeningDaySelected = true,
                            appliedFilters = mutableMapOf(),
                            filterAccordion = viewModel.uiStateFlow.value.initialFilterAccordion,
                        )
                    }
                    onApply(
                        "DoctorListFilter_ResetFilter_Action",
                        "Button/Link",
                        uiState.value.resetFilterButtonText,
                    )
                    viewModel.isApplyEnabled.value = false
                    onClose()
                    onReset()
                },
                modifier =
                    Modifier.semantics(mergeDescendants = true) {
                        contentDescription = uiState.value.resetFilterButtonText
                        role = Role.Button
                    }.fillMaxWidth().testTag(
                        "SearchFilterButtonReset",
                    ),
                type = Secondary,
                text = resetLabel,
            )
        }
    }
}
