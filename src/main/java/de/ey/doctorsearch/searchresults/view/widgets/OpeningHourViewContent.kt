/*
 * Wraps OpeningHourView in an object that is itself a @Composable () -> Unit, so it fits a
 * composable content slot.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.runtime.Composable
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterUiState
import de.ey.doctorsearch.searchresults.viewmodel.OpeningHourFilterModel

class OpeningHourViewContent(
    private val model: OpeningHourFilterModel,
    private val onEvent: (DoctorSearchFilterUiEvents) -> Unit,
    private val state: DoctorSearchFilterUiState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each invocation forwards the stored model, callback and state unchanged.
        OpeningHourView(model, onEvent, state)
    }
}
