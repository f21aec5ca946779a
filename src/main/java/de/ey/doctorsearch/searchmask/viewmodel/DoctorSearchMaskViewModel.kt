/*
 * Drives the doctor search mask screen: it builds the screen's texts from the plugin
 * configuration, keeps the search and location modal state in one StateFlow, and turns a search
 * click into a navigation event. The constructor's init block tracks the screen view and fills the
 * initial state, so all labels exist before any UI reads uiState. Later calls only change that
 * state by copying it inside mutableUiState.update. Location input goes through searchForLocation,
 * which filters the text, keeps one lookup job at a time and stores the repository's address
 * results. onSearchClicked reads the current query and location, serializes them to JSON and sends
 * them through navigationEvents.
 */
package de.ey.doctorsearch.searchmask.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.ui.modal.locationsearch.model.AddressModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.doctorsearch.network.DoctorSearchPluginConfig
import de.ey.doctorsearch.network.repo.DoctorSearchRepository
import de.ey.doctorsearch.network.repo.SearchQueryModal
import de.ey.doctorsearch.utils.loadPluginConfig
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager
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

@HiltViewModel
class DoctorSearchMaskViewModel @Inject internal constructor(
    private val analyticsManager: OCAnalyticsManager,
    pluginConfigManager: PluginConfigManager,
    private val doctorSearchRepository: DoctorSearchRepository,
    internal val ocMasterDataManager: OCMasterDataManagerImpl,
) : ViewModel() {

    /**
     * Single source of screen state; every change in this class replaces the whole object via
     * copy, so observers of uiState always see a complete, consistent snapshot.
     */
    internal val mutableUiState =
        MutableStateFlow<DoctorSearchMaskUIState>(DoctorSearchMaskUIState())
    val uiState: StateFlow<DoctorSearchMaskUIState> = mutableUiState.asStateFlow()

    /**
     * Created with the default rendezvous capacity, so send suspends until a collector takes the
     * event. receiveAsFlow hands each event to one collector only, so a navigation is not replayed
     * to later collectors.
     */
    private val navigationChannel = Channel<DoctorSearchMaskNavigationEvents>()
    val navigationEvents: Flow<DoctorSearchMaskNavigationEvents> = navigationChannel.receiveAsFlow()

    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "DoctorSearch_SearchMask",
                plugin = "de.healthportal.pro.doctorsearch",
                customEvents = "docsearchStart",
            ),
        )

        // Reading the config here means its texts are fixed for the lifetime of this view model.
        val pluginConfig: DoctorSearchPluginConfig =
            loadPluginConfig(pluginConfigManager)

        // Both are null, so every resolveLocalizedString call below gets no explicit locale or
        // language.
        val localeCode = null
        val isoLanguageId = null

        // Each configured text is resolved to a plain string, and a missing searchMaskView or a
        // missing entry becomes an empty string instead of null. Several texts, such as the doctor
        // field default and helper texts and the no-results error, are resolved again into the
        // nested modal states, so the modals carry their own copies.
        mutableUiState.value = DoctorSearchMaskUIState(
            doctorSearchMaskTitle = pluginConfig.searchMaskView?.doctorSearchMaskTitle?.let {
                it.resolveLocalizedString(
                    localeCode,
                    isoLanguageId,
                )
            } ?: "",

            doctorSearchMaskInfoText = pluginConfig.searchMaskView?.doctorSearchMaskInfoText?.let {
                it.resolveLocalizedString(
                    localeCode,
                    isoLanguageId,
                )
            } ?: "",

            doctorSearchInputFieldDoctorDefaultText = pluginConfig.searchMaskView?.doctorSearchMaskDoctorFieldDefaultText?.let {
                it.resolveLocalizedString(
                    localeCode,
                    isoLanguageId,
                )
            } ?: "",

            doctorSearchInputFieldDoctorHelperText = pluginConfig.searchMaskView?.doctorSearchInputFieldDoctorHelperText?.let {
                it.resolveLocalizedString(
                    localeCode,
                    isoLanguageId,
                )
            } ?: "",

            doctorSearchInputFieldLocationDefaultText = pluginConfig.searchMaskView?.doctorSearchInputFieldLocationDefaultText?.let {
                it.resolveLocalizedString(
                    localeCode,
                    isoLanguageId,
                )
            } ?: "",

            doctorSearchInputFieldLocationHelperText = pluginConfig.searchMaskView?.doctorSearchInputFieldLocationHelperText?.let {
                it.resolveLocalizedString(
                    localeCode,
                    isoLanguageId,
                )
            } ?: "",

            doctorSearchMaskButtonSearch = pluginConfig.searchMaskView?.doctorSearchMaskButtonSearch?.let {
                it.resolveLocalizedString(
                    localeCode,
                    isoLanguageId,
                )
            } ?: "",

            doctorSearchSearchModalDoctorInputHeading = pluginConfig.searchMaskView?.doctorSearchSearchModalDocInputHeading?.let {
                it.resolveLocalizedString(
                    localeCode,
                    isoLanguageId,
                )
            } ?: "",

            doctorSearchSearchModalLocationInputHeading = pluginConfig.searchMaskView?.doctorSearchSearchModalLocationInputHeading?.let {
                it.resolveLocalizedString(
                    localeCode,
                    isoLanguageId,
                )
            } ?: "",

            searchModalState = SearchModalState(
                doctorResults = listOf(),
                doctorSearchInputFieldDoctorDefaultText = pluginConfig.searchMaskView?.doctorSearchMaskDoctorFieldDefaultText?.let {
                    it.resolveLocalizedString(
                        localeCode,
                        isoLanguageId,
                    )
                } ?: "",

                doctorSearchInputFieldDoctorHelperText = pluginConfig.searchMaskView?.doctorSearchInputFieldDoctorHelperText?.let {
                    it.resolveLocalizedString(
                        localeCode,
                        isoLanguageId,
                    )
                } ?: "",

                doctorSearchSearchModalErrorNoResults = pluginConfig.searchMaskView?.doctorSearchSearchModalErrorNoResults?.let {
                    it.resolveLocalizedString(
                        localeCode,
                        isoLanguageId,
                    )
                } ?: "",

                collapseButtonTitle = pluginConfig.searchMaskView?.doctorSearchCollapseButtonTitle?.let {
                    it.resolveLocalizedString(
                        localeCode,
                        isoLanguageId,
                    )
                } ?: "",
            ),

            locationModalState = LocationModalState(
                doctorSearchInputFieldLocationDefaultText = pluginConfig.searchMaskView?.doctorSearchInputFieldLocationDefaultText?.let {
                    it.resolveLocalizedString(
                        localeCode,
                        isoLanguageId,
                    )
                } ?: "",

                doctorSearchInputFieldLocationHelperText = pluginConfig.searchMaskView?.doctorSearchInputFieldLocationHelperText?.let {
                    it.resolveLocalizedString(
                        localeCode,
                        isoLanguageId,
                    )
                } ?: "",

                doctorSearchSearchModalGpsLocation = pluginConfig.searchMaskView?.doctorSearchSearchModalGpsLocation?.let {
                    it.resolveLocalizedString(
                        localeCode,
                        isoLanguageId,
                    )
                } ?: "",

                doctorSearchSearchModalGpsDisabledInfoText = pluginConfig.searchMaskView?.doctorSearchSearchModalGpsDisabledInfoText?.let {
                    it.resolveLocalizedString(
                        localeCode,
                        isoLanguageId,
                    )
                } ?: "",

                doctorSearchSearchModalGpsDisabledButton = pluginConfig.searchMaskView?.doctorSearchSearchModalGpsDisabledButton?.let {
                    it.resolveLocalizedString(
                        localeCode,
                        isoLanguageId,
                    )
                } ?: "",

                doctorSearchLocationListItemErrorTitle = pluginConfig.searchMaskView?.doctorSearchLocationListItemErrorTitle?.let {
                    it.resolveLocalizedString(
                        localeCode,
                        isoLanguageId,
                    )
                } ?: "",

                doctorSearchLocationListItemErrorDescription = pluginConfig.searchMaskView?.doctorSearchLocationListItemErrorDescription?.let {
                    it.resolveLocalizedString(
                        localeCode,
                        isoLanguageId,
                    )
                } ?: "",

                doctorSearchLocationListItemErrorButton = pluginConfig.searchMaskView?.doctorSearchLocationListItemErrorButton?.let {
                    it.resolveLocalizedString(
                        localeCode,
                        isoLanguageId,
                    )
                } ?: "",

                doctorSearchSearchModalErrorNoResults = pluginConfig.searchMaskView?.doctorSearchSearchModalErrorNoResults?.let {
                    it.resolveLocalizedString(
                        localeCode,
                        isoLanguageId,
                    )
                } ?: "",
            ),
        )
    }

    // The search button is enabled as soon as a query or a location has been entered
    fun updateSearchEnabled() {
        // searchButtonEnabled changes here only, so it reflects query and locationText as of the
        // last call. For example, an empty query with location "Berlin" gives true, and both empty
        // gives false.
        mutableUiState.update {
            it.copy(
                searchButtonEnabled = it.searchModalState.query.isNotEmpty() ||
                    it.locationModalState.locationText.isNotEmpty(),
            )
        }
    }

    fun onSearchClicked() {
        // Runs in a coroutine because navigationChannel.send can suspend until the screen collects
        // the event.
        viewModelScope.launch {
            // The button's displayed label doubles as the analytics content value, so an empty
            // label from the config is tracked as an empty string.
            val contentTypeValue = uiState.value.doctorSearchMaskButtonSearch
            trackButtonClick("DoctorSearch_Mask_Search_Action", contentTypeValue = contentTypeValue)

            // Query, location and query type are read from the state at click time; they are not
            // validated here, so empty strings are passed on unchanged.
            val searchQuery = uiState.value.searchModalState.query
            val locationText = uiState.value.locationModalState.locationText
            val queryType = uiState.value.searchModalState.queryType
            val queryTypeCode = uiState.value.searchModalState.queryTypeCode

            val payload = SearchQueryModal(
                locationText = locationText,
                searchText = searchQuery,
                queryType = queryType,
                queryTypeCode = queryTypeCode,
            )

            // The serialized query is handed to the result screen as navigation argument
            val payloadString = Json.encodeToString(SearchQueryModal.serializer(), payload)

            navigationChannel.send(
                NavigateToResultScreen(searchQueryModal = payloadString),
            )
        }
    }

    /**
     * Only the visibility flag changes; the location text and results in the modal stay as they
     * were.
     */
    fun setLocationModalVisible(visible: Boolean) {
        mutableUiState.update {
            it.copy(
                locationModalState = it.locationModalState.copy(locationModalShown = visible),
            )
        }
    }

    /**
     * Only the visibility flag changes; the query and its results in the search modal are kept.
     */
    fun setSearchModalVisible(visible: Boolean) {
        mutableUiState.update {
            it.copy(searchModalState = it.searchModalState.copy(searchModalShown = visible))
        }
    }

    /**
     * Screen name, content type and display type are fixed, so callers supply only the action name
     * and the value to record.
     */
    internal fun trackButtonClick(action: String, contentTypeValue: String) {
        val event = AnalyticsEvents.AnalyticsTrackEvent(
            eventData = AnalyticsEventData(
                screenName = "DoctorSearch_SearchMask",
                action = action,
                contentType = "de.healthportal.pro.doctorsearch",
                contentTypeValue = contentTypeValue,
                displayType = "Button/Link",
            ),
        )
        analyticsManager.trackEvent(event)
    }

    /**
     * Holds the latest location lookup so a new keystroke can cancel it.
     */
    private var locationSearchJob: Job? = null

    fun searchForLocation(locationSearchString: String) {
        // Cancelling the previous job means an earlier, slower lookup cannot overwrite the results
        // of a newer one, as long as it is still suspended when cancelled.
        locationSearchJob?.cancel()
        locationSearchJob = viewModelScope.launch {
            // Only letters, digits and whitespace are kept for the location lookup
            val locationText = locationSearchString.filter { it.isLetter() || it.isDigit() || it.isWhitespace() }
            // The filtered text, not the raw input, is written back to the modal. For example,
            // "Berlin-Mitte!" becomes "BerlinMitte".
            mutableUiState.update {
                it.copy(locationModalState = it.locationModalState.copy(locationTextInModal = locationText))
            }
            // The length is measured after filtering, so "a-b" counts as two characters and clears
            // the results instead of starting a lookup. "abc" triggers a fetch.
            if (locationText.length > 2) {
                fetchAddresses(locationText)
            } else {
                // Short input clears old results and hides the empty-result error, so a stale list
                // or message does not remain while the user types.
                mutableUiState.update {
                    it.copy(locationModalState = it.locationModalState.copy(locationResults = listOf(), showEmptyErrorMessage = false))
                }
            }
        }
    }

    private suspend fun fetchAddresses(
        query: String,
    ) {
        // Suspends on the repository call. A null result is treated as a failed lookup, and a
        // non-null result with an empty list as "nothing found".
        val geocodeResult = doctorSearchRepository.autoCompleteLocation(query)
        if (geocodeResult != null) {
            mutableUiState.update {
                // Results are ordered by id before mapping, so the list order follows the ids
                // rather than the order the repository returned.
                val addresses = geocodeResult.results.sortedBy { it.id }.map {
                    // The first word of the title and the remaining text are shown separately
                    val nameParts = it.plainTitle.split(" ")
                    AddressModel(
                        zip = nameParts[0],
                        city = it.plainTitle.substringAfter(" ", ""),
                        address = it.plainTitle,
                    )
                }
                // An empty result list both clears the addresses and turns on the empty-result
                // error in one state update.
                it.copy(locationModalState = it.locationModalState.copy(locationResults = addresses, showEmptyErrorMessage = geocodeResult.results.isEmpty()))
            }
        }
        // Runs only when the lookup returned null: the error flag is set, but the previous
        // locationResults are left in place.
        geocodeResult ?: mutableUiState.update {
            it.copy(locationModalState = it.locationModalState.copy(showEmptyErrorMessage = true))
        }
    }
}
