/*
 * Backs the motivation history list screen. Construction sends a screen-view event and, for only
 * two display names, launches a fetch that moves stateFlow from loading to success or empty. For
 * any other display name no fetch runs, so stateFlow stays in the loading state for the life of
 * the view model. historyConfig is not read in this class, so getHistoryPageState runs only when a
 * caller first reads its value.
 */
package de.ey.scalablenavigation.ui.yourdomain.screens.history.viewmodel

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
class YourDomainMotivationHistoryViewModel @Inject internal constructor(
    private val scalableNavigationRepository: ScalableNavigationRepository,
    private val motivationRepository: DomainMotivationRepository,
    analyticsManager: OCAnalyticsManager
) : ViewModel()
{

    private val state: MutableStateFlow<YourDomainMotivationHistoryState> = MutableStateFlow(MotivationHistoryListLoading)
    val historyConfig = lazy { scalableNavigationRepository.getHistoryPageState() }

    val stateFlow: StateFlow<YourDomainMotivationHistoryState> = state.asStateFlow()

    init{
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "ScalableNavigation_YourDomain_MotivationHistory",
                plugin = "de.quadetia.pro.scalablenavigation"
            )
        )

        // Motivation history is loaded for the same two tenants as the history page's section
        if (scalableNavigationRepository.getDisplayName() == "aokbw" ||
            scalableNavigationRepository.getDisplayName() == "aoknw"
        ) {
            viewModelScope.launch {
                state.value = MotivationHistoryListLoading
                val motivationHistoryList = motivationRepository.fetchMotivationHistory()

                // Unlike the detail view model, this check does not test whether the list is
                // empty. A non-null list with no entries still becomes Success, and only null
                // gives Empty.
                if (motivationHistoryList != null) {
                    state.value = MotivationHistoryListSuccess(motivationHistoryList)
                } else {
                    state.value = MotivationHistoryListEmpty
                }
            }
        }
    }
}
