package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState
import de.ey.opencontract.uicomponents.accordion.OCAccordionStyle

/**
 * Accordion style of the version 1 filter modal: besides the sections, it holds the modal's local
 * filter selection, which the section contents and their handlers read and replace.
 */
internal interface FilterModalAccordionStyle : OCAccordionStyle {
    val filterTypesState: MutableState<List<FilterAccordionType>>
    val uiState: State<SearchResultUIState>
    val viewModel: SearchResultListViewModel

    fun toggleAreaOfExpertise(id: String)

    fun toggleSpecialization(id: String)
}
