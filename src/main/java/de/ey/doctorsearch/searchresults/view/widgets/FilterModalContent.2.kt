package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.opencontract.base.theme.OCTheme
import de.ey.opencontract.uicomponents.accordion.OCAccordionDetails
import de.ey.opencontract.uicomponents.accordion.OCAccordionState
import de.ey.opencontract.uicomponents.accordion.OCAccordionStyle
import de.ey.opencontract.uicomponents.accordion.OCContentType

@Composable
internal fun ColumnScope.FilterModalContent(
    uiState: State<SearchResultUIState>,
    viewModel: SearchResultListViewModel,
    onFilterChanged: (latitude: String, longitude: String, zoom: String) -> Unit,
    onDismiss: () -> Unit,
    onReset: () -> Unit
) {
    // Seeded once from uiState on first composition. Later changes to uiState.filterAccordion do
    // not reset it, so edits stay in this local copy.
    val filterTypesState = remember { mutableStateOf(uiState.value.filterAccordion) }
    val filterTypes = filterTypesState.value

    // Rebuilt on every recomposition, so the accordion details always reflect the latest
    // filterTypes.
    val accordionStyle = object : OCAccordionStyle {
        private val accordionDetails: List<OCAccordionDetails> = run {
            // The content lambdas need this style object, not the list builder's receiver
            val style = this
            // Only OpeningHours, AreaOfExpertise and Specialization get a section. Any other type
            // is skipped, and sections keep the order of filterTypes.
            buildList {
                filterTypes.forEach { filterType ->
                    when (filterType) {
                        is FilterAccordionType.OpeningHours -> {
                            // The header count starts from selectedItemCount as it was when this
                            // list was built.
                            add(
                                OCAccordionDetails(
                                    state = OCAccordionState.Enabled,
                                    headerTitle = uiState.value.filterAccordionTextOpenTime,
                                    content = OCContentType.ContainerView(
                                        containerView = { OpeningHoursContent(uiState, style, filterType) }
                                    ),
                                    selectedCellCount = mutableIntStateOf(filterType.selectedItemCount)
                                )
                            )
                        }
                        is FilterAccordionType.AreaOfExpertise -> {
                            add(
                                OCAccordionDetails(
                                    state = OCAccordionState.Enabled,
                                    headerTitle = uiState.value.filterAccordionTextAreaOfExpert,
                                    content = OCContentType.ContainerView(
                                        containerView = { AreaOfExpertiseContent(uiState, style, filterType) }
                                    ),
                                    selectedCellCount = mutableIntStateOf(filterType.selectedItemCount)
                                )
                            )
                        }
                        is FilterAccordionType.Specialization -> {
                            add(
                                OCAccordionDetails(
                                    state = OCAccordionState.Enabled,
                                    headerTitle = uiState.value.filterAccordionTextSpecialization,
                                    content = OCContentType.ContainerView(
                                        containerView = { SpecializationContent(uiState, style, filterType) }
                                    ),
                                    selectedCellCount = mutableIntStateOf(filterType.selectedItemCount)
                                )
                            )
                        }
                        else -> {}
                    }
                }
            }
        }

        override fun getDetails(): List<OCAccordionDetails> = accordionDetails

        fun toggleAreaOfExpertise(id: String) {
            // Flips every entry whose expertiseId equals id, and recounts the selections. Example:
            // with 3 entries and 1 selected, toggling an unselected one gives a count of 2. An
            // unknown id changes nothing.
            val updatedFilterTypes = filterTypesState.value.map { filterType ->
                when (filterType) {
                    is FilterAccordionType.AreaOfExpertise -> {
                        val updatedList = filterType.listOfAreaExpertise.map {
                            if (it.expertiseId == id) it.copy(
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
            // Compares against the filters from uiState, not the previous local step. Toggling an
            // item twice therefore returns to the original selection.
            viewModel.isMapInfoShown.value = isChangeInFilterSelection(
                uiState.value.filterAccordion,
                updatedFilterTypes
            )
            // Assigning a new list recomposes this function, which rebuilds accordionStyle and its
            // section counts.
            filterTypesState.value = updatedFilterTypes

        }
        // Same as toggleAreaOfExpertise, but matches on specializationId.
        fun toggleSpecialization(id: String) {
            val updatedFilterTypes = filterTypesState.value.map { filterType ->
                when (filterType) {
                    is FilterAccordionType.Specialization -> {
                        val updatedList = filterType.listOfSpecialization.map {
                            if (it.specializationId == id) it.copy(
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

            viewModel.isMapInfoShown.value = isChangeInFilterSelection(
                uiState.value.filterAccordion,
                updatedFilterTypes
            )

            filterTypesState.value = updatedFilterTypes
        }
    }

    // The state is seeded only once and toggles never add entries. An initially empty list
    // therefore keeps the sheet hidden.
    if (filterTypesState.value.isNotEmpty()) {
        OCTheme {
            FilterModalSheet(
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
