/*
 * Loads paged calendar events and address suggestions and exposes them to the UI as read-only
 * state flows. Creating the view model records a screen-view analytics event and starts the first
 * event fetch. fetchEvents builds a query from the current location state, sets a loading or
 * page-loading state at once, and then replaces that state from a coroutine once the repository
 * answers. searchAddresses writes into the same location state that fetchEvents reads its filters
 * from. Kotlin runs initializers in the order they are written, so the init block must stay below
 * the state fields that fetchEvents reads.
 */
package de.quadetia.pro.eventcalendaraokplus.ui.overview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.quadetia.pro.eventcalendaraokplus.data.repository.EventCalendarAokPlusRepository
import de.quadetia.pro.eventcalendaraokplus.data.repository.EventCalendarAokPlusRepositoryImpl
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.CalendarEventsDataModel
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.EventCalenderAokPlusSearchQuery
import de.quadetia.pro.eventcalendaraokplus.ui.overview.model.OverViewScreenUiConfig
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EventCalendarOverViewViewModel @Inject internal constructor(
    repositoryImpl: EventCalendarAokPlusRepositoryImpl,
    internal val analyticsManager: OCAnalyticsManager
) : ViewModel() {

    private val repository: EventCalendarAokPlusRepository = repositoryImpl

    /**
     * Lazy, but its first read comes from the mutableLocationState initializer, so the repository
     * config is loaded while the view model is being built.
     */
    val overViewScreenConfig: OverViewScreenUiConfig by lazy { repository.getOverViewUiConfig() }
    private val mutableEventsState = MutableStateFlow<EventsState>(EventsState.Loading)
    val eventsState: StateFlow<EventsState> = mutableEventsState.asStateFlow()

    /**
     * The distance label starts as the configured perimeter button text until a distance is
     * chosen.
     */
    internal val mutableLocationState =
        MutableStateFlow(
            LocationState(
                distanceText = overViewScreenConfig.perimeterButtonText
            )
        )
    val locationState: StateFlow<LocationState> = mutableLocationState.asStateFlow()

    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "EventCalendar_OverView",
                plugin = "de.quadetia.pro.eventcalendaraokplus",
                customEvents = "eventCalendarStart"
            )
        )
        fetchEvents()
    }

    fun fetchEvents(nextPage: Boolean = false) {
        val locationStateVal = locationState.value
        // A filter that is not set becomes an empty string in the query. With no address and no
        // distance, all three values are empty.
        val distance = locationStateVal.distanceModel?.id ?: ""
        val cityName = locationStateVal.address?.city ?: ""
        val zipCode = locationStateVal.address?.zip ?: ""
        val currentState = eventsState.value
        // The offset is only carried over from a Success state. A nextPage call made while Loading
        // builds a first-page query instead.
        val query = if (nextPage && currentState is EventsState.Success) {
            // The offset is named, but the other three arguments are positional, so they depend on
            // the order of the query constructor's parameters.
            EventCalenderAokPlusSearchQuery(
                offset = currentState.calendarEventsData.offset,
                distance,
                cityName,
                zipCode
            )
        } else EventCalenderAokPlusSearchQuery(
            distance = distance,
            city = cityName,
            postalCode = zipCode
        ) // initial load or filter change

        // This is null unless the current state is Success. Both the page append and the fallback
        // after an empty page depend on it.
        val successState = currentState.takeIf { it is EventsState.Success } as? EventsState.Success
        val eventsData = successState?.calendarEventsData

        if (!nextPage)
            mutableEventsState.value = EventsState.Loading
        else {
            // If nothing is shown yet, the state stays as it is, so no page loader appears.
            if (eventsData != null) {
                mutableEventsState.value = EventsState.Success(
                    calendarEventsData = eventsData,
                    paginationProgress = true
                )
            }
        }

        // The result is applied when the repository call returns. The coroutine is cancelled
        // together with viewModelScope.
        viewModelScope.launch {
            val response = repository.getCalendarEvents(query = query)
            // A null response and an empty event list are treated alike. On a first load both show
            // EmptyEventsState; on a next page the shown events stay and the page loader ends.
            if (response != null && response.events.isNotEmpty()) {
                // For example, with 10 events shown and a page of 10 more, the new state holds 20
                // events. It takes its offset and nextPageAvailable from the new response.
                val updatedEvents = if (nextPage && eventsData != null) {
                    // The earlier events come first, followed by the new page's events.
                    eventsData.events + response.events
                } else response.events
                if (nextPage) {
                    mutableEventsState.value = EventsState.Success(
                        calendarEventsData = CalendarEventsDataModel(
                            events = updatedEvents,
                            offset = response.offset,
                            nextPageAvailable = response.nextPageAvailable
                        )
                    )
                } else
                    mutableEventsState.value =
                        EventsState.Success(calendarEventsData = response)
            } else {
                if (!nextPage)
                    mutableEventsState.value = EventsState.EmptyEventsState
                else if (eventsData != null)
                    mutableEventsState.value = EventsState.Success(calendarEventsData = eventsData)
            }
        }
    }

    private var addressSearchJob: Job? = null

    /**
     * The raw input is stored before it is filtered, so the field shows exactly what the user
     * typed.
     */
    fun searchAddresses(addressSearchText: String) {
        mutableLocationState.value =
            locationState.value.copy(
                searchText = addressSearchText
            )
        // Only letters, digits and whitespace are kept. For example, "Ab-1" becomes "Ab1", which
        // is 3 characters and triggers a search, while "a-b" becomes "ab", which is 2 characters
        // and clears the list.
        val cleanText =
            addressSearchText.filter { it.isLetterOrDigit() || it.isWhitespace() }.toString()
        // Cancelling the previous lookup stops an older, slower response from overwriting the
        // suggestions for newer text.
        addressSearchJob?.cancel()
        if (cleanText.length > 2) {
            addressSearchJob = viewModelScope.launch {
                val addressList =
                    repository.fetchAddresses(cleanText)
                // The state is read again when the lookup returns, so changes made in the
                // meantime, such as searchText, are kept.
                mutableLocationState.value =
                    locationState.value.copy(
                        addressList = if (addressList.isNullOrEmpty()) emptyList() else addressList.map {
                            AddressModel(
                                zip = it.zip,
                                city = it.city
                            )
                        },
                        showEmptyErrorMessage = addressList.isNullOrEmpty()
                    )
            }
        } else {
            // Input that is too short clears the suggestions and hides the no-results message.
            mutableLocationState.value =
                locationState.value.copy(
                    addressList = emptyList(),
                    showEmptyErrorMessage = false
                )
        }
    }
}
