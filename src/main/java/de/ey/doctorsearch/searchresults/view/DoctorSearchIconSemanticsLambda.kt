/*
 * Sets the screen-reader label of the map/list toggle icon. DoctorSearchListScaffoldIcon installs
 * it through clearAndSetSemantics, so this is the only label the icon exposes.
 */
package de.ey.doctorsearch.searchresults.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState

internal class DoctorSearchIconSemanticsLambda(
    private val doctorSearchResultUiState: DoctorSearchResultUiState,
    private val searchResultUIState: SearchResultUIState
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val mapState = doctorSearchResultUiState.mapState
        // While the map or its info view is shown, a tap leads to the list, so the list-view label
        // is read; otherwise the map-view label is read.
        receiver.contentDescription =
            if (mapState.showMapView || mapState.showMapInfoView) {
                searchResultUIState.a11yListviewButtonLabel
            } else {
                searchResultUIState.a11yMapviewButtonLabel
            }
    }
}
