package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.runtime.Composable
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterItemModel
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterUiState

/**
 * Body content of a section of the filter accordion.
 * @param state: the DoctorSearchFilterUiState defines the state of search result filter.
 * @param model: the model to display the accordion items.
 * @param onEvent: callback used to notify the UI event.
 * @return None
 */
class DoctorSearchFilterAccordionStyleContent(
    private val state: DoctorSearchFilterUiState,
    private val model: DoctorSearchFilterItemModel,
    private val onEvent: (DoctorSearchFilterUiEvents) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This function will display the UI for the filteritem chips using sdk component.
        DoctorSearchFilterAccordionCheckBox(state, model, onEvent)
    }
}
