/*
 * Loads one event's details using the id from saved state, exposes them as a state flow, and sends
 * analytics for the course detail screen. On creation it starts a fetch through the repository. A
 * non-null result moves the state from Loading to Success, and a null result moves it to
 * EmptyDetailState. After either outcome, one EventDetailsFetched event goes into a channel. The
 * tracking methods make no repository calls, and only trackScreen reads the current state, to
 * attach the event title.
 */
package de.quadetia.pro.eventcalenderbawu.ui.details.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.quadetia.pro.eventcalenderbawu.data.repository.EventCalenderRepository
import de.quadetia.pro.eventcalenderbawu.data.repository.EventCalenderRepositoryImpl
import de.quadetia.pro.eventcalenderbawu.ui.details.model.DetailScreenUIConfig
import de.quadetia.pro.eventcalenderbawu.ui.details.model.EventDetailModel

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EventDetailViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    repositoryImpl: EventCalenderRepositoryImpl,
    private val analyticsManager: OCAnalyticsManager
) : ViewModel() {

    /**
     * Exposes the injected implementation through its interface type, and every repository call
     * below goes through this field.
     */
    val repository: EventCalenderRepository = repositoryImpl

    /**
     * Fetched from the repository on first access and reused on every later access.
     */
    val eventDetailsFromConfig: DetailScreenUIConfig by lazy { repository.getDetailScreenUiConfig() }

    /**
     * Read once at construction from the saved-state key event_id, so later changes to that key
     * are not seen here.
     */
    val eventId: String = savedStateHandle["event_id"] ?: ""
    val masterDataManager = OCMasterDataManagerImpl.instance

    /**
     * Starts as Loading and is written only inside fetchEventDetails.
     */
    private val mutableState = MutableStateFlow<DetailState>(DetailState.Loading)
    val state: StateFlow<DetailState> = mutableState.asStateFlow()

    /**
     * A default Channel has no buffer, so send suspends until the screen collects; receiveAsFlow
     * hands each event to just one collector.
     */
    private val eventChannel = Channel<EventDetailPageEvent>()
    val events: Flow<EventDetailPageEvent> = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            awaitAll(
                async { fetchEventDetails() }
            )
        }
    }

    /**
     * Launches the fetch in viewModelScope, so it is cancelled together with the view model. The
     * state is set before the event is sent, so a collector reacting to EventDetailsFetched
     * already sees Success or EmptyDetailState.
     */
    private suspend fun fetchEventDetails() {
        viewModelScope.launch {
            repository.fetchEventDetails(eventId)?.let { details ->
                mutableState.value = DetailState.Success(details)
            } ?: run { mutableState.value = DetailState.EmptyDetailState }

            eventChannel.send(EventDetailPageEvent.EventDetailsFetched)
        }
    }

    /**
     * Sends a tap event for a button or link on the detail screen with its target URL; the screen
     * name, content type and display type are fixed.
     */
    fun trackCourseDetailEvent(action: String, contentTypeValue: String, contentTargetUrl: String) {
        val analyticsData = AnalyticsEventData(
            screenName = "HealthCourseBawu_CourseDetail",
            action = action,
            contentType = "de.quadetia.pro.eventcalenderbawu",
            contentTypeValue = contentTypeValue,
            displayType = "Button/Link",
            contentTargetUrl = contentTargetUrl
        )
        val event = AnalyticsEvents.AnalyticsTrackEvent(analyticsData)
        analyticsManager.trackEvent(event)
    }

    fun trackScreen(booked : Boolean) {
        // Null unless the state is Success with a non-null title; for a title Yoga the map becomes
        // genericList to !4|Kurstitel|Yoga.
        val customValue: Map<String, String>? = (state.value as? DetailState.Success)?.details?.title?.let { eventName ->
            mapOf("genericList" to "!4|Kurstitel|$eventName")
        }

        // For example, booked true gives HealthCourseBawu_CourseDetail_Booked, and false gives the
        // plain detail screen name.
        val screenName = if (booked) "HealthCourseBawu_CourseDetail_Booked" else "HealthCourseBawu_CourseDetail"
        val event = AnalyticsEvents.AnalyticsTrackScreen(
            screenName = screenName,
            plugin = "de.quadetia.pro.eventcalenderbawu",
            customEvents = "CourseDetail",
            additionalParam = customValue
        )
        analyticsManager.trackEvent(event)
    }

    /**
     * Like trackCourseDetailEvent, but the caller chooses the display type and no target URL is
     * sent.
     */
    fun trackAction(action: String, contentTypeValue: String, displayType: String) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "HealthCourseBawu_CourseDetail",
                    action = action,
                    contentType = "de.quadetia.pro.eventcalenderbawu",
                    contentTypeValue = contentTypeValue,
                    displayType = displayType
                )
            )
        )
    }

    /**
     * Reports the error variant of the detail screen as a screen view with no extra parameters.
     */
    fun trackErrorAction() {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "HealthCourseBawu_CourseDetail_Error",
                plugin = "de.quadetia.pro.eventcalenderbawu"
            )
        )
    }

    /**
     * Loading and EmptyDetailState carry no data; only Success carries the fetched model.
     */
    sealed interface DetailState {
        object Loading : DetailState
        data class Success(val details: EventDetailModel) : DetailState
        object EmptyDetailState : DetailState
    }
}
