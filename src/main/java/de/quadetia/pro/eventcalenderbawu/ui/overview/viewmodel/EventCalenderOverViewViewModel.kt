/*
 * Holds the state of an event overview screen: the event list, a location search with a distance
 * choice, and a filter modal. Each is exposed as a read-only StateFlow backed by a private
 * MutableStateFlow, and one-off UI events go through a channel. Any change that alters what should
 * be listed ends in fetchEvents: applying or clearing filters, picking an address or distance, or
 * clearing the location. fetchEvents builds a query from the current filter and location state and
 * writes the result back. The lazily loaded screen config supplies texts, chips and placeholders
 * for the initial and empty states.
 */
package de.quadetia.pro.eventcalenderbawu.ui.overview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.quadetia.pro.eventcalenderbawu.data.repository.EventCalenderRepository
import de.quadetia.pro.eventcalenderbawu.data.repository.EventCalenderRepositoryImpl
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.BawuOverViewEvents
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.EventCalenderBawuSearchQuery
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.EventModel
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.EventsDataModel
import de.quadetia.pro.eventcalenderbawu.ui.overview.model.OverViewScreenUiConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Hilt constructs this class. The repository arrives as its implementation but is only used
 * through the EventCalenderRepository interface.
 */
@HiltViewModel
class EventCalenderOverViewViewModel @Inject internal constructor(
    repository: EventCalenderRepositoryImpl,
    private val analyticsManager: OCAnalyticsManager
) : ViewModel() {
    private val eventCalenderRepository: EventCalenderRepository = repository
    /**
     * Lazy, so the repository is asked for the config only on the first screenConfig() call. The
     * state flows below call it during construction, so it must stay declared above them.
     */
    private val overViewScreenConfig = lazy {
        eventCalenderRepository.getOverViewScreenUiConfig()
    }

    /**
     * Starts in Loading. fetchEvents later moves it to Success, to EmptyEventsState or back to
     * Loading.
     */
    private val _eventsState = MutableStateFlow<EventsState>(EventsState.Loading)
    val eventsState = _eventsState.asStateFlow()
    /**
     * The distance button starts with the config text, and clearLocationSearchText restores that
     * same text.
     */
    private val _locationState = MutableStateFlow(
        LocationState(
            distanceText = screenConfig().eventCalenderBawuTextButton
        )
    )

    val locationState = _locationState.asStateFlow()

    /**
     * Seeded from the config chips and placeholders. clearFilters resets it to the same shape.
     */
    private val _filterState = MutableStateFlow(createInitialFilterState())
    val filterState = _filterState.asStateFlow()

    /**
     * Resets the filter to what createInitialFilterState gives, with fields it does not pass at
     * their defaults. It then asks the UI for a snackbar and reloads the first page. The send runs
     * in its own coroutine because the channel has no buffer and suspends until a collector
     * receives.
     */
    fun clearFilters() {
        _filterState.value = createInitialFilterState()
        viewModelScope.launch {
            eventChannel.send(BawuOverViewEvents.ShowSnackBar)
        }

        fetchEvents(false)
    }
    /**
     * Created without capacity, so each send waits for the screen to collect. receiveAsFlow hands
     * each event to one collector only.
     */
    private val eventChannel = Channel<BawuOverViewEvents>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Snapshot that updateFilterApplied compares against. It is lateinit because it is only
     * assigned at the end of init, after the first fetch has been started.
     */
    private lateinit var initialFilterState: FilterState
    /**
     * isFirstLoad, currentLimit and defaultLimit together decide the filterLimit written after
     * each non-empty response (see fetchEvents).
     */
    private var isFirstLoad = true
    private var currentLimit: Int = 10 // Default limit
    private var defaultLimit: Int = 10

    /**
     * Starts the first page load and records the screen view once per ViewModel instance.
     */
    init {
        fetchEvents(false)
        analyticsManager.trackEvent(
            event = AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "HealthCourseBawu_OverView",
                plugin = "de.quadetia.pro.eventcalenderbawu",
                customEvents = "CourseStart"

            )
        )

        initialFilterState = filterState.value
    }
    /**
     * Loads events for the current filter and location. With isPagination, the request offset is
     * the offset stored in the shown Success model, so that model's offset is what the next page
     * asks for. Otherwise the request starts at 0 and the screen goes to Loading. Results land in
     * _eventsState, and the fab text in _filterState is refreshed as well.
     */
    fun fetchEvents(isPagination: Boolean) {
        val offset = if (isPagination) (_eventsState.value as? EventsState.Success)?.event?.offset ?: 0 else 0
        val query = buildSearchQuery(offset)

         // Captured before the state is reset to Loading, so it still holds the list shown before
         // this request; the merge below depends on that order.
         val currentEvents = (_eventsState.value as? EventsState.Success)?.event

        if (!isPagination) {
            _eventsState.value = EventsState.Loading
        } else if (currentEvents != null) {
            _eventsState.value = EventsState.Success(currentEvents, paginationProgress = true)
        }

        viewModelScope.launch {

            // A null response is handled by the run block at the end, the same way as an empty
            // one.
            val response = eventCalenderRepository.getEvents(query)
            response?.let {

                if (it.events.isNotEmpty()) {



                    if (isPagination) {

                        val currentOffset = it.offset
                        val currentNextPageAvailable = it.nextPageAvailable

                        // A next page with an offset of 0 or less is not appended. The shown list
                        // stays, and only the offset and the next-page flag are taken from the
                        // response.
                        if (currentOffset > 0 && it.events.isNotEmpty()) {

                            // Earlier events go first and the new events follow, e.g. 10 old plus
                            // 5 new gives 15 with the new five at the bottom.
                            val combinedEventList = mutableListOf<EventModel>().apply {

                                addAll(currentEvents?.events.orEmpty())   // Vorherige Events
                                addAll( it.events)                        // Neue Events
                            }

                            val combinedEventModel = EventsDataModel(combinedEventList, currentOffset, currentNextPageAvailable)

                            _eventsState.value = EventsState.Success(combinedEventModel)
                        } else {

                            val fallbackEventModel = EventsDataModel(
                                events = currentEvents?.events.orEmpty(),
                                offset = currentOffset,
                                nextPageAvailable = currentNextPageAvailable
                            )

                            _eventsState.value = EventsState.Success(fallbackEventModel, false, false)
                        }

                    } else {
                        // A first page is shown only when its offset is above zero. Otherwise the
                        // empty state built by createEmptyEventModel is shown.
                        if (it.offset > 0 && it.events.isNotEmpty()) {

                            _eventsState.value = EventsState.Success(it)

                        } else {

                            val fallbackEmptyEvents = createEmptyEventModel()
                            _eventsState.value = EventsState.EmptyEventsState(fallbackEmptyEvents)
                        }

                    }

                    //set Limits in the filter screen only use for first loading
                    if (isFirstLoad) {
                        // The first response's count becomes both limits; for example, a count of
                        // 42 sets filterLimit to 42. Later responses keep the user's filterLimit,
                        // or fall back to that first count when filterLimit is 0.
                        currentLimit = it.count.toInt()
                        defaultLimit = currentLimit
                        isFirstLoad = false
                    } else {
                        currentLimit =
                            if (filterState.value.filterLimit == 0) defaultLimit else filterState.value.filterLimit

                    }
                   // The fab count is the number of events in this response.
                   _filterState.value = filterState.value.copy(
                        fabResult = if (filterState.value.isFilterApplied) "${it.events.size} ${screenConfig().eventCalenderBawuFabFilterText}" else "",
                        filterLimit = currentLimit
                    )

                } else {

                    // With pagination the events shown stay and the page loader ends.
                    if (!isPagination) {
                        val fallbackEmptyEvents = createEmptyEventModel()
                        _eventsState.value = EventsState.EmptyEventsState(fallbackEmptyEvents)
                    } else currentEvents?.let { _eventsState.value = EventsState.Success(it) }

                   // An empty page still refreshes the fab text, which reads 0 plus the config
                   // text while a filter is applied. filterLimit is left unchanged here.
                   _filterState.value = filterState.value.copy(
                        fabResult = if (filterState.value.isFilterApplied) "${it.events.size} ${screenConfig().eventCalenderBawuFabFilterText}" else ""
                    )
                }
            } ?: run {
                // Handle initial null response; a failed next page only ends the page loader
                if (!isPagination) {
                    val fallbackEmptyEvents = createEmptyEventModel()
                    _eventsState.value = EventsState.EmptyEventsState(fallbackEmptyEvents)
                } else currentEvents?.let { _eventsState.value = EventsState.Success(it) }
            }
        }
    }

    /**
     * Picks the empty-state texts from what the user narrowed. The state-1 title and text are used
     * when a filter is applied or the location search modal is open, and the general error texts
     * otherwise. The button text prefers the filter case over the location case and is empty when
     * neither holds.
     */
    fun createEmptyEventModel(): EmptyEventModel {

        val errorState1Title =
            if (filterState.value.isFilterApplied || locationState.value.locationSearchModalVisible) screenConfig().eventCalenderBawuErrorState1Title else screenConfig().eventCalenderBawuErrorTitle
        val errorState1Text =
            if (filterState.value.isFilterApplied || locationState.value.locationSearchModalVisible) screenConfig().eventCalenderBawuErrorState1Text else screenConfig().eventCalenderBawuErrorText
        val buttonTitle =
            when {
                filterState.value.isFilterApplied -> screenConfig().eventCalenderBawuFilterButtonTitle
                locationState.value.locationSearchModalVisible -> screenConfig().eventCalenderBawuErrorState1TextButton
                else -> ""
            }

        return EmptyEventModel(
            title = errorState1Title,
            description = errorState1Text,
            buttonText = buttonTitle,

            )
    }

    /**
     * Reads the filter and location state at call time. The limit is filterLimit only while a
     * filter is applied, and 10 otherwise. Chip filters send the ids of the selected chips, so
     * with none selected the lists are empty.
     */
    private fun buildSearchQuery(
        offset: Int
    ): EventCalenderBawuSearchQuery {
        val limit = if (filterState.value.isFilterApplied) filterState.value.filterLimit else 10
        val type = filterState.value.cursatChips
            .filter { it.isSelected }
            .map { it.id }
        val state = filterState.value.availabilityChips
            .filter { it.isSelected }.map { it.id }

        val distance = locationState.value.distanceModel?.id
        val city = locationState.value.address?.city
        val postalCode = locationState.value.address?.zip

        // Day chips and the time and date ranges are sent only when isCourseOnsiteSelected is
        // true. The ranges also need an applied filter and a picked value.
        val isDaysSelected = filterState.value.isCourseOnsiteSelected

        val days = if (isDaysSelected) {
            filterState.value.daysChips.filter { it.isSelected }
                .map { it.id.toInt() }
        } else {
            emptyList()
        }

        val startTime = if (filterState.value.isFilterApplied && isDaysSelected && filterState.value.startTimeCalender != null) {
            filterState.value.startTimeCalender?.timeString
        } else {
            null
        }

        val endTime = if (filterState.value.isFilterApplied && isDaysSelected && filterState.value.endTimeCalender != null) {
            filterState.value.endTimeCalender?.timeString
        } else {
            null
        }

        // The guard checks the calendar but sends the text, because startDate holds the
        // placeholder text until a date is picked.
        val startDate = if (filterState.value.isFilterApplied && isDaysSelected && filterState.value.startDateCalender != null) {
            filterState.value.startDate
        } else {
            null
        }

        val endDate = if (filterState.value.isFilterApplied && isDaysSelected && filterState.value.endDateCalender != null) {
            filterState.value.endDate
        } else {
            null
        }

    return EventCalenderBawuSearchQuery(
        offset = offset,
        limit = limit,
        city = city,
        distance = distance,
        postalcode = postalCode,
        type = type,
        state = state,
        days = days,
        timeRangeStart = startTime,
        timeEnd = endTime,
        dateRangeStart = startDate,
        dateEnd = endDate
        )
    }

    /**
     * Both date fields start with the config placeholder and both times with empty text. Every
     * field not passed here keeps FilterState's default.
     */
    private fun createInitialFilterState(): FilterState {
        return FilterState(
            cursatChips = screenConfig().eventCalenderBawuFilterCursatChips,
            availabilityChips = screenConfig().eventCalenderBawuFilterAvailabilityChips,
            daysChips = screenConfig().eventCalenderBawuFilterDayChips,
             startDate = screenConfig().eventCalenderBawuDateFieldPlaceHolder,
            endDate = screenConfig().eventCalenderBawuDateFieldPlaceHolder,
            startTime = "",
            endTime =  "",
        )
    }
    companion object {
        /**
         * Joins the items with semicolons after the label; for example, "Days" with [1, 2] gives
         * "Days: 1;2".
         */
        fun formatFilterLabel(label: String, items: ArrayList<Any>): String {
            return "$label: ${items.joinToString(";")}"
        }
    }
    /**
     * The first call triggers the lazy repository load. Later calls return the same config.
     */
    fun screenConfig() : OverViewScreenUiConfig {
        return overViewScreenConfig.value
    }


    /**
     * Only course-type and availability chips count. Day chips, times and dates are ignored.
     */
    fun hasSelectedChips(): Boolean {
        val currentState = filterState.value

        return currentState.cursatChips.any { it.isSelected } ||
                currentState.availabilityChips.any { it.isSelected }
    }

    //to enable or disable filter button in filter screen
    fun updateFilterApplied() {
        // The button is enabled when any chip list or date text differs from the init snapshot. A
        // picked time counts only if it differs and its timeString is not empty.
        val currentState = filterState.value
        _filterState.value = currentState.copy(
            filterButtonEnabled = currentState.cursatChips != initialFilterState.cursatChips ||
                    currentState.availabilityChips != initialFilterState.availabilityChips ||
                    currentState.daysChips != initialFilterState.daysChips ||
                    currentState.startDate != initialFilterState.startDate ||
                    currentState.endDate != initialFilterState.endDate ||
                    (currentState.startTimeCalender?.timeString?.isNotEmpty() == true && currentState.startTimeCalender != initialFilterState.startTimeCalender) ||
                    (currentState.endTimeCalender?.timeString?.isNotEmpty() == true && currentState.endTimeCalender != initialFilterState.endTimeCalender)
        )
    }
    /**
     * Holds the running address lookup so that a newer input can cancel it.
     */
    private var addressSearchJob: Job? = null

    fun updateAddressSearch(
        addressSearchText: String,
    ) {
        // Update the search text in the UI immediately
        _locationState.value = _locationState.value.copy(
            searchText = addressSearchText
        )


        // Punctuation is dropped before the length check. For example, "S-1" becomes "S1" and is
        // too short, while "Ulm" with three letters starts a lookup.
        val filteredText = addressSearchText.filter { it.isLetter() || it.isDigit() || it.isWhitespace() }

        // Only make the API call if the input is valid
        addressSearchJob?.cancel()
        // The previous lookup is cancelled before this check, so shorter input also stops a lookup
        // that is still running.
        if (filteredText.length > 2) {
            addressSearchJob = viewModelScope.launch {

                // A null or empty result becomes an empty list. Each address is rebuilt with only
                // its zip and city.
                val addressList = eventCalenderRepository.fetchAddresses(filteredText)

                _locationState.value = _locationState.value.copy(
                    addressList = addressList?.takeIf { it.isNotEmpty() }
                        ?.map { AddressModel(zip = it.zip, city = it.city) }
                        ?: emptyList()
                )

            }
        } else {
            // If the input is invalid, clear the address list
            _locationState.value = _locationState.value.copy(
                addressList = emptyList()
            )
        }
    }

    fun getOverViewScreenConfig(): OverViewScreenUiConfig = screenConfig()

    /**
     * Opening or closing the search modal always empties the search text.
     */
    fun updateLocationSearchModalVisibility(visible: Boolean) {
        _locationState.value = _locationState.value.copy(locationSearchModalVisible = visible, searchText = "")
    }

    fun updateLocationModalVisibility(visible: Boolean) {
        _locationState.value = _locationState.value.copy(distanceModalVisible = visible)
    }

    /**
     * A picked address closes the search modal, enables the distance button and loads the events
     * around it.
     */
    fun updateLocation(address: AddressModel) {
        _locationState.value = _locationState.value.copy(
            address = address,
            searchText = address.address,
            locationSearchModalVisible = false,
            distanceTextEnabled = true,
            addressList = emptyList()
        )
        fetchEvents(false)
    }

    fun updateLocationSearchText(text: String) = updateAddressSearch(text)

    /**
     * The chosen distance's title replaces the button text, and its id becomes the distance in the
     * next query.
     */
    fun updateSelectedDistance(distance: LocationDistanceModel) {
        _locationState.value = _locationState.value.copy(
            distanceModel = distance,
            distanceText = distance.title,
            distanceModalVisible = false
        )
        fetchEvents(false)
    }

    /**
     * Drops the address and the distance, puts the distance button back to its config text and
     * loads the events without a location.
     */
    fun clearLocationSearchText() {
        _locationState.value = _locationState.value.copy(
            searchText = "",
            address = null,
            distanceModel = null,
            distanceText = screenConfig().eventCalenderBawuTextButton,
            distanceTextEnabled = false
        )
        fetchEvents(false)
    }

    /**
     * Opens or closes the filter modal. Closing with isFilterAppliedOrClearClicked applies the
     * filter as chosen (applied when it differs from the initial one) and reloads the events.
     */
    fun updateFilterModalVisibility(isOpen: Boolean, isFilterAppliedOrClearClicked: Boolean) {
        _filterState.value = filterState.value.copy(filterModalVisible = isOpen)
        if (!isOpen && isFilterAppliedOrClearClicked) {
            // Whether the filter counts as applied comes from filterButtonEnabled, which
            // updateFilterApplied sets from the differences to the init snapshot.
            val applied = filterState.value.filterButtonEnabled
            _filterState.value = filterState.value.copy(
                isFilterApplied = applied,
                isPageFilterApplied = applied
            )
            fetchEvents(false)
        }
    }

    /**
     * Each filter setter stores its value and then recomputes filterButtonEnabled.
     */
    fun updateFilterCursatChips(chips: List<ChipData>) {
        _filterState.value = filterState.value.copy(cursatChips = chips)
        updateFilterApplied()
    }

    fun updateFilterDaysChip(chips: List<ChipData>) {
        _filterState.value = filterState.value.copy(daysChips = chips)
        updateFilterApplied()
    }

    fun updateFilterAvailabilityChips(chips: List<ChipData>) {
        _filterState.value = filterState.value.copy(availabilityChips = chips)
        updateFilterApplied()
    }

    /**
     * Picking a time also closes the time picker. The Calendar is wrapped in TimeCalender, whose
     * timeString goes into the query.
     */
    fun updateStartTimeCalender(calendar: Calendar) {
        _filterState.value = filterState.value.copy(startTimeCalender = TimeCalender(calendar), timePickerVisible = false)
        updateFilterApplied()
    }

    fun updateEndTimeCalender(calendar: Calendar) {
        _filterState.value = filterState.value.copy(endTimeCalender = TimeCalender(calendar), timePickerVisible = false)
        updateFilterApplied()
    }

    /**
     * Stores whether the picker is for the start or the end time. Nothing in this class reads
     * isStartTime; it is kept in state for the screen.
     */
    fun updateTimePickerVisibility(visible: Boolean, isStartTime: Boolean) {
        _filterState.value = filterState.value.copy(timePickerVisible = visible, isStartTime = isStartTime)
    }

    fun updateDatePickerVisibility(visible: Boolean, isStartDate: Boolean) {
        _filterState.value = filterState.value.copy(datePickerVisible = visible, isStartDate = isStartDate)
    }

    /**
     * Dates are kept as the calendar and as the dd.MM.yyyy text the events request filters by.
     */
    fun updateStartDateCalender(calendar: Calendar) {
        _filterState.value = filterState.value.copy(
            startDateCalender = calendar,
            startDate = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(calendar.time),
            datePickerVisible = false
        )
        updateFilterApplied()
    }

    /**
     * Works like updateStartDateCalender, but for the end of the range.
     */
    fun updateEndDateCalender(calendar: Calendar) {
        _filterState.value = filterState.value.copy(
            endDateCalender = calendar,
            endDate = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(calendar.time),
            datePickerVisible = false
        )
        updateFilterApplied()
    }

    /**
     * Sends a user action under the overview screen name, with the plugin id as the content type.
     */
    fun trackEventActions(action: String, contentTypeValue: String, displayType: String, searchFilter: String?) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "HealthCourseBawu_OverView",
                    action = action,
                    contentType = "de.quadetia.pro.eventcalenderbawu",
                    contentTypeValue = contentTypeValue,
                    displayType = displayType,
                    searchFilter = searchFilter
                )
            )
        )
    }

    /**
     * Records the error screen under its own name, separate from the overview screen view sent in
     * init.
     */
    fun trackErrorAction() {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "HealthCourseBawu_OverView_Error",
                plugin = "de.quadetia.pro.eventcalenderbawu"
            )
        )
    }
}
