/*
 * Drives the doctor search result screen. It decodes the search query passed in saved state,
 * resolves every screen text from the plugin configuration and loads pages of doctors from the
 * repository into two StateFlows that the UI observes. searchResultUiState holds texts, the sort
 * and radius choices, the filter accordions and the applied filters. doctorSearchResultUiState
 * holds the doctors, the loading flags, the map flags and the filter-modal flags. Most public
 * methods handle a UI event: they update one of these flows and often call fetchDoctorList again.
 * Each result is split by radius into in-radius and outside-radius doctors and marked with the
 * user's stored bookmarks, and one-off navigation goes through a channel.
 */
package de.ey.doctorsearch.searchresults.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.getUserTransactions
import de.ey.commons.utils.isLoggedIn
import de.ey.doctorsearch.R
import de.ey.doctorsearch.common.BookMarkStatus
import de.ey.doctorsearch.common.UpdateBookmarkStatus
import de.ey.doctorsearch.network.DoctorSearchPluginConfig
import de.ey.doctorsearch.network.data.model.BookMarkResponseModel
import de.ey.doctorsearch.network.domain.model.doctorresultslist.DoctorResult
import de.ey.doctorsearch.network.domain.model.doctorresultslist.DoctorSearchResultList
import de.ey.doctorsearch.network.domain.model.doctorresultslist.DoctorSearchResultListVersion2
import de.ey.doctorsearch.network.domain.model.doctorresultslist.Filters
import de.ey.doctorsearch.network.mappers.toFilterUiModel
import de.ey.doctorsearch.network.repo.DoctorResultListQueryParams
import de.ey.doctorsearch.network.repo.DoctorSearchRepository
import de.ey.doctorsearch.network.repo.SearchQueryModal
import de.ey.doctorsearch.searchresults.FilterResult
import de.ey.doctorsearch.utils.formatDistance
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.configuration.OCConfigurationManager
import de.ey.opencontract.module.configuration.OCConfigurationManagerImpl
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.masterdata.OCMasterDataManager
import de.ey.opencontract.utilities.PluginConfigManager
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * ViewModel handling the business logic of the doctor search result list
 *
 * @param doctorSearchRepository injecting doctorSearchRepository
 * @param impl  injecting OCConfigurationManagerImpl to use for storing map status on disk
 */
@HiltViewModel
class SearchResultListViewModel @Inject internal constructor(
    private val doctorSearchRepository: DoctorSearchRepository,
    impl: OCConfigurationManagerImpl,
    private val userCommonRepository: UserCommonRepository,
    savedStateHandle: SavedStateHandle,
    internal val analyticsManager: OCAnalyticsManager,
    internal val analyticsManagerForSearchMap: OCAnalyticsManager,
    pluginConfigManager: PluginConfigManager,
    private val ocMasterData: OCMasterDataManager
) : ViewModel() {

    /**
     * Holds the injected implementation under its interface type. It stores and reads the map-info
     * approval flag that setMapInfoShown and getMapInfoShown share.
     */
    private val configurationManager: OCConfigurationManager = impl
    /**
     * Assigned once in the first init block. Kotlin runs init blocks and property initializers in
     * source order, so the second init block can already read it.
     */
    internal val searchQueryModal: SearchQueryModal

    init {
        // A missing argument becomes an empty string before decoding, so URLDecoder never gets
        // null.
        val encodedSearchQuery = savedStateHandle.get<String>("searchQuery")
        // The navigation argument is URL-encoded JSON. It is URL-decoded first and then parsed as
        // a SearchQueryModal.
        val queryStringDecodeDr =
            URLDecoder.decode(encodedSearchQuery ?: "", StandardCharsets.UTF_8.toString())
        // Any parse failure, for example malformed or missing JSON, falls back to a default
        // SearchQueryModal, so construction does not fail because of a bad argument.
        searchQueryModal = try {
            Json.decodeFromString(SearchQueryModal.serializer(), queryStringDecodeDr)
        } catch (ex: Exception) {
            SearchQueryModal()
        }

    }

    internal val isMapInfoShown = mutableStateOf(false)

    /**
     * Private writable flow. The UI only sees the read-only StateFlow below, so every change goes
     * through this ViewModel.
     */
    private val mutableSearchResultUiState = MutableStateFlow(SearchResultUIState())
    val searchResultUiState: StateFlow<SearchResultUIState> = mutableSearchResultUiState.asStateFlow()

    private val mutableDoctorSearchResultUiState = MutableStateFlow(DoctorSearchResultUiState())
    val doctorSearchResultUiState: StateFlow<DoctorSearchResultUiState> =
        mutableDoctorSearchResultUiState.asStateFlow()

    /**
     * A rendezvous Channel read as a flow delivers each navigation event once to one collector and
     * does not replay it, unlike the StateFlows. A send suspends until the screen collects the
     * event, which is why every send runs inside viewModelScope.launch.
     */
    private val navigationChannel = Channel<DoctorSearchListNavigationEvents>()
    val navigationEvents: Flow<DoctorSearchListNavigationEvents> = navigationChannel.receiveAsFlow()

    /**
     * Blocks a second saveBookmark request while one is running. It is set just before the launch
     * in updateDoctorBookMarked and cleared when the repository call returns, whether or not the
     * call succeeded.
     */
    private var isBookmarkUpdating = false

    init {
        // Logs the list screen view once for each ViewModel instance, before any configuration is
        // read.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "DoctorSearch_DoctorList",
                plugin = "de.quadetia.pro.doctorsearch",
                customEvents = "docsearchList"
            )
        )
        // Parses the plugin's JSON configuration with Gson. The sections read below are nullable,
        // and each text built from them falls back to an empty string when its section or key is
        // missing.
        val pluginConfig: DoctorSearchPluginConfig = Gson().fromJson(
            pluginConfigManager.getConfig("de.quadetia.pro.doctorsearch"),
            DoctorSearchPluginConfig::class.java
        )
        val searchResultConfig = pluginConfig.searchResultListView
        val filterViewConfig = pluginConfig.filterView
        val searchMaskView = pluginConfig.searchMaskView
        val searchListMapView = pluginConfig.searchListMapView


        // Replaces the whole SearchResultUIState with resolved texts. This must run before the
        // sort and radius lists are built further down, because those lists read filterDistance,
        // filterAlphabetic and the filterNKm labels from this state. searchFilterHeading and
        // filterGeneralTitle both come from the same configuration key.
        mutableSearchResultUiState.value =
            SearchResultUIState(
                searchBackButton = searchResultConfig?.doctorSearchResultsBackButton?.resolveLocalizedString(null, null)
                    ?: "",
                searchHeading = searchResultConfig?.doctorSearchResultsHeading?.resolveLocalizedString(null, null)
                    ?: "",
                searchDescription = searchResultConfig?.doctorSearchResultsRadiusExtensionRadiusText?.resolveLocalizedString(null, null)
                    ?: "",
                searchRadiusExtensionTextWithLink = searchResultConfig?.doctorSearchResultsRadiusExtensionTextWithLink?.resolveLocalizedString(null, null)
                    ?: "",
                searchResultsRadiusExtensionInfoText = searchResultConfig?.doctorSearchResultsRadiusExtensionInfoText?.resolveLocalizedString(null, null)
                    ?: "",
                searchRadiusExtensionSubtext = searchResultConfig?.doctorSearchResultsRadiusExtensionSubtext?.resolveLocalizedString(null, null)
                    ?: "",
                searchNoResultsHeading = searchResultConfig?.doctorSearchResultsNoResultsHeading?.resolveLocalizedString(null, null)
                    ?: "",
                searchNoResultsSubheading = searchResultConfig?.doctorSearchResultsNoResultsSubheading?.resolveLocalizedString(null, null)
                    ?: "",
                adjustFilters = searchResultConfig?.doctorSearchResultsNoResultsChangeFilters?.resolveLocalizedString(null, null)
                    ?: "",
                searchFeedbackHeading = searchResultConfig?.doctorSearchResultsFeedbackHeading?.resolveLocalizedString(null, null)
                    ?: "",
                searchFeedbackSubtext = searchResultConfig?.doctorSearchResultsFeedbackSubtext?.resolveLocalizedString(null, null)
                    ?: "",
                searchFeedbackLinkText = searchResultConfig?.doctorSearchResultsFeedbackLinkText?.resolveLocalizedString(null, null)
                    ?: "",
                searchFeedbackLinkUrl = searchResultConfig?.doctorSearchResultsFeedbackLinkUrl?.resolveLocalizedString(null, null)
                    ?: "",
                searchFilterButton = searchResultConfig?.doctorSearchResultsFilterButton?.resolveLocalizedString(null, null)
                    ?: "",
                searchFilterHeading = filterViewConfig?.doctorSearchResultsFilterGeneralTitle?.resolveLocalizedString(null, null)
                    ?: "",
                searchFilterButtonFilter = filterViewConfig?.doctorSearchResultsFilterButtonFilter?.resolveLocalizedString(null, null)
                    ?: "",
                searchFilterButtonReset = filterViewConfig?.doctorSearchResultsFilterButtonReset?.resolveLocalizedString(null, null)
                    ?: "",
                searchFilterToggleOpenNow = filterViewConfig?.doctorSearchResultsFilterToggleOpenNow?.resolveLocalizedString(null, null)
                    ?: "",
                searchFilterToggleOpenCustom = filterViewConfig?.doctorSearchResultsFilterToggleOpenCustom?.resolveLocalizedString(null, null)
                    ?: "",
                searchFilterAccordionOpeningTimesSelectDay = filterViewConfig?.doctorSearchResultsFilterAccordionOpeningTimesSelectDay?.resolveLocalizedString(null, null)
                    ?: "",
                searchFilterAccordionOpeningTimesSelectTime = filterViewConfig?.doctorSearchResultsFilterAccordionOpeningTimesSelectTime?.resolveLocalizedString(null, null)
                    ?: "",
                searchResultInfoText = searchResultConfig?.doctorSearchResultInfoText?.resolveLocalizedString(null, null)
                    ?: "",
                searchBookmarkToastButtonOkay = searchResultConfig?.doctorSearchBookmarkToastButtonOkay?.resolveLocalizedString(null, null)
                    ?: "",
                searchBookmarkToastButtonViewList = searchResultConfig?.doctorSearchBookmarkToastButtonViewList?.resolveLocalizedString(null, null)
                    ?: "",
                searchBookmarkToastTextAdded = searchResultConfig?.doctorSearchBookmarkToastTextAdded?.resolveLocalizedString(null, null)
                    ?: "",
                searchBookmarkToastTextRemoved = searchResultConfig?.doctorSearchBookmarkToastTextRemoved?.resolveLocalizedString(null, null)
                    ?: "",
                filterAlphabetic = searchResultConfig?.doctorSearchResultsFilterAlphabetic?.resolveLocalizedString(null, null)
                    ?: "",
                filterDistance = searchResultConfig?.doctorSearchResultsFilterDistance?.resolveLocalizedString(null, null)
                    ?: "",
                filter5Km = searchResultConfig?.doctorSearchResultsFilterListitem1?.resolveLocalizedString(null, null)
                    ?: "",
                filter10Km = searchResultConfig?.doctorSearchResultsFilterListitem2?.resolveLocalizedString(null, null)
                    ?: "",
                filter20Km = searchResultConfig?.doctorSearchResultsFilterListitem3?.resolveLocalizedString(null, null)
                    ?: "",
                filter50Km = searchResultConfig?.doctorSearchResultsFilterListitem4?.resolveLocalizedString(null, null)
                    ?: "",
                filter100Km = searchResultConfig?.doctorSearchResultsFilterListitem5?.resolveLocalizedString(null, null)
                    ?: "",
                filterNationWide = searchResultConfig?.doctorSearchResultsFilterNationwide?.resolveLocalizedString(null, null)
                    ?: "",
                a11yListSortButtonLabel = searchResultConfig?.listsortButtonLabelA11y?.resolveLocalizedString(null, null)
                    ?: "",
                searchResultsSortModalDistanceTitle = searchResultConfig?.doctorSearchResultsSortModalDistanceTitle?.resolveLocalizedString(null, null)
                    ?: "",
                searchResultsSortModalTitle = searchResultConfig?.doctorSearchResultsSortModalTitle?.resolveLocalizedString(null, null)
                    ?: "",
                a11yListSortButtonPrefix = searchResultConfig?.listsortButtonPrefixA11y?.resolveLocalizedString(null, null)
                    ?: "",
                a11yRadiusFilterButtonPrefix = searchResultConfig?.radiusfilterButtonPrefixA11y?.resolveLocalizedString(null, null)
                    ?: "",
                a11yRadiusFilterButtonLabel = searchResultConfig?.radiusfilterButtonLabelA11y?.resolveLocalizedString(null, null)
                    ?: "",
                a11yMapviewButtonLabel = searchResultConfig?.mapviewButtonLabelA11y?.resolveLocalizedString(null, null)
                    ?: "",
                a11yFilterFabLabel = searchResultConfig?.filterFabLabelA11y?.resolveLocalizedString(null, null)
                    ?: "",
                loadMoreResults = searchResultConfig?.doctorSearchResultsLoadMoreResults?.resolveLocalizedString(null, null)
                    ?: "",
                additionalResultsNoMoreResults = searchResultConfig?.doctorsearchResultsLoadAdditionlResults?.resolveLocalizedString(null, null)
                    ?: "",
                additionalResultsLoadMoreResults = searchResultConfig?.doctorSearchResultsMoreResults?.resolveLocalizedString(null, null)
                    ?: "",
                filterAccordionTextFilterBy = filterViewConfig?.doctorSearchFilterAccordionTextFilterBy?.resolveLocalizedString(null, null)
                    ?: "",
                filterGeneralTitle = filterViewConfig?.doctorSearchResultsFilterGeneralTitle?.resolveLocalizedString(null, null)
                    ?: "",
                filterAccordionTextAreaOfExpert = filterViewConfig?.doctorSearchFilterAccordionTextAreaOfExpert?.resolveLocalizedString(null, null)
                    ?: "",
                searchModalHeading = searchMaskView?.doctorSearchSearchModalDocInputHeading?.resolveLocalizedString(null, null)
                    ?: "",
                filterAccordionTextSpecialization = filterViewConfig?.doctorSearchFilterAccordionTextSpecialization?.resolveLocalizedString(null, null)
                    ?: "",
                filterAccordionTextOpenTime = filterViewConfig?.doctorSearchFilterAccordionTextOpenTime?.resolveLocalizedString(null, null)
                    ?: "",
                doctorCardOpenNowText = searchResultConfig?.doctorSearchResultsOpenNowText?.resolveLocalizedString(null, null)
                    ?: "",
                doctorCardClosedText = searchResultConfig?.doctorSearchResultsClosedText?.resolveLocalizedString(null, null)
                    ?: "",
                doctorCardDistanceText = searchResultConfig?.doctorSearchResultsDistanceText?.resolveLocalizedString(null, null)
                    ?: "",
                doctorCardBookmarkA11y = searchResultConfig?.doctorSearchResultsBookmarkA11y?.resolveLocalizedString(null, null)
                    ?: "",
                doctorCardUnbookmarkA11y = searchResultConfig?.doctorSearchResultsUnbookmarkA11y?.resolveLocalizedString(null, null)
                    ?: "",
                doctorCardDetailsA11y = searchResultConfig?.doctorSearchResultsDetailsA11y?.resolveLocalizedString(null, null)
                    ?: "",
                hereMapInfoTitle = searchListMapView?.doctorSearchMapviewInfoPageHeading?.resolveLocalizedString(null, null)
                    ?: "",
                buttonText = searchListMapView?.doctorsearchMapviewInfopageButton?.resolveLocalizedString(null, null)
                    ?: "",
                hereMapInfoDescription = searchListMapView?.doctorsearchMapviewinfopageParagraph?.resolveLocalizedString(null, null)
                    ?: "",
                logInDialogTitle = searchResultConfig?.doctorSearchLogInDialogTitle?.resolveLocalizedString(null, null)
                    ?: "",
                logInDialogDescription = searchResultConfig?.doctorSearchLogInDialogDescription?.resolveLocalizedString(null, null)
                    ?: "",
                logInDialogPrimaryButtonText = searchResultConfig?.doctorSearchLogInDialogPrimaryButtonText?.resolveLocalizedString(null, null)
                    ?: "",
                logInDialogSecondaryButtonText = searchResultConfig?.doctorSearchLogInDialogSecondaryButtonText?.resolveLocalizedString(null, null)
                    ?: "",
                domainSnackbarText = searchResultConfig?.doctorSearchResultsDomainSnackbarText?.resolveLocalizedString(null, null)
                    ?: "",
                domainSnackbarLink = searchResultConfig?.doctorSearchResultsDomainSnackbarLink?.resolveLocalizedString(null, null)
                    ?: "",
                a11yListviewButtonLabel = searchListMapView?.listviewButtonLabelA11y?.resolveLocalizedString(null, null)
                    ?: "",
            )

        // The display location and doctor type are the URL-decoded forms. The queryModel below
        // keeps the raw values, which onPerimeterSelected and onSortItemSelected decode again
        // before each fetch.
        val queryStringDecodeLocation = URLDecoder.decode(
            searchQueryModal.locationText,
            StandardCharsets.UTF_8.toString()
        )
        val queryStringDecodeDr =
            URLDecoder.decode(searchQueryModal.searchText, StandardCharsets.UTF_8.toString())
        // newFilterEnabled is taken from network availability only here, at construction.
        // fetchDoctorList later uses it to choose between the version 2 and the version 1
        // endpoint.
        mutableDoctorSearchResultUiState.update {
            it.copy(
                showFilterModal = ShowFilterModel(
                    newFilterEnabled = doctorSearchRepository.isNetworkAvailable()
                ),
                queryModel = DoctorSearchQueryModel(
                    searchQuery = searchQueryModal.searchText,
                    searchQueryLocation = searchQueryModal.locationText,
                    searchQueryType = searchQueryModal.queryType,
                    searchQueryTypeKey = searchQueryModal.queryTypeCode
                ),
                queryString = serializeQueryModal(searchQueryModal),
                location = queryStringDecodeLocation,
                doctorType = queryStringDecodeDr
            )
        }

        // With a location, the list starts sorted by distance; without one, it starts sorted
        // alphabetically. The labels come from the texts set above.
        val selectedDistanceItem =
            if (doctorSearchResultUiState.value.location.isNotEmpty()) SearchResultSortItem(
                "distance",
                searchResultUiState.value.filterDistance
            ) else SearchResultSortItem("alphabetical", searchResultUiState.value.filterAlphabetic)

        // The sort sheet always offers both options, whichever one is preselected.
        val defaultDistanceSortList = listOf(
            SearchResultSortItem("distance", searchResultUiState.value.filterDistance),
            SearchResultSortItem("alphabetical", searchResultUiState.value.filterAlphabetic)
        )

        // Radius keys are metres held as strings, because applyDoctorSearchResult divides them by
        // 1000. So "10000" is 10 km and becomes the default when a location exists. "-1" gives
        // -0.001 km, which is not above zero, so results are not split by radius (nationwide).
        val selectedSortItem = if (doctorSearchResultUiState.value.location.isNotEmpty())
            SearchResultSortItem("10000", searchResultUiState.value.filter10Km)
        else SearchResultSortItem("-1", searchResultUiState.value.filterNationWide)

        // The radius choices are 5, 10, 20, 50 and 100 km plus nationwide, in that order. Each is
        // paired with its configured label.
        val defaultSortList = listOf(
            SearchResultSortItem("5000", searchResultUiState.value.filter5Km),
            SearchResultSortItem("10000", searchResultUiState.value.filter10Km),
            SearchResultSortItem("20000", searchResultUiState.value.filter20Km),
            SearchResultSortItem("50000", searchResultUiState.value.filter50Km),
            SearchResultSortItem("100000", searchResultUiState.value.filter100Km),
            SearchResultSortItem("-1", searchResultUiState.value.filterNationWide)
        )

        // The fetch below reads both selected keys back from searchResultUiState, so it relies on
        // this update having run already. viewModelScope's Main.immediate dispatcher runs the
        // launched block at once when the ViewModel is created on the main thread.
        initSortUiState(
            selectedSortItem = selectedDistanceItem,
            selectedPerimeterItem = selectedSortItem,
            sortItems = defaultDistanceSortList,
            perimeterItems = defaultSortList
        )

        // Initial search when no doctors are loaded yet
        if (doctorSearchResultUiState.value.doctorsState.totalDoctors.isEmpty())
            // The first page (from 0) uses the current sort and radius. Because appliedFilters
            // carries the "initial_search" entry, it is not empty, so a version 1 response takes
            // the branch of applyDoctorSearchResult that leaves the filter accordions unchanged.
            fetchDoctorList(
                DoctorResultListQueryParams(
                    sorting = searchResultUiState.value.filterSortSelectedItem.key,
                    radius = searchResultUiState.value.filterDistanceSortSelectedItem.key,
                    from = 0,
                    location = doctorSearchResultUiState.value.location,
                    query = doctorSearchResultUiState.value.doctorType,
                    appliedFilters = mutableMapOf("initial_search" to "true")
                )
            )
    }

    /**
     * Sets the selected sort item, the selected radius item and both option lists in one state
     * update, so observers never see a selection without its list.
     */
    private fun initSortUiState(
        selectedSortItem: SearchResultSortItem,
        selectedPerimeterItem: SearchResultSortItem,
        sortItems: List<SearchResultSortItem>,
        perimeterItems: List<SearchResultSortItem>
    ) {
        // The update runs in a coroutine, but no suspending call comes before it.
        viewModelScope.launch {
            mutableSearchResultUiState.update {
                it.copy(
                    filterSortSelectedItem = selectedSortItem,
                    filterDistanceSortSelectedItem = selectedPerimeterItem,
                    filterSortItems = sortItems,
                    filterDistanceItems = perimeterItems
                )
            }
        }
    }

    /** The approval's write, which the map icon's action waits for before it reads it back. */
    private var mapInfoSave: Job? = null

    /**
     * Saves true under the key read from the string resource. The Job is kept so that
     * onActionIconClicked can wait for this write before reading the flag. A second call replaces
     * the stored Job with the newer write.
     */
    fun setMapInfoShown(context: Context) {
        mapInfoSave = viewModelScope.launch {
            configurationManager.saveConfigToStore(
                true,
                context.getString(R.string.de_docsearch_maximum_values)
            )
        }
    }

    /**
     * Reads the approval flag and writes it into mapState. The value goes through toString and
     * String.toBoolean, which gives true only for "true" ignoring case, so any other result,
     * including a null's "null", counts as not approved.
     */
    private suspend fun getMapInfoShown(context: Context) {
        val isMapInfoApproved =
            configurationManager.getConfigValueAsBoolean(context.getString(R.string.de_docsearch_maximum_values))
                .toString()
        mutableDoctorSearchResultUiState.update {
            it.copy(
                mapState = it.mapState.copy(
                    doesUserApproveMapInfoToShow = isMapInfoApproved.toBoolean()
                )
            )
        }
    }


    /**
     * Drives the loader shown while switching between list and map.
     */
    fun setMapLoading(loading: Boolean) {
        mutableDoctorSearchResultUiState.update {
            it.copy(showLoader = loading)
        }
    }

    /**
     * Only visibility changes. newFilterEnabled is carried over so the endpoint choice made at
     * construction stays the same.
     */
    fun setFilterVisible(isVisible: Boolean) {
        mutableDoctorSearchResultUiState.update {
            it.copy(
                showFilterModal = ShowFilterModel(
                    isVisible,
                    it.showFilterModal.newFilterEnabled
                )
            )
        }
    }

    /**
     * Controls the list's loading indicator only. The list event state is set separately.
     */
    fun setDoctorListLoading(value: Boolean) {
        mutableDoctorSearchResultUiState.update {
            it.copy(showListLoadingInProgress = value)
        }
    }

    /**
     * The same flag goes into both the Success state and the loading indicator. fetchDoctorList
     * passes true while a further page loads, and the apply methods pass false to end loading.
     */
    fun setDoctorListSuccess(value: Boolean) {
        mutableDoctorSearchResultUiState.update {
            it.copy(searchResultListState = DoctorResultListEventState.Success(value))
        }
        setDoctorListLoading(value)
    }

    /**
     * Writes the top-level doesUserApproveMapInfoToShow of DoctorSearchResultUiState. That field
     * is separate from mapState.doesUserApproveMapInfoToShow, which onActionIconClicked reads.
     */
    fun setMapRefreshing(isRefreshing: Boolean) {
        mutableDoctorSearchResultUiState.update { it.copy(doesUserApproveMapInfoToShow = isRefreshing) }
    }

    /**
     * searchFilter is "" for all actions except apply and reset. For those two it is null when
     * nothing is selected; otherwise each accordion group with a selection adds one entry, and the
     * entries are joined with "|". For example, one area selection and one specialization
     * selection give "AreaLabel:A;B|SpecLabel:C".
     */
    fun trackDoctorListEvent(action: String, displayType: String, contentTypeValue: String) {
        val filterListAsString = if (action == "DoctorListFilter_ApplyFilter_Action" ||
            action == "DoctorListFilter_ResetFilter_Action"
        ) {
            val filterList = mutableListOf<String>()
            // Walks the accordion as it stands in searchResultUiState, which the filter UI is
            // expected to have updated with the user's selections before this call.
            searchResultUiState.value.filterAccordion.forEach { type ->

                val selFilterStr = when (type) {
                    is FilterAccordionType.FilterByType -> {
                        // Type filters are left out of the analytics string.
                        null
                    }

                    is FilterAccordionType.AreaOfExpertise -> {
                        // The group name is the configured accordion heading, not an id. Selected
                        // option contents are joined with ";".
                        val filterName = searchResultUiState.value.filterAccordionTextAreaOfExpert
                        val selectedItems = type.listOfAreaExpertise.filter { it.isSelected }
                        // An area with no selected options yields null and adds nothing.
                        if (selectedItems.isNotEmpty())
                            "$filterName:${selectedItems.joinToString(";") { it.content }}"
                        else null
                    }

                    is FilterAccordionType.Specialization -> {
                        // Built the same way as the area of expertise group, using the
                        // specialization heading.
                        val filterName = searchResultUiState.value.filterAccordionTextSpecialization
                        val selectedItems = type.listOfSpecialization.filter { it.isSelected }
                        if (selectedItems.isNotEmpty())
                            "$filterName:${selectedItems.joinToString(";") { it.content }}"
                        else null
                    }

                    is FilterAccordionType.OpeningHours -> {
                        // Each opening-hours part becomes a "label:value" entry. All entries of
                        // this group are joined with ";" below.
                        val uiState = searchResultUiState.value
                        val openHourList = mutableListOf<String>()
                        // Adds "OpenNowLabel:true" only while the open-now toggle is selected.
                        type.nowOpened?.let {
                            if (it.isSelected)
                                openHourList.add("${uiState.searchFilterToggleOpenNow}:true")
                        }
                        type.openingDayTime?.let {
                            // The custom-time entry and its day and time entries come only while
                            // the custom-time toggle is selected, as in toFilterMap.
                            if (it.isSelected) {
                                // Marks that the custom time toggle is on, using the toggle label
                                // as the value.
                                openHourList.add("${uiState.filterAccordionTextOpenTime}:${uiState.searchFilterToggleOpenCustom}")
                            // All selected days are listed here, joined with ";", while
                            // toFilterMap sends only the first selected day.
                            it.openingDay?.openingDateTime?.let { dateTime ->
                                openHourList.add(
                                    "${uiState.searchFilterAccordionOpeningTimesSelectDay}:${
                                        dateTime
                                            .filter { t -> t.isSelected }.joinToString(";") { t -> t.title }
                                    }"
                                )
                            }
                            // Selected times are listed the same way. Titles are the shortened
                            // forms built in toFilterAccordionTypes.
                            it.openingTime?.openingDateTime?.let { time ->
                                openHourList.add(
                                    "${uiState.searchFilterAccordionOpeningTimesSelectTime}:${
                                        time
                                            .filter { t -> t.isSelected }.joinToString(";") { t -> t.title }
                                    }"
                                )
                            }
                            }
                        }
                        // A group with no entries returns null, so it adds nothing to filterList.
                        if (openHourList.isNotEmpty()) openHourList.joinToString(";") else null
                    }
                }
                // Only groups that produced a string are kept.
                selFilterStr?.let { filterList.add(it) }
            }
            // An apply or reset with no selection at all reports null, not an empty string.
            if (filterList.isEmpty()) null
            else filterList.joinToString("|")
        } else ""


        // Every list event shares the list screen name and the plugin id as contentType. Only
        // action, display type, value and filter string vary.
        val event = AnalyticsEventData(
            screenName = "DoctorSearch_DoctorList",
            action = action,
            contentType = "de.quadetia.pro.doctorsearch",
            contentTypeValue = contentTypeValue,
            displayType = displayType,
            searchFilter = filterListAsString
        )
        // Sent through the list's analytics manager, not the map's.
        analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackEvent(event))
    }

    /**
     * Map events use the separate map analytics manager and the map screen name, and they carry no
     * filter string.
     */
    fun trackMapEvent(action: String, displayType: String, contentTypeValue: String) {
        val event = AnalyticsEventData(
            screenName = "DoctorSearch_DoctorList_Map",
            action = action,
            contentType = "de.quadetia.pro.doctorsearch",
            contentTypeValue = contentTypeValue,
            displayType = displayType,
        )
        // Sent through analyticsManagerForSearchMap, the second injected manager.
        analyticsManagerForSearchMap.trackEvent(AnalyticsEvents.AnalyticsTrackEvent(event))
    }

    /**
     * Replaces the doctors state in one update. totalDoctors always places outside-radius doctors
     * before in-radius ones.
     */
    private fun updateDoctors(
        searchResultCount: String?,
        doctors: List<DoctorResult>,
        doctorsOutSideRadius: List<DoctorResult>
    ) {
        // The count rule: null keeps the previous total, "" gives 0, and any other value is parsed
        // with toInt. For example, "42" becomes 42, while a non-numeric string would throw
        // NumberFormatException inside the update.
        mutableDoctorSearchResultUiState.update {
            val totalDoctors = doctorsOutSideRadius + doctors
            val totalDoctorCount =
                if (searchResultCount == null) it.doctorsState.doctorTotalCount
                else if (searchResultCount.isEmpty()) 0 else searchResultCount.toInt()
            it.copy(
                doctorsState = DoctorsState(
                    doctorTotalCount = totalDoctorCount,
                    doctors = doctors,
                    totalDoctors = totalDoctors,
                    doctorsOutSideRadius = doctorsOutSideRadius
                )
            )
        }
    }

    /**
     * Marks exactly one in-radius doctor as selected and clears the flag on all others.
     * Outside-radius doctors are passed on unchanged, and the null count keeps the current total.
     */
    fun setSelectedDoctor(selectedDoctorId: Int) {
        val updatedDoctorsWitSel = doctorSearchResultUiState.value.doctorsState.doctors.map {
            it.copy(isSelected = (it.id == selectedDoctorId))
        }
        updateDoctors(
            null,
            updatedDoctorsWitSel,
            mutableDoctorSearchResultUiState.value.doctorsState.doctorsOutSideRadius
        )
        // A second update stores the id separately, so observers can see the new list before
        // selectedDoctorId changes.
        mutableDoctorSearchResultUiState.update {
            it.copy(
                selectedDoctorId = selectedDoctorId
            )
        }
    }

    /**
     * Converts server filters into accordion sections in a fixed order: type, area of expertise,
     * specialization, opening hours. Each section is added only when its filter is present. Null
     * filters give an empty list. The FilterResult's day and time selection values, when not null,
     * are also written into searchResultUiState, so this call has a side effect besides its return
     * value.
     */
    fun toFilterAccordionTypes(filters: Filters?): List<FilterAccordionType> {
        val filterResult = if (filters == null) FilterResult(emptyList(), null, null)
        else {
            val filterAccordionTypes = mutableListOf<FilterAccordionType>()
            // The custom opening-hours options are matched by the ids "opening_day" and
            // "opening_time". A missing option leaves the matching day or time list null.
            val openDay =
                filters.openingHours?.customOpeningHours?.options?.firstOrNull { it.id == "opening_day" }
            val openTime =
                filters.openingHours?.customOpeningHours?.options?.firstOrNull { it.id == "opening_time" }

            filters.filterByType?.let {
                // The first argument is the number of preselected entries. For example, three
                // options with one selected give 1.
                filterAccordionTypes.add(FilterAccordionType.FilterByType(
                    it.count { f -> f.selected }, it.map { p ->
                        FilterAccordionType.FilterByType.FilterByData(p.key, p.label, p.selected)
                    }
                ))
            }

            // Area of expertise entries keep the server key as id, the label as content and the
            // selected flag.
            filters.areaOfExpertise?.let {
                filterAccordionTypes.add(FilterAccordionType.AreaOfExpertise(
                    it.options.count { e -> e.selected }, it.options.map { p ->
                        FilterAccordionType.AreaOfExpertise.AreaOfExpertiseData(p.key, p.label, p.selected)
                    }
                ))
            }

            // Specializations are mapped the same way as areas of expertise.
            filters.specialization?.let {
                filterAccordionTypes.add(
                    FilterAccordionType.Specialization(
                        it.options.count { p ->
                            p.selected
                        }, it.options.map { s ->
                            FilterAccordionType.Specialization.SpecializationData(
                                s.key,
                                s.label,
                                s.selected
                            )
                        }
                    ))
            }

            // The opening-hours section is built only when the server sends openingHours. Its day
            // and time option lists are also handed to FilterResult.
            filters.openingHours?.let {
                val filterDayList = openDay?.dayTimeOptions
                val filterTimeList = openTime?.dayTimeOptions

                // The opening-hours section always starts with a selected count of 0, unlike the
                // counted sections above.
                filterAccordionTypes.add(
                    (FilterAccordionType.OpeningHours(
                        0,
                        nowOpened = it.nowOpened?.let { n ->
                            FilterAccordionType.OpeningHours.NowOpened(n.key, n.selected)
                        },
                        openingDayTime = if (it.customOpeningHours?.options != null) {
                            // Created only when custom options exist. isSelected starts false, so
                            // toFilterMap and the analytics string ignore day and time until the
                            // UI turns the toggle on. Day titles keep the first two characters in
                            // upper case, for example "Monday" becomes "MO". Time titles keep the
                            // text before the first space, for example "08:00 - 12:00" becomes
                            // "08:00", or the whole value when it has no space.
                            FilterAccordionType.OpeningHours.OpenDayTime(
                                id = openDay?.id ?: "",
                                isSelected = false,
                                openingDay = filterDayList?.map { t ->
                                    FilterAccordionType.OpeningHours.OpenDayTime.DateTime(
                                        id = t.key,
                                        title = t.value.take(2)
                                            .uppercase(Locale.ROOT),
                                        isSelected = t.select,
                                        isDefault = true
                                    )
                                }?.let { s -> FilterAccordionType.OpeningHours.OpenDayTime.OpenDay(s) },
                                openingTime = filterTimeList?.map { m ->
                                    FilterAccordionType.OpeningHours.OpenDayTime.DateTime(
                                        id = m.key,
                                        title = m.value.substringBefore(" "),
                                        isSelected = m.select,
                                        isDefault = false
                                    )
                                }?.let { s -> FilterAccordionType.OpeningHours.OpenDayTime.OpenTime(s) }
                            )
                        } else null
                    ))
                )
                // With opening hours present, the raw day and time lists go to FilterResult.
                // Without them, both are null and the flags in searchResultUiState stay as they
                // were.
                FilterResult(filterAccordionTypes, filterDayList, filterTimeList)
            } ?: FilterResult(filterAccordionTypes, null, null)
        }

        // Only non-null values are written, so a response without opening hours keeps the earlier
        // day and time flags.
        filterResult.openingDaySelected?.let { s -> mutableSearchResultUiState.update { it.copy(isAnyOpeningDaySelected = s) } }
        filterResult.openingTimeSelected?.let { s -> mutableSearchResultUiState.update { it.copy(isAnyOpeningTimeSelected = s) } }
        return filterResult.filteredList
    }

    /**
     * Replaces the list state with a Success that hides the bookmark toast.
     * onSnackBarDomainClicked calls this before navigating away.
     */
    fun onBookmarkUpdated() {
        mutableDoctorSearchResultUiState.update {
            it.copy(
                searchResultListState = DoctorResultListEventState.Success(
                    updateBookmarkStatus = UpdateBookmarkStatus(
                        showToast = false,
                        bookmarkStatus = false
                    )
                )
            )
        }
    }

    fun resetSelectedDoctors() {
        // Only the in-radius list is cleared; totalDoctors is rebuilt from the outside list and
        // the cleared list.
        val nonSelectedDoctors = mutableDoctorSearchResultUiState.value.doctorsState.doctors.map {
            it.copy(isSelected = false)
        }
        // The total count is kept. Only the selection flags and the rebuilt totalDoctors change.
        mutableDoctorSearchResultUiState.update {
            it.copy(
                doctorsState = DoctorsState(
                    doctorTotalCount = it.doctorsState.doctorTotalCount,
                    doctors = nonSelectedDoctors,
                    doctorsOutSideRadius = it.doctorsState.doctorsOutSideRadius,
                    totalDoctors = it.doctorsState.doctorsOutSideRadius + nonSelectedDoctors
                )
            )
        }
    }

    /**
     * from 0 starts a new search: page size 5, Loading state and the list loader. Any other offset
     * loads a further page of 10 and marks the list as Success(true) while it loads. The size is
     * written into the caller's params object, which is passed on to the result handlers.
     */
    fun fetchDoctorList(queryParams: DoctorResultListQueryParams) {
        if (queryParams.from == 0) {
            queryParams.size = 5
            mutableDoctorSearchResultUiState.update {
                it.copy(
                    searchResultListState = DoctorResultListEventState.Loading
                )
            }
            setDoctorListLoading(true)
        } else {
            queryParams.size = 10
            setDoctorListSuccess(true)
        }

        viewModelScope.launch {
            // The version 2 list is fetched while the new filter is enabled.
            val result = if (doctorSearchResultUiState.value.showFilterModal.newFilterEnabled)
                doctorSearchRepository.fetchDoctorResultListV2(queryParams)
            else doctorSearchRepository.fetchDoctorResultList(queryParams)
            // A version 1 result and a version 2 result each have their own handler. Any other
            // value, including a failed request's result, goes to updateDoctorListEventState.
            when (result) {
                is DoctorSearchResultList -> applyDoctorSearchResult(result, queryParams)
                is DoctorSearchResultListVersion2 -> applyDoctorSearchResultV2(result, queryParams)
                else -> updateDoctorListEventState(queryParams)
            }
        }
    }

    /**
     * Closes the filter modal and starts a new first-page search with the current sort and radius.
     * An empty map also sets applyFilter to false, and a version 1 response to an empty map
     * rebuilds the accordions from the server filters.
     */
    fun applyFilters(appliedFilters: Map<String, String>) {
        setFilterVisible(false)
        fetchDoctorList(
            DoctorResultListQueryParams(
                sorting = searchResultUiState.value.filterSortSelectedItem.key,
                radius = searchResultUiState.value.filterDistanceSortSelectedItem.key,
                from = 0,
                location = doctorSearchResultUiState.value.location,
                query = doctorSearchResultUiState.value.doctorType,
                appliedFilters = appliedFilters.toMutableMap()
            )
        )
        // The applied map is stored after the fetch starts. The fetch gets its filters from the
        // params object, so this order does not change the request.
        mutableSearchResultUiState.update {
            it.copy(appliedFilters = appliedFilters.toMutableMap(), applyFilter = appliedFilters.isNotEmpty())
        }
    }

    /**
     * Runs only for a logged-in user with doctors already shown. Transactions are refreshed first,
     * then the favourites are read, so the flags reflect the upserted data.
     */
    fun fetchUserTransactionsAndUpdateDrList() {
        if (ocMasterData.isLoggedIn() && doctorSearchResultUiState.value.doctorsState.totalDoctors.isNotEmpty()) {
            lateinit var updatedDoctors: List<DoctorResult>
            lateinit var updatedDoctorsOutsideRadius: List<DoctorResult>
            viewModelScope.launch {
                userCommonRepository.upsertUserTransactions()
                // Bookmarked ids are strings, so each doctor's Int id is compared through
                // toString. Any missing level in the favourites chain gives an empty list, which
                // clears every bookmark flag.
                val bookmarkedIds = ocMasterData.getUserTransactions().favourites
                    ?.myDoctors?.specialities?.flatMap { it.doctors }?.map { it.id }.orEmpty()
                updatedDoctors = doctorSearchResultUiState.value.doctorsState.doctors.map { doctor ->
                    doctor.copy(isBookMarked = bookmarkedIds.contains(doctor.id.toString()))
                }
                updatedDoctorsOutsideRadius =
                    doctorSearchResultUiState.value.doctorsState.doctorsOutSideRadius.map { doctor ->
                        doctor.copy(isBookMarked = bookmarkedIds.contains(doctor.id.toString()))
                    }
                // The null count keeps the current total. The lists are read after the refresh, so
                // pages loaded meanwhile are included.
                updateDoctors(null, updatedDoctors, updatedDoctorsOutsideRadius)
            }
        }
    }

    /**
     * The repository formats the link before it is sent as a navigation event.
     */
    fun navigateToExternalLink(link: String) {
        viewModelScope.launch {
            navigationChannel.send(NavigateToExternalLink(userCommonRepository.formatLink(link)))
        }
    }

    /**
     * Toggles between list and map. The map opens only after the info approval has been stored;
     * otherwise the info page is toggled instead.
     */
    fun onActionIconClicked(context: Context) {
        viewModelScope.launch {
            trackDoctorListEvent(
                "DoctorSearch_DoctorList_ShowMapView_Action",
                "Button/Link",
                "ShowMapView"
            )
            // The loader is turned on before any suspending step, so the UI shows progress while
            // the approval is read.
            setMapLoading(true)
            // Waits for a pending setMapInfoShown write, so the read below sees it. When no write
            // was ever started, the Job is null and nothing is awaited.
            mapInfoSave?.join()
            getMapInfoShown(context)
            // Reads the value that getMapInfoShown has just written into mapState.
            val isMapInfoApproved = doctorSearchResultUiState.value.mapState.doesUserApproveMapInfoToShow

            // Approved: clears any doctor selection and flips showMapView. Not approved: flips
            // showMapInfoView only.
            if (isMapInfoApproved) {
                setMapLoading(true)
                // Re-assign [isSelectedOnMap] as false for all doctors
                resetSelectedDoctors()
                mutableDoctorSearchResultUiState.update {
                    it.copy(
                        mapState = it.mapState.copy(
                            doctorLocationClicked = false,
                            showMapView = !it.mapState.showMapView
                        ),
                        selectedDoctorId = -1
                    )
                }
            } else {
                mutableDoctorSearchResultUiState.update {
                    it.copy(
                        mapState = it.mapState.copy(
                            showMapInfoView = !it.mapState.showMapInfoView
                        )
                    )
                }
            }
            // Stop loader when showing info page
            if (doctorSearchResultUiState.value.mapState.showMapInfoView) {
                // When the map is toggled, the list screen stops the loader once the map is shown.
                setMapLoading(false)
            }
        }
    }

    /**
     * Logs the tap as a map or list event, then either saves the toggled bookmark or, for a guest,
     * sets showFilterFabBtn through setLoadingIndicator(true).
     */
    fun updateDoctorBookMarked(doctorId: Int, isFromMap: Boolean) {
        if (isFromMap)
            trackMapEvent(
                "DoctorSearch_Map_Doctor_List_BookMark_Action",
                "Card",
                "Doctor_Bookmark"
            )
        else
            trackDoctorListEvent(
                "DoctorSearch_DoctorList_Bookmark_Action",
                "Icon",
                "Doctor_Bookmark"
            )
        if (ocMasterData.isLoggedIn()) {
            // The doctor is looked up in totalDoctors, so doctors outside the radius can be
            // bookmarked too.
            val doctor =
                doctorSearchResultUiState.value.doctorsState.totalDoctors.firstOrNull {
                    it.id == doctorId
                }
            // The status is the opposite of the current flag. A doctor not found in the list gets
            // ACTIVE, the same as an unbookmarked one.
            val bookmarkUpdateModel = BookMarkResponseModel(
                favourites = doctorId.toString(),
                status = if (doctor?.isBookMarked == true) BookMarkStatus.INACTIVE.name else BookMarkStatus.ACTIVE.name
            )
            // The guard comes after the model is built, so a tap during a running save is dropped
            // without any request.
            if (isBookmarkUpdating) return
            isBookmarkUpdating = true
            // The flag is cleared right after the call returns, on success and on a null response
            // alike.
            viewModelScope.launch {
                val bookmarkResponse = doctorSearchRepository.saveBookmark(bookmarkUpdateModel)
                isBookmarkUpdating = false
                if (bookmarkResponse != null) {
                    // favourites was set from doctorId just above, so it is not null and parses
                    // back to the same Int.
                    val bookmarkedDoctorId = bookmarkUpdateModel.favourites!!.toInt()
                    val isBookmarked = bookmarkUpdateModel.status == BookMarkStatus.ACTIVE.name
                    // Both lists are updated and totalDoctors is rebuilt, outside-radius doctors
                    // first. The Success state shows the toast with the new status.
                    mutableDoctorSearchResultUiState.update {
                        val doctors = updateDoctorBookmark(
                            it.doctorsState.doctors,
                            bookmarkedDoctorId,
                            isBookmarked
                        )
                        val doctorsOutSideRadius = updateDoctorBookmark(
                            it.doctorsState.doctorsOutSideRadius,
                            bookmarkedDoctorId,
                            isBookmarked
                        )
                        it.copy(
                            doctorsState = it.doctorsState.copy(
                                totalDoctors = doctorsOutSideRadius + doctors,
                                doctors = doctors,
                                doctorsOutSideRadius = doctorsOutSideRadius
                            ),
                            searchResultListState = DoctorResultListEventState.Success(
                                updateBookmarkStatus = UpdateBookmarkStatus(
                                    showToast = true,
                                    bookmarkStatus = isBookmarked
                                )
                            )
                        )
                    }
                } else {
                    // A null response becomes Failure, and no list flag changes.
                    mutableDoctorSearchResultUiState.update {
                        it.copy(searchResultListState = DoctorResultListEventState.Failure())
                    }
                }
            }
        } else {
            setLoadingIndicator(true)
        }
    }

    /**
     * Handles back or close with this priority: deselect a map doctor, close the info page, close
     * the map, and only then navigate back with the query. The map loader is switched on in every
     * branch.
     */
    fun onCloseButtonCLicked(query: String) {
        setMapLoading(true)
        with(doctorSearchResultUiState.value) {
            when {
                // a doctor is selected on the map: deselect it
                mapState.doctorLocationClicked -> {
                    // Clears the map selection and the selected id in one update.
                    // resetSelectedDoctors then clears the list flags in a second update.
                    mutableDoctorSearchResultUiState.update {
                        it.copy(
                            mapState = it.mapState.copy(
                                doctorLocationClicked = false
                            ),
                            selectedDoctorId = -1
                        )
                    }
                    resetSelectedDoctors()
                }

                // the map info view is rendered: close it
                mapState.showMapInfoView -> {
                    mutableDoctorSearchResultUiState.update {
                        it.copy(
                            mapState = it.mapState.copy(showMapInfoView = false)
                        )
                    }
                }
                // the map view is rendered: close it
                mapState.showMapView -> {
                    mutableDoctorSearchResultUiState.update {
                        it.copy(
                            mapState = it.mapState.copy(
                                showMapView = false
                            )
                        )
                    }
                }

                else -> {
                    // Navigation is sent in a coroutine because a channel send suspends until the
                    // screen receives it.
                    viewModelScope.launch {
                        navigationChannel.send(NavigateBack(query))
                    }
                }
            }
        }
    }

    /**
     * Stores the new radius and fetches the first page again with the current sort and the applied
     * filters.
     */
    fun onPerimeterSelected(value: SearchResultSortItem) {
        trackDoctorListEvent(
            "DoctorSearch_Perimeter_Tap_Action",
            "Icon",
            value.value
        )
        mutableSearchResultUiState.update {
            it.copy(filterDistanceSortSelectedItem = value)
        }

        //call api
        val finalSearchQuery = searchResultUiState.value.filterSortSelectedItem.key
        // The radius key comes from the tapped item, for example "20000" for 20 km, and it reaches
        // the request unchanged.
        val finalSearchType = value.key

        // The queryModel holds raw query values, so they are decoded here, as the constructor did
        // for the display values.
        val queryStringDecode = URLDecoder.decode(
            doctorSearchResultUiState.value.queryModel.searchQueryLocation,
            StandardCharsets.UTF_8.toString()
        )
        val docSearchQueryString = URLDecoder.decode(
            doctorSearchResultUiState.value.queryModel.searchQuery,
            StandardCharsets.UTF_8.toString()
        )

        fetchDoctorList(
            DoctorResultListQueryParams(
                sorting = finalSearchQuery,
                radius = finalSearchType,
                from = 0,
                query = docSearchQueryString,
                location = queryStringDecode,
                appliedFilters = searchResultUiState.value.appliedFilters
            )
        )

    }

    /**
     * Logs the tap for map or list, then asks the repository for the doctor's profile link in the
     * given language and sends it as an external link.
     */
    fun onDoctorCardClick(lang: String, doctorId: Int, isFromMap: Boolean) {
        if (isFromMap)
            trackMapEvent(
                "DoctorSearch_Map_Doctor_List_Tap_Action",
                "Card",
                "DoctorList"
            )
        else trackDoctorListEvent(
            "DoctorSearch_Doctor_List_Tap_Action",
            "Card",
            "DoctorList"
        )
        viewModelScope.launch {
            val profileLink = doctorSearchRepository.getDoctorProfileLink(doctorId, lang)
            navigationChannel.send(NavigateToExternalLink(profileLink))
        }
    }

    /**
     * Writes showFilterFabBtn. updateDoctorBookMarked calls this with true for guests.
     */
    fun setLoadingIndicator(show: Boolean) {
        mutableDoctorSearchResultUiState.update { it.copy(showFilterFabBtn = show) }
    }

    /**
     * Hides the bookmark toast before sending the navigation event.
     */
    fun onSnackBarDomainClicked() {
        onBookmarkUpdated()
        viewModelScope.launch {
            navigationChannel.send(
                NavigateToDomainScreen
            )
        }
    }

    /**
     * Stores the new sort and fetches the first page again with the current radius and the applied
     * filters.
     */
    fun onSortItemSelected(value: SearchResultSortItem) {
        trackDoctorListEvent(
            "DoctorSearch_SortList_Tap_Action",
            "Icon",
            value.value
        )
        mutableSearchResultUiState.update { it.copy(filterSortSelectedItem = value) }

        //call api
        val finalPerimeter = value.key
        val distanceListItem  = searchResultUiState.value.filterDistanceSortSelectedItem
        val finalSearchType = distanceListItem.key
        val queryStringDecode = URLDecoder.decode(
            doctorSearchResultUiState.value.queryModel.searchQueryLocation,
            StandardCharsets.UTF_8.toString()
        )

        val docSearchQueryString = URLDecoder.decode(
            doctorSearchResultUiState.value.queryModel.searchQuery,
            StandardCharsets.UTF_8.toString()
        )
        fetchDoctorList(
            DoctorResultListQueryParams(
                sorting = finalPerimeter,
                radius = finalSearchType,
                from = 0,
                query = docSearchQueryString,
                location = queryStringDecode,
                appliedFilters = searchResultUiState.value.appliedFilters
            )
        )
    }

    /**
     * Handles a version 1 response. Distances are formatted first, so each one must still parse as
     * a Double in km for the split by radius. For example, with radius "10000", 10.0 km, a doctor
     * at "12.5" is put outside the radius. With "-1", every doctor counts as in-radius.
     */
    private fun applyDoctorSearchResult(
        doctorSearchResultList: DoctorSearchResultList,
        queryParams: DoctorResultListQueryParams
    ) {
        val doctors = doctorSearchResultList.doctors?.map {
            it.copy(distance = formatDistance(it.distance))
        } ?: emptyList()
        val radiusInKm = queryParams.radius.toDouble() / 1000
        val (doctorsInRadius, doctorsOutsideRadius) = if (radiusInKm > 0.0) {
            doctors.partition { it.distance.toDouble() <= radiusInKm }
        } else {
            Pair(doctors, emptyList())
        }
        val allDoctorsInRadius = mutableListOf<DoctorResult>()
        val allDoctorsOutsideRadius = mutableListOf<DoctorResult>()
        // A later page appends to the lists already shown. A first page (from 0) replaces them.
        if (queryParams.from > 0) {
            allDoctorsInRadius.addAll(doctorSearchResultUiState.value.doctorsState.doctors)
            allDoctorsOutsideRadius.addAll(doctorSearchResultUiState.value.doctorsState.doctorsOutSideRadius)
        }
        allDoctorsInRadius.addAll(doctorsInRadius)
        allDoctorsOutsideRadius.addAll(doctorsOutsideRadius)
        // Bookmark flags are set in place on the collected doctor objects. Ids are compared as
        // strings against the stored favourites.
        if (ocMasterData.isLoggedIn()) {
            ocMasterData.getUserTransactions().favourites?.let { favourites ->
                val bookmarkedIds = favourites.myDoctors.specialities.flatMap { it.doctors }.map { it.id }
                allDoctorsInRadius.forEach { it.isBookMarked = bookmarkedIds.contains(it.id.toString()) }
                allDoctorsOutsideRadius.forEach { it.isBookMarked = bookmarkedIds.contains(it.id.toString()) }
            }
        }
        // With no applied filters, the accordions and their defaults are rebuilt from the server
        // filters. Each toFilterAccordionTypes call builds its own list. The applied map is then
        // derived from the accordion, so server preselections are sent with later sort and radius
        // fetches.
        if (queryParams.appliedFilters.isEmpty()) {
            mutableSearchResultUiState.update {
                it.copy(
                    searchResultTitle = doctorSearchResultList.title.localize(),
                    applyFilter = false,
                    filterAccordion = toFilterAccordionTypes(doctorSearchResultList.filter),
                    filterAccordionDefaults = toFilterAccordionTypes(doctorSearchResultList.filter),
                    resultListInfo = doctorSearchResultList.resultInfo
                )
            }
            updateDoctors(
                doctorSearchResultList.count,
                allDoctorsInRadius,
                allDoctorsOutsideRadius
            )
            mutableSearchResultUiState.update {
                // toFilterMap turns the rebuilt accordion into option id keys mapped to "true",
                // plus opening_day and opening_time when they are set.
                it.copy(appliedFilters = searchResultUiState.value.filterAccordion.toFilterMap())
            }
        } else {
            // With filters applied, the user's accordion selections are left as they are. Only the
            // title, result info and the applyFilter flag change.
            mutableSearchResultUiState.update {
                it.copy(
                    searchResultTitle = doctorSearchResultList.title.localize(),
                    applyFilter = false,
                    resultListInfo = doctorSearchResultList.resultInfo
                )
            }
            updateDoctors(
                doctorSearchResultList.count,
                allDoctorsInRadius,
                allDoctorsOutsideRadius
            )
        }
        // Ends loading in both branches after the doctors are written.
        setDoctorListSuccess(false)
    }

    /**
     * Handles a version 2 response. The split by radius, paging and bookmark marking are the same
     * as in version 1, but the filter accordions are not touched.
     */
    private fun applyDoctorSearchResultV2(
        doctorSearchResultListV2: DoctorSearchResultListVersion2,
        queryParams: DoctorResultListQueryParams
    ) {
        val doctors = doctorSearchResultListV2.doctors?.map {
            it.copy(distance = formatDistance(it.distance))
        } ?: emptyList()
        val radiusInKm = queryParams.radius.toDouble() / 1000
        val (doctorsInRadius, doctorsOutsideRadius) = if (radiusInKm > 0.0) {
            doctors.partition { it.distance.toDouble() <= radiusInKm }
        } else {
            Pair(doctors, emptyList())
        }
        val allDoctorsInRadius = mutableListOf<DoctorResult>()
        val allDoctorsOutsideRadius = mutableListOf<DoctorResult>()
        if (queryParams.from > 0) {
            allDoctorsInRadius.addAll(doctorSearchResultUiState.value.doctorsState.doctors)
            allDoctorsOutsideRadius.addAll(doctorSearchResultUiState.value.doctorsState.doctorsOutSideRadius)
        }
        allDoctorsInRadius.addAll(doctorsInRadius)
        allDoctorsOutsideRadius.addAll(doctorsOutsideRadius)
        if (ocMasterData.isLoggedIn()) {
            ocMasterData.getUserTransactions().favourites?.let { favourites ->
                val bookmarkedIds = favourites.myDoctors.specialities.flatMap { it.doctors }.map { it.id }
                allDoctorsInRadius.forEach { it.isBookMarked = bookmarkedIds.contains(it.id.toString()) }
                allDoctorsOutsideRadius.forEach { it.isBookMarked = bookmarkedIds.contains(it.id.toString()) }
            }
        }
        mutableSearchResultUiState.update {
            it.copy(searchResultTitle = doctorSearchResultListV2.title.localize())
        }
        // The filter model is built only from the first version 2 response that arrives while
        // filterState.filter is null. Later pages and later searches keep it.
        if (doctorSearchResultUiState.value.filterState.filter == null) {
            mutableDoctorSearchResultUiState.update {
                it.copy(filterState = FilterState(doctorSearchResultListV2.toFilterUiModel()))
            }
        }
        updateDoctors(
            doctorSearchResultListV2.count,
            allDoctorsInRadius,
            allDoctorsOutsideRadius
        )
        // Ends loading after the doctors and the filter state are written.
        setDoctorListSuccess(false)
    }

    /**
     * A failed further page keeps the existing list and reports Success(false). A failed first
     * page reports Failure. The loader stops in both cases.
     */
    private fun updateDoctorListEventState(queryParams: DoctorResultListQueryParams) {
        if (queryParams.from > 0) {
            mutableDoctorSearchResultUiState.update {
                it.copy(searchResultListState = DoctorResultListEventState.Success(false))
            }
        } else {
            mutableDoctorSearchResultUiState.update {
                it.copy(searchResultListState = DoctorResultListEventState.Failure())
            }
        }
        setDoctorListLoading(false)
    }

    /**
     * Returns a new list in which only the doctor with the matching id gets the new bookmark flag.
     * All other entries are kept as they are.
     */
    private fun updateDoctorBookmark( updatedDoctors : List<DoctorResult>, doctorId: Int, isBookmark: Boolean
    ) = updatedDoctors.map { doctor ->
        if (doctor.id == doctorId) doctor.copy(isBookMarked = isBookmark) else doctor
    }

    companion object {
        /**
         * Builds the request filter map in accordion order. Selected type, area and specialization
         * options map their id to "true", open-now maps its id to "true", and while the custom
         * toggle is on, the first selected day and the first selected time go under the fixed keys
         * "opening_day" and "opening_time". For example, the option "x" plus day "mon" gives
         * {x=true, opening_day=mon}.
         */
        @JvmStatic
        fun List<FilterAccordionType>.toFilterMap(): LinkedHashMap<String, String> =
            linkedMapOf<String, String>().apply {
                this@toFilterMap.forEach { type ->
                    when (type) {
                        is FilterAccordionType.FilterByType -> {
                            type.listOfFilterByData.filter { it.isSelected }
                                .forEach { f -> this[f.id] = "true" }
                        }

                        is FilterAccordionType.AreaOfExpertise -> {
                            type.listOfAreaExpertise.filter { it.isSelected }
                                .forEach { f -> this[f.id] = "true" }
                        }

                        is FilterAccordionType.Specialization -> {
                            type.listOfSpecialization.filter { it.isSelected }
                                .forEach { f -> this[f.id] = "true" }
                        }

                        is FilterAccordionType.OpeningHours -> {

                            type.nowOpened?.let {
                                if (it.isSelected)
                                    this[it.id] = "true"
                            }
                            type.openingDayTime?.let {
                                if (it.isSelected) {
                                    it.openingDay?.openingDateTime?.firstOrNull { t -> t.isSelected }
                                        ?.let { t ->
                                            this["opening_day"] = t.id
                                        }
                                    it.openingTime?.openingDateTime?.firstOrNull { t -> t.isSelected }
                                        ?.let { t ->
                                            this["opening_time"] = t.id
                                        }
                                }
                            }
                        }
                    }
                }
            }

        /**
         * Encodes the query back to JSON for queryString in the UI state. It is the inverse of the
         * decoding in the first init block, apart from URL encoding.
         */
        @JvmStatic
        fun serializeQueryModal(queryModal: SearchQueryModal): String {
            return Json.encodeToString(SearchQueryModal.serializer(), queryModal)
        }
    }
}
