/*
 * Drives the health course overview screen by keeping two StateFlows, one for course results and
 * one for the location filter state. fetchCourses builds a search query from the current location
 * state and first sets either Loading or a pagination flag. It then launches a coroutine that
 * replaces the course state with the results, an empty state or the earlier results. The location
 * methods edit LocationState through copy, and choosing an address or a distance starts a fresh
 * search. Construction sends a screen-level analytics event and runs fetchCourses, so the first
 * state after Loading comes from a search with empty filters.
 */
package de.quadetia.pro.healthcoursenw.ui.overview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.quadetia.pro.healthcoursenw.data.repository.HealthCourseNwRepository
import de.quadetia.pro.healthcoursenw.data.repository.HealthCourseNwRepositoryImpl
import de.quadetia.pro.healthcoursenw.ui.overview.model.CalendarEventsDataModel
import de.quadetia.pro.healthcoursenw.ui.overview.model.HealthCourseNwSearchQuery
import de.quadetia.pro.healthcoursenw.ui.overview.model.OverViewScreenUiConfig

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Hilt creates this view model and injects the repository implementation and the analytics
 * manager.
 */
@HiltViewModel
internal class HealthCourseOverViewViewModel @Inject internal constructor(
    repositoryImpl: HealthCourseNwRepositoryImpl,
    private val analyticsManager: OCAnalyticsManager
) : ViewModel() {

    /**
     * The implementation is held only through the interface type, and every data call below goes
     * through it.
     */
    private val repository: HealthCourseNwRepository = repositoryImpl

    /**
     * The repository config is read once, on the first access of value, and the location state
     * initializer below forces that access during construction.
     */
    internal val overViewScreenConfig: Lazy<OverViewScreenUiConfig> = lazy {
        repository.getOverViewScreenUiConfig()
    }

    /**
     * backing property to store the course state
     */
    private val mutableCourseState = MutableStateFlow<CourseState>(CourseState.Loading)

    /**
     * Represents the courses state
     */
    val courseState = mutableCourseState.asStateFlow()

    /**
     * distanceText starts as the configured perimeter button text, and every other field keeps its
     * LocationState default.
     */
    private val mutableLocationState = MutableStateFlow(
        LocationState(distanceText = overViewScreenConfig.value.perimeterButtonText)
    )
    val locationState = mutableLocationState.asStateFlow()

    /**
     * This block runs after the property initializers above it, so locationState already exists
     * when fetchCourses reads it.
     */
    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "HealthCourse_OverView",
                plugin = "de.quadetia.pro.eventcalendaraokplus",
                customEvents = "healthCourseStart",
            )
        )
        fetchCourses()
    }

    internal fun fetchCourses(isPagination: Boolean = false) {
        // Missing filters become empty strings, so a search without a location sends distance,
        // city and postal code as empty values.
        val distanceId = locationState.value.distanceModel?.id ?: ""
        val city = locationState.value.address?.city ?: ""
        val zip = locationState.value.address?.zip ?: ""

        // Prepare query
        val query =
            if (isPagination && courseState.value is CourseState.Success) {
                // The offset comes from the last Success result; a pagination request while the
                // state is not Success falls back to a first-page query.
                val nextOffsetId = (courseState.value as CourseState.Success).calendarEventsData.offset
                HealthCourseNwSearchQuery(nextOffsetId, distanceId, city, zip)
            } else
                HealthCourseNwSearchQuery(distance = distanceId, city = city, postalCode = zip)

        // The snapshot is taken before the state changes below, so the coroutine merges into the
        // results that were visible when the call began.
        val currentEvents =
            if (courseState.value is CourseState.Success)
                (courseState.value as CourseState.Success).calendarEventsData
            else
                null

        /**
         * Immediately after search modal apply, we need to show a full-screen loading.
         */
        if (!isPagination) {
            // This replaces any results on screen, so the list stays hidden until the search
            // returns.
            mutableCourseState.value = CourseState.Loading
        } else {
            /**
             * Pagination
             * 1)Need to show pagination footer loader until search query returned its data.
             * 2)Prepare paginated result when it gets
             */
            if (currentEvents != null) {
                // The shown events are kept and only the footer loader flag is raised;
                // paginationFailed keeps its default of false.
                mutableCourseState.value = CourseState.Success(
                    currentEvents,
                    paginationProgress = true
                )
            }
        }

        // Earlier launches are not cancelled here, so when searches overlap, the one that finishes
        // last sets the state.
        viewModelScope.launch {
            //Search call
            val calendarEventsDataModel = repository.getHealthCourse(query)

            // Updating the Course State
            calendarEventsDataModel?.let { nwDataModel ->
                if (nwDataModel.events.isNotEmpty()) {
                    if (isPagination) {
                        // For example, 10 events on screen plus a page of 5 gives a list of 15.
                        var events = nwDataModel.events
                        // The events already shown come first and the fetched page follows,
                        // because it is `it + events`.
                        currentEvents?.events?.let {
                            //Need to append new events to current events
                            events = (it + events)
                        }
                        // The offset and nextPageAvailable are taken from the new page, so the
                        // next pagination call continues after it.
                        val calendarEvents = CalendarEventsDataModel(
                            events = events,
                            offset = nwDataModel.offset,
                            nextPageAvailable = nwDataModel.nextPageAvailable
                        )
                        mutableCourseState.value =
                            CourseState.Success(calendarEvents, paginationProgress = false)
                    } else {
                        // A fresh search uses the repository model as it is, including its offset.
                        mutableCourseState.value =
                            CourseState.Success(
                                nwDataModel,
                                paginationProgress = false
                            )
                    }
                } else {
                    //No results found
                    if (!isPagination) {
                        // An empty page during pagination keeps the events shown and ends the
                        // page loader, so only a fresh search shows the empty screen.
                        mutableCourseState.value = CourseState.EmptyCourseState
                    } else currentEvents?.let { mutableCourseState.value = CourseState.Success(it, paginationProgress = false) }
                }
            } ?: run {
                //No results found
                if (!isPagination) {
                    // A null result is handled like an empty one: a fresh search shows the empty
                    // screen, and a page restores the earlier events with the loader off.
                    mutableCourseState.value = CourseState.EmptyCourseState
                } else currentEvents?.let { mutableCourseState.value = CourseState.Success(it, paginationProgress = false) }
            }
        }
    }

    /**
     * This holds the latest address lookup so that the next text change can cancel it.
     */
    private var addressSearchJob: Job? = null

    internal fun fetchAddresses(addressSearchText: String) {
        //Update search field text.
        mutableLocationState.value = locationState.value.copy(
            searchText = addressSearchText
        )

        // Only letters, digits and whitespace are kept, so "Berlin-Mitte!" becomes "BerlinMitte"
        // before the lookup.
        val cleanString = addressSearchText.filter {
            it.isLetter() || it.isDigit() || it.isWhitespace()
        }

        // The cancel runs before the length check, so a short input also stops a lookup that is
        // still running.
        addressSearchJob?.cancel()
        // The input needs at least three kept characters: "A-1" becomes "A1" with length 2, which
        // clears the list without a lookup.
        if (cleanString.length > 2) {
            addressSearchJob = viewModelScope.launch {
                val filteredList = repository.fetchAddresses(cleanString)
                // locationState is read again when the result arrives, so fields changed in the
                // meantime are kept.
                mutableLocationState.value = locationState.value.copy(
                    addressList = if (!filteredList.isNullOrEmpty()) {
                        (filteredList.map { AddressModel(it.zip, it.city) })
                    } else emptyList()
                )
            }
        } else mutableLocationState.value = locationState.value.copy(addressList = emptyList())
    }

    /**
     * Opening or closing the search modal always clears the typed text.
     */
    internal fun updateLocationSearchModalVisibility(visible: Boolean) {
        mutableLocationState.value = locationState.value.copy(
            locationSearchModalVisible = visible,
            searchText = ""
        )
    }

    /**
     * Only the distance modal flag changes here, and no search starts.
     */
    internal fun updateLocationModalVisibility(visible: Boolean) {
        mutableLocationState.value = locationState.value.copy(distanceModalVisible = visible)
    }

    /**
     * A chosen address closes the search and starts a new search with the second configured
     * perimeter, as the event calendars do.
     */
    internal fun updateLocation(address: AddressModel) {
        // getOrNull(1) gives null when fewer than two perimeters are configured, and the search
        // then runs without a distance.
        mutableLocationState.value = locationState.value.copy(
            searchText = address.address,
            isSearchApplied = true,
            address = address,
            locationSearchModalVisible = false,
            addressList = emptyList(),
            distanceModel = overViewScreenConfig.value.perimeters.getOrNull(1)
        )
        // This shows full-screen loading and runs a first-page search with the chosen city and
        // zip.
        fetchCourses(false)
    }

    internal fun updateSelectedDistance(distance: LocationDistanceModel) {
        // The distance modal closes in the same update that sets the distance, before the new
        // search starts.
        mutableLocationState.value = locationState.value.copy(
            distanceModel = distance,
            distanceModalVisible = false
        )
        fetchCourses(false)
    }

    internal fun clearLocationSearchText() {
        // Address and distance are removed without starting a search, so the results on screen
        // stay until the next fetch.
        mutableLocationState.value = locationState.value.copy(
            searchText = "",
            address = null,
            distanceModel = null,
            isSearchApplied = false
        )
    }

    /**
     * This runs a fresh search with whatever the location state holds and does not change any
     * filter itself.
     */
    internal fun clearLocationFilters() {
        fetchCourses(false)
    }

    /**
     * Sends one track event for the overview screen with the given action fields; searchFilter and
     * searchQuery may be null.
     */
    internal fun trackEventAction(
        action: String,
        contentTypeValue: String,
        displayType: String,
        searchFilter: String?,
        searchQuery: String?
    ) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "HealthCourse_OverView",
                    action = action,
                    contentType = "de.quadetia.pro.eventcalendaraokplus",
                    contentTypeValue = contentTypeValue,
                    displayType = displayType,
                    searchFilter = searchFilter,
                    searchQuery = searchQuery
                )
            )
        )
    }

    /**
     * Reports the error screen as a separate screen view, using the same plugin value as the start
     * event.
     */
    internal fun trackErrorAction() {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "HealthCourse_OverView_Error",
                plugin = "de.quadetia.pro.eventcalendaraokplus"
            )
        )
    }
}
