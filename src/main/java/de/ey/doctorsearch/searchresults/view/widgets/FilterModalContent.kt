/*
 * Shows the doctor-search filter modal and keeps the user's pending filter selection in a
 * remembered state list, seeded from uiState.filterAccordion. The ColumnScope overload owns that
 * list. It builds an accordion style whose sections and toggle functions read and replace the
 * list, then hands both to the plain overload. The plain overload draws FilterByType items, the
 * accordion, and bottom-aligned apply and reset buttons. Each toggle builds a new list with one
 * item flipped and its section's count recomputed, and sets viewModel.isMapInfoShown to whether
 * the list differs from uiState.filterAccordion; that flag enables apply. Apply and reset each
 * pass a filter map to applyFilters, report through onApply, clear the flag, then call onClose and
 * onReset in that order.
 */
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
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import de.ey.opencontract.uicomponents.accordion.OCAccordionDetails
import de.ey.opencontract.uicomponents.accordion.OCAccordionState
import de.ey.opencontract.uicomponents.accordion.OCContentType
import de.ey.opencontract.uicomponents.button.OCButton
import de.ey.opencontract.uicomponents.button.Secondary
import de.ey.opencontract.uicomponents.header.OCColumn
import de.ey.opencontract.uicomponents.header.OCScrollableColumn

import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel.Companion.toFilterMap

/**
 * Draws the scrollable filter sections with a button column laid over the bottom of the same Box;
 * filterTypes is the shared working selection, read by apply and overwritten by reset.
 */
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
    // The Box fills the modal so the button column can align to its bottom edge, and the scroll
    // column's bottom padding of buttonAreaPadding leaves room under its content for those
    // buttons.
    Box(modifier = Modifier.fillMaxSize()) {
        OCScrollableColumn(
            modifier =
                Modifier.padding(
                    bottom = OCTheme.dimens.buttonAreaPadding,
                ),
            scrollState = rememberScrollState(),
        ) {
            // Only FilterByType entries are drawn directly, each in a column padded on three
            // sides; the other types appear only as accordion sections built by the style, or are
            // not drawn at all.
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
                            // The item gets the same filterTypes state the buttons use, so what it
                            // shows follows the working selection rather than the applied filters.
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
            // Every accordion section comes from accordionStyle.details; the text-button and
            // toggle callbacks are empty here, so selection changes come from the content lambdas
            // inside the style.
            OCAccordion(
                modifier =
                    Modifier.padding(
                        start = OCTheme.dimens.accordionHorizontalPadding,
                        top = OCTheme.dimens.accordionVerticalPadding,
                        end = OCTheme.dimens.accordionHorizontalPadding,
                        bottom = OCTheme.dimens.accordionVerticalPadding,
                    ),
                style = accordionStyle,
                onClickTextButton = {},
                onAccordionToggle = { _, _ -> },
            )
        }
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
        ) {
            // isMapInfoShown is set by the style's toggles to whether the working selection
            // differs from uiState.filterAccordion, and it decides whether apply is enabled.
            // Reading .value during composition makes this column recompose when the flag changes.
            val isReadyToSubmit = viewModel.isMapInfoShown.value
            val applyLabel = uiState.value.searchFilterButtonFilter

            // Apply fetches the first page with the local selection's filters (applyFilters also
            // stores them as appliedFilters). It then reports the action, disables apply and
            // closes the modal before onReset runs.
            OCButton(
                onClick = {
                    val filterAccordion = filterTypes.value
                    viewModel.applyFilters(filterAccordion.toFilterMap())
                    onApply(
                        "DoctorListFilter_ApplyFilter_Action",
                        "Button/Link",
                        uiState.value.searchFilterButtonFilter,
                    )
                    viewModel.isMapInfoShown.value = false
                    onClose()
                    onReset()
                },
                modifier =
                    Modifier.semantics(mergeDescendants = true) {
                        // Semantics merge the button's children into one node that announces the
                        // current label as its description, with the Button role.
                        contentDescription = uiState.value.searchFilterButtonFilter
                        role = Role.Button
                    }.fillMaxWidth().testTag(
                        "SearchFilterButtonFilter",
                    ),
                text = applyLabel,
                enabled = isReadyToSubmit,
            )

            // Keeps the apply and reset buttons buttonSpacing apart.
            Spacer(modifier = Modifier.height(OCTheme.dimens.buttonSpacing))

            // Reset sends an empty map no matter what is selected, so it clears the applied
            // filters even when the working list already equals the defaults.
            val resetLabel = uiState.value.searchFilterButtonReset
            // Reset restores the local selection to filterAccordionDefaults and applies an empty
            // filter map. Like apply, it then disables apply and closes the modal.
            OCButton(
                onClick = {
                    // Restore the initial filter selection and clear all applied filters
                    val initialFilterTypes = uiState.value.filterAccordionDefaults
                    filterTypes.value = initialFilterTypes
                    viewModel.applyFilters(mapOf())
                    onApply(
                        "DoctorListFilter_ResetFilter_Action",
                        "Button/Link",
                        uiState.value.searchFilterButtonReset,
                    )
                    viewModel.isMapInfoShown.value = false
                    onClose()
                    onReset()
                },
                modifier =
                    Modifier.semantics(mergeDescendants = true) {
                        // Same merged semantics as apply, using the reset label.
                        contentDescription = uiState.value.searchFilterButtonReset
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

/**
 * Holds the working selection and builds the style that edits it. remember has no key, so the list
 * is seeded from uiState.filterAccordion once for as long as this call stays in the composition,
 * and later changes to uiState.filterAccordion do not reseed it.
 */
@Composable
internal fun ColumnScope.FilterModalContent(
    uiState: State<SearchResultUIState>,
    viewModel: SearchResultListViewModel,
    onFilterChanged: (latitude: String, longitude: String, zoom: String) -> Unit,
    onDismiss: () -> Unit,
    onReset: () -> Unit
) {
    val filterTypesState = remember { mutableStateOf(uiState.value.filterAccordion) }
    // Reading the value here subscribes this composable to the state, so each assignment by a
    // toggle or by reset runs this body again.
    val filterTypes = filterTypesState.value

    // The style object is not remembered, so every recomposition builds a new one. Its details are
    // rebuilt from the current list, so section counts stay current. It exposes the same
    // filterTypesState that is passed to the plain overload, so toggles and buttons always work on
    // one list.
    val accordionStyle = object : FilterModalAccordionStyle {
        override val filterTypesState = filterTypesState
        override val uiState = uiState
        override val viewModel = viewModel
        private val accordionDetails: List<OCAccordionDetails> = run {
            // The content lambdas need this style object, not the list builder's receiver
            val style = this
            buildList {
                // Adds one section for each OpeningHours, AreaOfExpertise or Specialization entry,
                // in list order; entries of other types add nothing. Each indicator starts at that
                // entry's selectedItemCount. For example, an AreaOfExpertise entry with two
                // selected areas shows 2.
                filterTypes.forEach { filterType ->
                    when (filterType) {
                        is FilterAccordionType.OpeningHours -> {
                            add(
                                OCAccordionDetails(
                                    accordionState = OCAccordionState.Enabled,
                                    title = uiState.value.filterAccordionTextOpenTime,
                                    content = OCContentType.ContainerView(
                                        containerView = { AccordionContentSlot(filterType, uiState, style)() }
                                    ),
                                    indicator = mutableIntStateOf(filterType.selectedItemCount)
                                )
                            )
                        }
                        is FilterAccordionType.AreaOfExpertise -> {
                            add(
                                OCAccordionDetails(
                                    accordionState = OCAccordionState.Enabled,
                                    title = uiState.value.filterAccordionTextAreaOfExpert,
                                    content = OCContentType.ContainerView(
                                        containerView = { AreaOfExpertiseListContent(filterType, style, uiState) }
                                    ),
                                    indicator = mutableIntStateOf(filterType.selectedItemCount)
                                )
                            )
                        }
                        is FilterAccordionType.Specialization -> {
                            add(
                                OCAccordionDetails(
                                    accordionState = OCAccordionState.Enabled,
                                    title = uiState.value.filterAccordionTextSpecialization,
                                    content = OCContentType.ContainerView(
                                        containerView = { SpecializationListContent(uiState, style, filterType)() }
                                    ),
                                    indicator = mutableIntStateOf(filterType.selectedItemCount)
                                )
                            )
                        }
                        else -> {}
                    }
                }
            }
        }

        // details is fixed when the object is created; a changed count appears only after the
        // recomposition that builds the next style object.
        override val details: List<OCAccordionDetails> = accordionDetails

        // Flips isSelected on every area item whose id matches, in every AreaOfExpertise entry,
        // and recounts that entry; other filter types pass through unchanged. For example, with
        // items a (selected), b and c, toggling "b" selects a and b and gives a count of 2. An id
        // that matches nothing leaves all items as they were, and the count is only recomputed.
        override fun toggleAreaOfExpertise(id: String) {
            val updatedFilterTypes = filterTypesState.value.map { filterType ->
                when (filterType) {
                    is FilterAccordionType.AreaOfExpertise -> {
                        val updatedList = filterType.listOfAreaExpertise.map {
                            if (it.id == id) it.copy(
                                isSelected = !it.isSelected
                            )
                            else it
                        }
                        filterType.copy(
                            selectedItemCount = updatedList.count { it.isSelected },
                            listOfAreaExpertise = updatedList
                        )
                    }
                    else -> filterType
                }
            }
            // The comparison is against uiState.filterAccordion, not against the previous working
            // list, so the flag describes the whole pending difference and not just this one
            // toggle. It is set before the new list is stored.
            viewModel.isMapInfoShown.value = isChangeInFilterSelection(
                uiState.value.filterAccordion,
                updatedFilterTypes
            )
            // Storing a new list, rather than changing the old one, is what triggers recomposition
            // and rebuilds the sections and indicators.
            filterTypesState.value = updatedFilterTypes

        }
        // Same flow as toggleAreaOfExpertise, applied to items in Specialization entries: flip the
        // matching ids, recount the selected items, and leave other types as they are.
        override fun toggleSpecialization(id: String) {
            val updatedFilterTypes = filterTypesState.value.map { filterType ->
                when (filterType) {
                    is FilterAccordionType.Specialization -> {
                        val updatedList = filterType.listOfSpecialization.map {
                            if (it.id == id) it.copy(
                                isSelected = !it.isSelected
                            )
                            else it
                        }
                        filterType.copy(
                            selectedItemCount = updatedList.count { it.isSelected},
                            listOfSpecialization = updatedList
                        )
                    }
                    else -> filterType
                }
            }

            // Compared against uiState.filterAccordion, as in toggleAreaOfExpertise, so that apply
            // is enabled only while the selection differs.
            viewModel.isMapInfoShown.value = isChangeInFilterSelection(
                uiState.value.filterAccordion,
                updatedFilterTypes
            )

            filterTypesState.value = updatedFilterTypes
        }
    }

    // Nothing is drawn while the working list is empty. Because the list is remembered without a
    // key, an empty seed is not replaced if uiState.filterAccordion fills later.
    if (filterTypesState.value.isNotEmpty()) {
        OCTheme {
            // onFilterChanged is passed as onApply and onDismiss as onClose, so onFilterChanged
            // receives the three strings the buttons send: an action name, "Button/Link" and the
            // button label.
            FilterModalContent(
                filterTypesState,
                accordionStyle,
                uiState,
                viewModel,
                onFilterChanged,
                onDismiss,
                onReset
            )
        }
    }
}
