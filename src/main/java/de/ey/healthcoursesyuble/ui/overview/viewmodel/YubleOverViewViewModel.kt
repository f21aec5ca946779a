package de.ey.healthcoursesyuble.ui.overview.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.commons.ui.modal.location.model.LocationDistanceModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.healthcoursesyuble.data.repository.YubleRepositoryImpl
import de.ey.healthcoursesyuble.ui.overview.model.CourseDataModel
import de.ey.healthcoursesyuble.ui.overview.model.HealthCoursesYubleSearchQuery
import de.ey.healthcoursesyuble.ui.overview.model.OverViewScreenUiConfig
import de.ey.healthcoursesyuble.ui.overview.model.YubleOverViewEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class YubleOverViewViewModel @Inject internal constructor(
    private val repository: YubleRepositoryImpl,
    private val analyticsManager: OCAnalyticsManager,
) : ViewModel() {

    /** Lazy UI config, loaded once from the repository. */
    private val screenConfigLazy = lazy { repository.getOverViewScreenConfig() }

    // --- State Flows ---
    private val mutableCoursesState = MutableStateFlow<CoursesState>(CoursesState.Loading)

    /** Holds the course data for the UI. */
    val coursesState: StateFlow<CoursesState> = mutableCoursesState.asStateFlow()

    /**
     * This reads the config during construction, so the first access to the lazy repository config
     * happens here, before init runs.
     */
    private val mutableLocationState = MutableStateFlow(
        LocationState(
            distanceText = getOverViewScreenConfig().healthCoursesTextButton
        )
    )

    /** Location-related state (distance, address, etc.), exposed to UI. */
    val locationState: StateFlow<LocationState> = mutableLocationState.asStateFlow()

    // Event Channel for UI: e.g. show Snackbar
    private val eventChannel = Channel<YubleOverViewEvents>()

    /** Events (one-time) to be observed by the UI, such as showing a Snackbar. */
    val events: Flow<YubleOverViewEvents> = eventChannel.receiveAsFlow()


    private val mutableFilterState = MutableStateFlow(createDefaultFilterState())

    /** Current filter configuration (categories, days, times, etc.) for UI binding. */
    val filterState: StateFlow<FilterState> = mutableFilterState.asStateFlow()
    // Store initial filter state for change-detection
    private var initialFilter: FilterState = filterState.value

    init {
        // Track analytics
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "HealthCourse_OverView",
                null,
                "de.quadetia.pro.healthcoursesyuble",
                "CourseStart",
                null,
                null
            )
        )
        fetchCourses(isPagination = false)
        // This becomes the baseline that updateFilterChanged compares against. It is read again
        // after fetchCourses starts, so anything fetchCourses has already written to the filter
        // state counts as unchanged. clearFilters never resets it.
        initialFilter = filterState.value
    }

    /**
     * Parse a time string (e.g. "HH:mm suffix") into (Calendar, third part).
     * Returns (null, null) if invalid.
     */
    private fun parseTimeSlot(text: String): Pair<Calendar?, String?> = try {
        // Splitting on both ':' and ' ' turns "09:30 Uhr" into ["09", "30", "Uhr"]. A plain "9:30"
        // gives only two parts and yields (null, null). The date, seconds and milliseconds stay at
        // the current time, because only hour and minute are set.
        val parts = text.split(":", " ")
        if (parts.isNotEmpty() && parts.size > 2) {
            val cal = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, parts[0].toInt())
                set(Calendar.MINUTE, parts[1].toInt())
            }
            cal to parts[2]
        } else null to null
    } catch (e: Exception) {
        // A non-numeric hour or minute fails toInt() and ends up here, not at the caller.
        null to null
    }


    /**
     * Recompute whether any filter is selected.
     */
    fun updateHasActiveFilters() {

        val hasCatFilter = filterState.value.categoryChips.any { it.isSelected }
        val extraFil = filterState.value.extrasChips.any { it.isSelected }
        val daysFil = filterState.value.daysChips.any { it.isSelected }
        val cursatFil = filterState.value.cursatChips.any { it.isSelected }
        val state = mutableFilterState.value
        // The start and end time do not count as active filters here. Only chips, the
        // direct-booking flag and the on-site flag do.
        mutableFilterState.value = state.copy(isAppliedFilterExist = state.directBookingChanged || state.isCourseOnsiteSelected || daysFil || cursatFil || hasCatFilter || extraFil)
    }

    /**
     * Reset filters to default.
     * If [showSnackBar] is true, we emit a snackbar event to let the user know.
     */
    fun clearFilters(showSnackBar: Boolean) {
        mutableFilterState.value = createDefaultFilterState()
        if (showSnackBar) {
            viewModelScope.launch {
                // The default Channel() is a rendezvous channel, so send suspends until the UI
                // collects. It runs in its own coroutine so clearFilters does not wait for the UI.
                eventChannel.send(YubleOverViewEvents.ShowSnackBar)
            }
        }
        fetchCourses(isPagination = false)
    }

    /**
     * Main function to fetch courses from backend.
     * If [isPagination] is false, we reset everything and show "Loading..."
     * If true, we merge the new page with the existing data.
     */
    fun fetchCourses(isPagination: Boolean) {
        // Existing data is captured before the coroutine starts. A later merge uses this snapshot,
        // not the state at the time the response arrives.
        val existingCoursesState = coursesState.value
        val existingData = if (existingCoursesState is CoursesState.Success) {
            existingCoursesState.course
        } else null

        // A fresh load always requests page 0. Paging with no prior Success state falls back to
        // page 1.
        val nextPage = if (isPagination) {
            existingData?.nextPage ?: 1
        } else {
            0
        }

        viewModelScope.launch {
            if (!isPagination) {
                mutableCoursesState.value = CoursesState.Loading
            } else if (existingData != null) {
                // Keep existing data visible while paginating
                mutableCoursesState.value = CoursesState.Success(
                    course = existingData,
                    paginationProgress = true,
                )
            }

            // This local copy shadows the property, so the whole query is built from one
            // consistent filter snapshot.
            val filterState = filterState.value

            // Extras and days are only sent when on-site courses are selected.
            val isFilterApplied = filterState.isFilterApplied
            val directBookingChanged = filterState.isCourseOnsiteSelected
            val yubleExchangeList = if (directBookingChanged)
                filterState.extrasChips.filter { it.isSelected }.map { it.id } else emptyList()
            val courseList = filterState.categoryChips.filter { it.isSelected }.map { it.id }
            val courseDays = if (directBookingChanged)
                filterState.daysChips.filter { it.isSelected }.map { it.id } else emptyList()

            val searchForCursat =
                filterState.cursatChips.filter { it.isSelected }.map { it.id }
            // Start/End time strings if user actually selected days
            val startTime = if (
                isFilterApplied && directBookingChanged &&
                filterState.daysChips.any { it.isSelected }
            ) {
                // Only the hour is sent and the minutes are dropped, so 09:30 becomes "9".
                filterState.startTimeCalender.calendar.get(Calendar.HOUR_OF_DAY).toString()
            } else null

            val endTime = if (
                isFilterApplied && directBookingChanged &&
                filterState.daysChips.any { it.isSelected }
            ) {
                filterState.endTimeCalender.calendar.get(Calendar.HOUR_OF_DAY).toString()
            } else null

            // When no filter is applied, this is null rather than false.
            val onSiteFilterOne = if (isFilterApplied) filterState.directBookingChanged else null
            val locationStateUI = locationState.value
            val distanceCode = locationStateUI.distanceModel?.id
            val zipCode = locationStateUI.address?.zip

            // Build final search query
            val searchQuery = HealthCoursesYubleSearchQuery(
                nextPage,
                yubleExchangeList,
                courseList,
                searchForCursat,
                courseDays,
                startTime,
                endTime,
                onSiteFilterOne,
                distanceCode,
                zipCode
            )
            val result = repository.getCourses(searchQuery)
            if (result != null) {
                val numberOfCourses = result.numberOfCourses
                val newCourseList = result.courseList
                if (isPagination) {
                    // An empty page keeps the list already shown but takes all paging fields from
                    // the new result.
                    if (numberOfCourses <= 0 || newCourseList.isEmpty()) {
                        // No more items, so current page is the last (or only) page
                        mutableCoursesState.value = CoursesState.Success(
                            CourseDataModel(
                                numberOfCourses = result.numberOfCourses,
                                courseList = existingData?.courseList ?: emptyList(),
                                nextPage = result.nextPage,
                                pageSize = result.pageSize,
                                currentPage = result.currentPage,
                                totalPages = result.totalPages
                            ),
                            paginationProgress = false,
                            paginationFailed = false
                        )
                    } else {
                        val mergedList = if (existingData != null) {
                            // New items go after the existing ones: existing [a, b] plus new
                            // page [c] gives [a, b, c].
                            existingData.courseList + newCourseList
                        } else newCourseList

                        mutableCoursesState.value = CoursesState.Success(
                            CourseDataModel(
                                numberOfCourses = result.numberOfCourses,
                                courseList = mergedList,
                                nextPage = result.nextPage,
                                pageSize = result.pageSize,
                                currentPage = result.currentPage,
                                totalPages = result.totalPages
                            ),
                            paginationProgress = false,
                            paginationFailed = false
                        )
                    }
                } else {
                    // Non-pagination => we either have data or an empty state
                    if (numberOfCourses > 0 && newCourseList.isNotEmpty()) {
                        // The result is shown as returned, with the default Success flags.
                        mutableCoursesState.value = CoursesState.Success(result)
                    } else {
                        // Show empty state with default text
                        mutableCoursesState.value =
                            CoursesState.EmptyCoursesState(buildEmptyCoursesModel())
                    }
                }
                // Also, we want to display the # of results in the FAB button.
                // The FAB text is applied to the filter state taken before the active-filter update.
                val previousFilterState = mutableFilterState.value
                // This has to run first so that the FAB condition below sees an up-to-date
                // isAppliedFilterExist.
                updateHasActiveFilters()
                // The FAB text is blank only when there is no selected address and either no
                // filter is applied or no chip or flag is active. With 12 results it reads "12
                // <healthCoursesFabFilterText> ", ending in a space.
                val fabText = if ((!mutableFilterState.value.isFilterApplied || !mutableFilterState.value.isAppliedFilterExist)
                    && locationState.value.address?.address.isNullOrEmpty()
                ) {
                    ""
                } else {
                    "${result.numberOfCourses} ${
                        getOverViewScreenConfig().healthCoursesFabFilterText
                    } "
                }

                mutableFilterState.value =
                    previousFilterState.copy(fabResult = fabText)
                updateHasActiveFilters()
            }

            // No result from the repository
            if (result == null) {
                // If not paginating, show empty
                if (!isPagination) {
                    // Paging failures keep the current list and set hidePagination. Only a fresh
                    // load falls back to the empty state.
                    mutableCoursesState.value = CoursesState.EmptyCoursesState(buildEmptyCoursesModel())
                } else {
                    // Keep old data, hide pagination
                    mutableCoursesState.value = CoursesState.Success(
                        existingData ?: CourseDataModel(courseList = emptyList(), nextPage = 0, pageSize = 0, currentPage = 0, totalPages = 0),
                        paginationProgress = false,
                        paginationFailed = true
                    )
                }
            }
        }
    }

    /**
     * Constructs an appropriate "empty course" model based on filter & location states.
     * Without applied filters and without a selected distance the general error texts are used,
     * otherwise the texts of the first error state.
     */
    private fun buildEmptyCoursesModel(): EmptyCoursesModel {
        val isFilterApplied = filterState.value.isFilterApplied
        val distanceIsNull = locationState.value.distanceModel == null
        val conf = getOverViewScreenConfig()
        // Filter and location state are read at the moment the empty state is built, not at the
        // moment the request was sent.
        val errorTitle = if (!isFilterApplied && distanceIsNull)
            conf.healthCoursesErrorTitle else conf.healthCoursesErrorState1Title
        val errorText = if (!isFilterApplied && distanceIsNull)
            conf.healthCoursesErrorText else conf.healthCoursesErrorState1Text
        // An applied filter takes priority for the button text. With neither a filter nor a
        // distance, the button text is empty.
        val errorButtonText = if (isFilterApplied) {
            conf.healthCoursesErrorState1TextButton1
        } else {
            if (!distanceIsNull) conf.healthCoursesErrorState1TextButton
            else ""
        }

        return EmptyCoursesModel(
            title = errorTitle,
            description = errorText,
            buttonText = errorButtonText
        )
    }

    /**
     * Default FilterState from config (chips, start and end time).
     */
    private fun createDefaultFilterState(): FilterState {
        val conf = getOverViewScreenConfig()
        val updatedCategoryList = conf.healthCoursesFilterCategoryChips
        val filterYubleExchangeList =  conf.healthCoursesFilterExtrasChips
        val updatedDayList = conf.healthCoursesFilterDayChips
        val availLanguageAsCategory = conf.healthCoursesFilterCursatChips
        // If the config text cannot be parsed, the filter starts at the current time of day.
        val timeCal1 = parseTimeSlot(conf.healthCoursesFilterTextInput1)
            .first ?: Calendar.getInstance()
        val startCalender = TimeCalender(timeCal1)
        val timeCal2 = parseTimeSlot(conf.healthCoursesFilterTextInput2)
            .first ?: Calendar.getInstance()
        val endCalendar = TimeCalender(timeCal2)

        return FilterState(
            categoryChips = updatedCategoryList,
            extrasChips = filterYubleExchangeList,
            daysChips = updatedDayList,
            cursatChips = availLanguageAsCategory,
            startTimeCalender = startCalender,
            endTimeCalender = endCalendar
        )
    }

    /** Easy accessor for lazy config. */
    fun getOverViewScreenConfig(): OverViewScreenUiConfig = screenConfigLazy.value

    /**
     * Compare current filter chips to initial => updates [FilterState.isFilterButtonEnabled].
     */
    fun updateFilterChanged() {
        val currentFilter = filterState.value
        // The lists are compared with !=, which uses element equality. isCourseOnsiteSelected is
        // not part of this comparison.
        val categoryListForFilterButtonDisable = currentFilter.categoryChips != initialFilter.categoryChips
        val availCategoryListForFilterButtonDisable = currentFilter.cursatChips != initialFilter.cursatChips
        val yubleExchange = currentFilter.extrasChips != initialFilter.extrasChips
        val daysListForFilterButtonDisable = currentFilter.daysChips != initialFilter.daysChips
        val directBookingChangedForFilterButtonDisable = currentFilter.directBookingChanged != initialFilter.directBookingChanged
        val updatedStartTime = currentFilter.startTimeCalender != initialFilter.startTimeCalender
        val updatedEndTime = currentFilter.endTimeCalender != initialFilter.endTimeCalender

        val hasChanges =
            updatedStartTime || updatedEndTime ||
                    categoryListForFilterButtonDisable || daysListForFilterButtonDisable ||
                    directBookingChangedForFilterButtonDisable || availCategoryListForFilterButtonDisable || yubleExchange

        // This copies the snapshot taken at the top, so a write made in between would be lost.
        mutableFilterState.value = currentFilter.copy(isFilterButtonEnabled = hasChanges)
    }

    private var addressSearchJob: Job? = null

    /**
     * Searches addresses (min 3 characters).
     * Updates [LocationState.addressList] with zips/cities.
     */
    fun searchAddresses(addressSearchText: String) {
        // The raw input is kept as the search text. Only the query sent is filtered.
        mutableLocationState.value = mutableLocationState.value.copy(searchText = addressSearchText)
        // The length check applies after the filtering, so "1-0" becomes "10", which is too short
        // and clears the list.
        val query = addressSearchText.filter { it.isLetter() || it.isDigit() || it.isWhitespace() }

        addressSearchJob?.cancel()
        if (query.length > 2) {
            addressSearchJob = viewModelScope.launch {
                val terms = repository.fetchAddresses(query)
                // A null or empty response both produce an empty address list.
                val addresses = if (!terms.isNullOrEmpty()) {
                    terms.map {
                        AddressModel(zip = it.zip, city = it.city)
                    }
                } else emptyList()
                // This copies the state as it is when the response arrives, so search text typed
                // in the meantime is kept.
                mutableLocationState.value = mutableLocationState.value.copy(addressList = addresses)
            }
        } else {
            mutableLocationState.value = mutableLocationState.value.copy(addressList = emptyList())
        }
    }

    /**
     * Opens or closes the address search; both ways the typed text starts empty.
     */
    fun updateLocationSearchModalVisibility(visible: Boolean) {
        mutableLocationState.value = locationState.value.copy(
            locationSearchModalVisible = visible,
            searchText = ""
        )
    }

    /** Shows or hides the distance picker. */
    fun updateLocationModalVisibility(visible: Boolean) {
        mutableLocationState.value = locationState.value.copy(distanceModalVisible = visible)
    }

    /**
     * A chosen distance closes the picker and searches again with it.
     */
    fun updateSelectedDistance(item: LocationDistanceModel) {
        mutableLocationState.value = locationState.value.copy(
            distanceModel = item,
            distanceId = item.id,
            distanceModalVisible = false
        )
        fetchCourses(isPagination = false)
    }

    /**
     * Drops the chosen address and distance; the distance button shows its default text again.
     */
    fun clearLocationSearchText() {
        mutableLocationState.value = locationState.value.copy(
            searchText = "",
            address = null,
            distanceModel = null,
            distanceId = null,
            distanceTextEnabled = false
        )
    }

    /**
     * A chosen address closes the search and starts a new search around it.
     */
    fun updateLocation(address: AddressModel) {
        mutableLocationState.value = locationState.value.copy(
            searchText = address.address,
            address = address,
            distanceTextEnabled = true,
            locationSearchModalVisible = false,
            addressList = emptyList()
        )
        fetchCourses(isPagination = false)
    }

    /** Text typed in the address search; looks the addresses up. */
    fun updateLocationSearchText(text: String) {
        searchAddresses(text)
    }

    /**
     * Opens or closes the filter modal. Closing with [triggerFilterApi] applies the filters and
     * searches again.
     */
    fun updateFilterModalVisibility(visibility: Boolean, triggerFilterApi: Boolean) {
        mutableFilterState.value = filterState.value.copy(filterModalVisible = visibility)
        if (!visibility && triggerFilterApi) {
            mutableFilterState.value = filterState.value.copy(isFilterApplied = true)
            fetchCourses(isPagination = false)
        }
    }

    fun updateFilterCategoryChip(item: List<ChipData>) {
        mutableFilterState.value = filterState.value.copy(categoryChips = item)
        updateFilterChanged()
    }

    fun updateFilterCursatChips(item: List<ChipData>) {
        mutableFilterState.value = filterState.value.copy(cursatChips = item)
        updateFilterChanged()
    }

    fun updateFilterExtrasChip(item: List<ChipData>) {
        mutableFilterState.value = filterState.value.copy(extrasChips = item)
        updateFilterChanged()
    }

    fun updateFilterDaysChip(item: List<ChipData>) {
        mutableFilterState.value = filterState.value.copy(daysChips = item)
        updateFilterChanged()
    }

    /**
     * The direct-booking switch: on, the courses held on site with their extras, days and times
     * are searched.
     */
    fun updateDirectBookingFilter(flag: Boolean) {
        mutableFilterState.value = filterState.value.copy(
            directBookingChanged = flag,
            isCourseOnsiteSelected = flag
        )
        updateFilterChanged()
    }

    fun updateStartTimeCalender(calender: Calendar) {
        mutableFilterState.value = filterState.value.copy(
            startTimeCalender = TimeCalender(calender),
            timePickerVisible = false
        )
        updateFilterChanged()
    }

    fun updateEndTimeCalender(calender: Calendar) {
        mutableFilterState.value = filterState.value.copy(
            endTimeCalender = TimeCalender(calender),
            timePickerVisible = false
        )
        updateFilterChanged()
    }

    /** Shows or hides the time picker for the start ([isStartTime]) or the end time. */
    fun updateTimePickerVisibility(isStartTime: Boolean, isVisible: Boolean) {
        mutableFilterState.value = filterState.value.copy(
            isStartTime = isStartTime,
            timePickerVisible = isVisible
        )
    }

    /**
     * A time as shown in the filter, followed by the configured suffix: "09:30" gives "09:30 Uhr",
     * the form parseTimeSlot reads back.
     */
    fun convertHourFormat(time: String): String {
        val suffix = getOverViewScreenConfig().healthCoursesFilterTimeSuffix
        return if (suffix.isEmpty()) time else "$time $suffix"
    }

    fun trackHealthCourseOverViewActions(
        action: String,
        eventLabel: String,
        category: String,
        label: String?,
        value: String?,
    ) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "HealthCourse_OverView",
                    action = action,
                    contentType = "de.quadetia.pro.healthcoursesyuble",
                    contentTypeValue = category,
                    displayType = eventLabel,
                    searchQuery = label,
                    searchFilter = value
                )
            )
        )
    }

    /** The empty result page as a screen view; with filters applied it is the filter error page. */
    fun trackErrorAction(isFilterVisible: Boolean) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = if (isFilterVisible) "HealthCourse_OverView_Filter_Error" else "HealthCourse_OverView_Error",
                plugin = "de.quadetia.pro.healthcoursesyuble"
            )
        )
    }
}
