/*
 * Loads one event's details for the details screen and publishes the result as a state flow. The
 * flow starts in Loading and moves to Success or EmptyDetailState once the repository answers.
 * Construction starts everything: init launches the fetch and tracks the screen view. The event id
 * comes from the saved-state key "event_id". Two public methods send analytics for the error
 * screen and for user actions on the details.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.details.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.quadetia.pro.eventcalendaraokplus.data.repository.EventCalendarAokPlusRepository
import de.quadetia.pro.eventcalendaraokplus.data.repository.EventCalendarAokPlusRepositoryImpl
import de.quadetia.pro.eventcalendaraokplus.ui.details.model.EventCalenderAokPlusScreenUIConfig
import de.quadetia.pro.eventcalendaraokplus.ui.details.model.EventDetailsModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EventCalendarAokPlusDetailsViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    repositoryImpl: EventCalendarAokPlusRepositoryImpl,
    private val analyticsManager: OCAnalyticsManager,
    internal val userCommonRepository: UserCommonRepository
) : ViewModel() {

    private val repository: EventCalendarAokPlusRepository = repositoryImpl
    /**
     * If the navigation argument is missing, the id is an empty string, and that value is still
     * passed to the repository.
     */
    val eventId: String = savedStateHandle["event_id"] ?: ""
    /**
     * Lazy, so the repository is asked for the config on first read, and that result is kept for
     * the life of the view model.
     */
    val evenDetailsFromConfig: EventCalenderAokPlusScreenUIConfig by lazy { repository.getScreenUiConfig() }
    /**
     * This flow is public and writable. detailStateFlow below exposes the same value read-only.
     */
    val detailState = MutableStateFlow<DetailState>(DetailState.Loading)
    val detailStateFlow: StateFlow<DetailState> = detailState.asStateFlow()

    init {

        // The fetch runs in viewModelScope, so it is cancelled when the view model is cleared. The
        // screen tracking below runs right after the launch, without waiting for the fetch.
        viewModelScope.launch {
            fetchEventDetails()
        }

        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "EventCalendar_OverView_Details",
                plugin = "de.quadetia.pro.eventcalendaraokplus",
                customEvents = "eventCalendarDetail"
            )
        )
    }

    private suspend fun fetchEventDetails() {
        // Starts its own child coroutine, so this function returns at once and the state is set
        // later, when the repository call completes.
        viewModelScope.launch {
            when (val details = repository.fetchEventDetailsForAokPlus(eventId)) {
                // A null result becomes EmptyDetailState. Any non-null model becomes Success
                // carrying that model.
                null -> detailState.value = DetailState.EmptyDetailState
                else -> detailState.value = DetailState.Success(details)
            }
        }
    }

    /**
     * Tracks the details error screen; the error view calls it once each time it is shown.
     */
    fun trackErrorAction() {
        // Uses a separate screen name from the one tracked in init and sends no customEvents
        // value.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "EventCalendar_OverView_Details_Error",
                plugin = "de.quadetia.pro.eventcalendaraokplus"
            )
        )
    }

    /**
     * Not sealed, so a when over these states needs an else branch. Loading holds until the fetch
     * finishes, and then one of the other two replaces it.
     */
    interface DetailState {
        data class Success(val details: EventDetailsModel) : DetailState
        object EmptyDetailState: DetailState
        object Loading : DetailState
    }

    /**
     * The screen name and the content type (the plugin id) are fixed. The caller supplies the
     * action, content value and display type. The target URL and app exit type may be null.
     */
    fun trackDetailsEvent(
        actionWithElement: String,
        contentTypeValue: String,
        displayType: String,
        contentTargetUrl: String?,
        appExitType: String?
    ) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "EventCalendar_OverView_Details",
                    action = actionWithElement,
                    contentType = "de.quadetia.pro.eventcalendaraokplus",
                    contentTypeValue = contentTypeValue,
                    displayType = displayType,
                    contentTargetUrl = contentTargetUrl,
                    appExitType = appExitType,
                )
            )
        )
    }
}
