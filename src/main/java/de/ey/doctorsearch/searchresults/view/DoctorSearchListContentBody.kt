/*
 * Composes the results screen body inside a column and picks one of three views from the map
 * state. The map info screen is shown when showMapInfoView is set, the map view when showMapView
 * is set, and the list view otherwise. The info check runs first, so it wins when both flags are
 * true. Each time mapState changes, the view model's map loading flag is cleared, and entering the
 * map branch records a screen-tracking analytics event. All three views receive the same onEvent
 * callback, so user actions from any of them reach the same handler.
 */
package de.ey.doctorsearch.searchresults.view

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchResultListUiEvents
import de.ey.doctorsearch.searchresults.view.widgets.MapInfoScreen
import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchMapView
import de.ey.doctorsearch.searchresults.view.widgets.DoctorSearchListView
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchResultUiState
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultListViewModel
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState

/**
 * The pager state goes only to the map view and the list state only to the list view. The context
 * goes to the list view and to the info screen's action.
 */
internal class DoctorSearchListContentBody(
    private val uiState: DoctorSearchResultUiState,
    private val searchResultUiState: SearchResultUIState,
    private val onEvent: (
    DoctorSearchResultListUiEvents
) -> Unit,
    private val viewModel: SearchResultListViewModel,
    private val pagerState: PagerState,
    private val context: Context,
    private val listState: LazyListState
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {


        val mapState = this.uiState.mapState
        // The loader that the map icon and the close button switch on ends once the view they
        // chose is composed.
        LaunchedEffect(mapState) { this@DoctorSearchListContentBody.viewModel.setMapLoading(false) }

        if (mapState.showMapInfoView) {
            // MapInfoShownAction is handed to the info screen, and that screen decides when to
            // call it.
            MapInfoScreen(
                this.searchResultUiState,
                MapInfoShownAction(this.viewModel, this.context),
                this.onEvent
            )
        } else if (mapState.showMapView) {
            // Runs once each time this branch enters composition, so the screen event is sent once
            // per visit.
            LaunchedEffect(Unit) {
                this@DoctorSearchListContentBody.viewModel.analyticsManagerForSearchMap.trackEvent(
                    AnalyticsEvents.AnalyticsTrackScreen(
                        "DoctorSearch_DoctorList_Map",
                        null,
                        "de.example.pro.doctorsearch"
                    )
                )
            }
            DoctorSearchMapView(
                this.searchResultUiState,
                this.viewModel,
                this.onEvent,
                this.pagerState,
                this.uiState
            )
        } else {
            DoctorSearchListView(
                this.uiState,
                this.viewModel,
                this.onEvent,
                this.searchResultUiState,
                this.context,
                this.listState
            )
        }
    }
}
