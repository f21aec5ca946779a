/*
 * Backs a detail screen for one date range of motivation history. Start and end dates come from
 * the navigation arguments, and construction sends one screen-view event. A coroutine then fetches
 * the grouped details and moves detailsStateFlow from loading to success or empty. uiStateFlow is
 * seeded separately from the repository's history page state.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.scalablenavigation.data.repository.ScalableNavigationRepository
import de.ey.scalablenavigation.data.repository.motivation.DomainMotivationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class YourDomainMotivationHistoryDetailPageViewModel @Inject internal constructor(
    private val scalableNavigationRepository: ScalableNavigationRepository,
    private val motivationRepository: DomainMotivationRepository,
    analyticsManager: OCAnalyticsManager,
    savedStateHandle: SavedStateHandle
) : ViewModel()
{
    /**
     * Because the property is lazy, getHistoryPageState runs on the first read of value, and the
     * uiState initializer below makes that first read during construction.
     */
    val historyConfig = lazy { scalableNavigationRepository.getHistoryPageState() }

    /**
     * A missing argument becomes an empty string, and that empty value is still passed to the
     * fetch unchanged.
     */
    val startDate : String = savedStateHandle.get<String>("start_date") ?: ""
    val endDate : String = savedStateHandle.get<String>("end_date") ?: ""

    private val detailsState: MutableStateFlow<YourDomainMotivationHistoryDetailsState> = MutableStateFlow(MotivationHistoryDetailsListLoading)
    val detailsStateFlow: StateFlow<YourDomainMotivationHistoryDetailsState> = detailsState.asStateFlow()

    /**
     * The cast is unchecked, so the repository's page state must be a YourDomainHistoryPageUiState
     * or construction throws ClassCastException.
     */
    private val uiState: MutableStateFlow<YourDomainHistoryPageUiState> = MutableStateFlow(historyConfig.value as YourDomainHistoryPageUiState)
    val uiStateFlow: StateFlow<YourDomainHistoryPageUiState> = uiState.asStateFlow()

    init{

        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "ScalableNavigation_YourDomain_MotivationHistoryDetails",
                plugin = "de.quadetia.pro.scalablenavigation"
            )
        )

        viewModelScope.launch {
            val motivationHistoryDetails = motivationRepository.fetchMotivationHistoryDetails(startDate, endDate)
            // A null result, a null grouped list and an empty grouped list all end in Empty, so a
            // fetch that returns null looks the same to the screen as one with no entries.
            if (motivationHistoryDetails?.motivationGroupedHisDetails != null && motivationHistoryDetails.motivationGroupedHisDetails.isNotEmpty()) {
                detailsState.value = MotivationHistoryDetailsListSuccess(motivationHistoryDetails)
            } else {
                detailsState.value = MotivationHistoryDetailsListEmpty
            }
        }
    }
}
