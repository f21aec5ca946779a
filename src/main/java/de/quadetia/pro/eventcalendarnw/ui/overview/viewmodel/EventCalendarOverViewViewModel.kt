package de.quadetia.pro.eventcalendarnw.ui.overview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.quadetia.pro.eventcalendarnw.data.repository.EventCalendarNWRepository
import de.quadetia.pro.eventcalendarnw.data.repository.EventCalendarNWRepositoryImpl
import de.quadetia.pro.eventcalendarnw.ui.overview.model.CalendarEventsDataModel
import de.quadetia.pro.eventcalendarnw.ui.overview.model.EventCalenderNwSearchQuery
import de.quadetia.pro.eventcalendarnw.ui.overview.model.OverViewScreenUiConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class EventCalendarOverViewViewModel @Inject internal constructor(
    repository: EventCalendarNWRepositoryImpl,
    internal val analyticsManager: OCAnalyticsManager
) : ViewModel() {

    val repository: EventCalendarNWRepository = repository

    /**
     * Computed once, on first access, and reused afterwards.
     */
    val overViewScreenConfig: OverViewScreenUiConfig by lazy {
        this.repository.getOverviewScreenConfig()
    }

    private val mutableEventsState: MutableStateFlow<EventsState> = MutableStateFlow(EventsState.Loading)
    val eventsState: StateFlow<EventsState> = mutableEventsState.asStateFlow()

    /**
     * The lazy config is first read here, during construction, so the repository property above
     * must already be assigned by this point.
     */
    internal val mutableLocationState: MutableStateFlow<LocationState> = MutableStateFlow(LocationState(distanceText = overViewScreenConfig.perimeterButtonText))
    val locationState: StateFlow<LocationState> = mutableLocationState.asStateFlow()

    init {
        analyticsManager.trackEvent(
            event = AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "EventCalendar_OverView",
                plugin = "de.quadetia.pro.eventcalendaraokplus",
                customEvents = "eventCalendarStart"
            )
        )

        // Init runs after the state flows above are created, so this first fetch starts with no
        // address or distance filter and offset left at its default.
        fetchEvents(loadMore = false) // Initial fetch for default location/distance
    }

    /**
     * Fetches events from the repository.
     *
     * @param loadMore If true and events are already loaded, fetches the next page of events (pagination).
     * Otherwise it's a new search with the current filters from LocationState.
     */
    fun fetchEvents(loadMore: Boolean) {
        // Get current state values. 'state' is for pagination details, 'locationFilters' is for search parameters.
        val state = eventsState.value
        val locationFilters = locationState.value

        val eventSearchQuery: EventCalenderNwSearchQuery

        // Paging only applies when events are already shown; otherwise this falls through to a
        // fresh search at the default offset.
        if (loadMore && state is EventsState.Success) {
            // Pagination: Request next page using the offset from the current successful load.
            // Use the distance, city, postalCode from the current LocationState.
            eventSearchQuery = EventCalenderNwSearchQuery(
                offset = state.calendarEventsData.offset, // Crucial: offset from the *current data state*
                distance = locationFilters.distanceModel?.id ?: "",
                city = locationFilters.address?.city ?: "",
                postalCode = locationFilters.address?.zip ?: ""
            )
        } else {
            // New search (called from user action) or a non-pagination initial load/refresh.
            // Build the query using the current parameters from LocationState and the default offset.
            eventSearchQuery = EventCalenderNwSearchQuery(
                distance = locationFilters.distanceModel?.id ?: "",
                city = locationFilters.address?.city ?: "",
                postalCode = locationFilters.address?.zip ?: "",
            )
        }

        // Captured before the state is changed below, so the events loaded before this fetch are
        // still available for merging.
        val currentCalendarEventsData = (eventsState.value as? EventsState.Success)?.calendarEventsData

        // For a new search the old list is replaced by Loading; when loading more, the shown
        // events stay visible with paginationProgress set.
        if (!loadMore) {
            mutableEventsState.value = EventsState.Loading
        } else if (currentCalendarEventsData != null) {
            mutableEventsState.value = EventsState.Success(
                calendarEventsData = currentCalendarEventsData,
                paginationProgress = true,
            )
        }

        viewModelScope.launch {
            val result = repository.getCalendarEvents(eventSearchQuery)

            // A null or empty result counts as no events.
            if (result != null && result.events.isNotEmpty()) {
                if (loadMore) {
                    // For pagination, combine the new events with the previous ones (if available from the data state before this fetch).
                    val combinedEvents = currentCalendarEventsData?.let {
                        (it.events + result.events)
                    } ?: result.events // If there was no previous data, just use new events.

                    mutableEventsState.value = EventsState.Success(
                        calendarEventsData = CalendarEventsDataModel(
                            events = combinedEvents,
                            offset = result.offset,
                            nextPageAvailable = result.nextPageAvailable
                        )
                    )
                } else {
                    // New search or initial load, replace existing events with new ones.
                    mutableEventsState.value = EventsState.Success(calendarEventsData = result)
                }
            } else {
                // Handle no events found or an error from the repository.
                if (!loadMore) { // For a new search that yields no results
                    mutableEventsState.value = EventsState.EmptyEventsState
                } else currentCalendarEventsData?.let { // A next page ends its loader, keeping the events
                    mutableEventsState.value = EventsState.Success(calendarEventsData = it)
                }
            }
        }
    }

    private var addressSearchJob: Job? = null

    fun fetchAddresses(text: String) {
        // The raw text is stored for display; only the filtered text goes to the lookup.
        mutableLocationState.value = locationState.value.copy(searchText = text)

        // Filter input: keep letters, digits and whitespace
        val filteredInput = text.filter { ch ->
            ch.isLetter() || ch.isDigit() || ch.isWhitespace()
        }


        // At least three kept characters are needed, e.g. "Ab-" filters to "Ab" and only clears
        // the list.
        addressSearchJob?.cancel()
        if (filteredInput.length > 2) {
            addressSearchJob = viewModelScope.launch {
                val result = repository.fetchAddresses(filteredInput)
                // A null result gives an empty address list.
                val addresses: List<AddressModel> = result?.map {
                    AddressModel(
                        zip = it.zip,
                        city = it.city
                    )
                }.orEmpty()

                // Reads the current state on completion, so other fields changed meanwhile are
                // kept and only addressList is replaced.
                mutableLocationState.value = locationState.value.copy(addressList = addresses)
            }
        } else {
            mutableLocationState.value = locationState.value.copy(addressList = emptyList())
        }
    }

}
