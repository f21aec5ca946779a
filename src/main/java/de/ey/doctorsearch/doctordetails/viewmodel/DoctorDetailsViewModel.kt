/*
 * Backs the doctor details screen. At construction it reads the configured labels, then loads one
 * doctor by the id taken from the saved navigation arguments. The result becomes a UI state plus a
 * separate event flow, and the screen observes both. fetchDoctorDetails builds the info accordion
 * through four private extension helpers in the companion object; these read label text from the
 * current UI state, so they depend on the labels written during construction.
 * updateDoctorBookMarked sends a bookmark change and, on a matching response, sets the bookmark
 * flag and requests a toast. Both coroutines end each handled outcome (success, null response,
 * exception) by emitting an event that is not a loading state.
 */
package de.ey.doctorsearch.doctordetails.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.models.UserTransactions
import de.ey.commons.utils.getStoredUserTransactions
import de.ey.commons.utils.isLoggedInStored
import de.ey.commons.utils.removeDoubleBreak
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.doctorsearch.common.BookMarkStatus
import de.ey.doctorsearch.common.UpdateBookmarkStatus
import de.ey.doctorsearch.doctordetails.viewmodel.InfoAccordionType.InfoAccordionContent
import de.ey.doctorsearch.doctordetails.viewmodel.InfoAccordionType.InfoAccordionDate
import de.ey.doctorsearch.doctordetails.viewmodel.InfoAccordionType.InfoAccordionDate.DateText
import de.ey.doctorsearch.network.DoctorSearchPluginConfig
import de.ey.doctorsearch.network.data.model.BookMarkResponseModel
import de.ey.doctorsearch.network.domain.model.doctordetails.Doctor
import de.ey.doctorsearch.network.repo.DoctorSearchRepository
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.localization.localize
import de.ey.opencontract.module.localization.resolveLocalizedString
import de.ey.opencontract.module.masterdata.OCMasterDataManagerImpl
import de.ey.opencontract.utilities.PluginConfigManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt builds this view model from the saved navigation arguments, the two repositories, analytics
 * and the plugin config manager. The config manager is used only during construction and is not
 * kept as a field.
 */
@HiltViewModel
class DoctorDetailsViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    private val doctorSearchRepository: DoctorSearchRepository,
    internal val userCommonRepository: UserCommonRepository,
    private val analyticsManager: OCAnalyticsManager,
    pluginConfigManager: PluginConfigManager,
) : ViewModel() {

    /**
     * Read from the "id" navigation argument. When the argument is missing, the id becomes 0 and
     * fetchDoctorDetails still sends it to the repository.
     */
    internal val doctorId: Int = savedStateHandle.get<Int>("id") ?: 0
    /**
     * Passed unchanged to the details request, and falls back to an empty string when the "locale"
     * argument is missing.
     */
    private val locale: String = savedStateHandle.get<String>("locale") ?: ""
    /**
     * Holds both the config labels set at construction and the doctor data copied in after a
     * fetch. The screen reads it only through the read-only uiState.
     */
    private val mutableUiState = MutableStateFlow(DoctorDetailsUiState())
    val uiState: StateFlow<DoctorDetailsUiState> = mutableUiState.asStateFlow()

    /**
     * Shared master data instance. It supplies the stored user transactions that decide the
     * initial bookmark flag, and the stored login check used before a bookmark update.
     */
    internal val masterDataManager = OCMasterDataManagerImpl.instance
    val isLoading = mutableStateOf(false)
    val bookmarkInProgress = mutableStateOf(false)

    /**
     * Starts in Loading, so the screen shows a loader until the first fetch finishes. Success
     * events carry the UI state value read at the moment of emission.
     */
    private val mutableEventState =
        MutableStateFlow<DoctorDetailsEventState>(DoctorDetailsEventState.Loading)
    val eventState = mutableEventState.asStateFlow()

    /**
     * This runs once per view model, before any fetch. It fills the UI state with config labels,
     * and fetchDoctorDetails later copies over that state, so the labels survive a successful
     * load. The A11y config strings go into the a11y fields that the bookmark, info and contact
     * buttons read.
     */
    init {
        // Reports the screen view as soon as the view model is created, before any config is
        // parsed or data fetched.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "DoctorSearch_DoctorDetails",
                plugin = "de.quadetia.pro.doctorsearch",
                customEvents = "docsearchDetail"
            )
        )
        //Config manager
        val gson = Gson()
        // The config arrives as a JSON string keyed by the plugin id. Gson maps it onto
        // DoctorSearchPluginConfig, whose doctorDetailsView and searchResultListView sections feed
        // the labels below.
        val pluginConfigString = pluginConfigManager.getConfig("de.quadetia.pro.doctorsearch")
        val pluginConfig = gson.fromJson(pluginConfigString, DoctorSearchPluginConfig::class.java)
        val config = pluginConfig.doctorDetailsView
        // Every label follows the same pattern: a missing section or a missing field yields an
        // empty string instead of null, so every label in the UI state is non-null.
        val doctorDetailTitle = config?.doctorDetailTitle?.resolveLocalizedString(null, null) ?: ""
        val doctorDetailBottomBarTitle =
            config?.doctorDetailBottomBarTitle?.resolveLocalizedString(null, null) ?: ""
        val doctorDetailBottomBarTextWithLink =
            config?.doctorDetailBottomBarTextWithLink?.resolveLocalizedString(null, null) ?: ""
        val doctorSearchResultsInfoText =
            config?.doctorSearchResultInfoText?.resolveLocalizedString(null, null) ?: ""
        val doctorDetailOpeningTimesTitle =
            config?.doctorDetailOpeningTimesTitle?.resolveLocalizedString(null, null) ?: ""
        val doctorDetailOpeningTimesSubItem =
            config?.doctorDetailOpeningTimesSubItem?.resolveLocalizedString(null, null) ?: ""
        val doctorDetailOpeningTimesDisclaimer =
            config?.doctorDetailOpeningTimesDisclaimer?.resolveLocalizedString(null, null) ?: ""
        val doctorDetailQualificationTitle =
            config?.doctorDetailQualificationTitle?.resolveLocalizedString(null, null) ?: ""
        val doctorDetailQualificationSubItem =
            config?.doctorDetailQualificationSubItem?.resolveLocalizedString(null, null) ?: ""
        val doctorDetailAccessibilityTitle =
            config?.doctorDetailAccessibilityTitle?.resolveLocalizedString(null, null) ?: ""
        val doctorDetailAccessibilitySubItem =
            config?.doctorDetailAccessibilitySubItem?.resolveLocalizedString(null, null) ?: ""
        val doctorDetailLanguagesTitle =
            config?.doctorDetailLanguagesTitle?.resolveLocalizedString(null, null) ?: ""
        val doctorDetailLanguagesSubItem =
            config?.doctorDetailLanguagesSubItem?.resolveLocalizedString(null, null) ?: ""
        // Most toast and no-results strings come from the search result list section. The toast
        // view-list button label and the login dialog strings come from the details section
        // instead.
        val configView = pluginConfig.searchResultListView
        val doctorSearchBookmarkToastTextAdded =
            configView?.doctorSearchBookmarkToastTextAdded?.resolveLocalizedString(null, null) ?: ""
        val doctorSearchBookmarkToastTextRemoved =
            configView?.doctorSearchBookmarkToastTextRemoved?.resolveLocalizedString(null, null) ?: ""
        val doctorSearchBookmarkToastButtonViewList =
            config?.doctorSearchBookmarkToastButtonViewList?.resolveLocalizedString(null, null) ?: ""
        val doctorSearchBookmarkToastButtonOkay =
            configView?.doctorSearchBookmarkToastButtonOkay?.resolveLocalizedString(null, null) ?: ""
        val doctorDetailLastUpdate =
            config?.doctorDetailLastUpdate?.resolveLocalizedString(null, null) ?: ""
        val logInDialogTitle =
            config?.doctorSearchLogInDialogTitle?.resolveLocalizedString(null, null) ?: ""
        val logInDialogDescription =
            config?.doctorSearchLogInDialogDescription?.resolveLocalizedString(null, null) ?: ""
        val logInDialogPrimaryButtonText =
            config?.doctorSearchLogInDialogPrimaryButtonText?.resolveLocalizedString(null, null)
                ?: ""
        val logInDialogSecondaryButtonText =
            config?.doctorSearchLogInDialogSecondaryButtonText?.resolveLocalizedString(null, null)
                ?: ""
        val doctorSearchResultsNoResultsHeading =
            configView?.doctorSearchResultsNoResultsHeading?.resolveLocalizedString(null, null)
                ?: ""
        val doctorSearchResultsNoResultsSubheading =
            configView?.doctorSearchResultsNoResultsSubheading?.resolveLocalizedString(null, null)
                ?: ""
        // Used as the body of any accordion entry whose doctor data is absent; the helpers always
        // pair it with an empty sub item.
        val doctorDetailAccordionEmptyState =
            config?.doctorDetailAccordionEmptyState?.resolveLocalizedString(null, null) ?: ""

        // Go by the config key, not the local name. The value in doctorDetailSubjectA11y is the
        // selected bookmark button label and lands in a11yIconButtonBookmarkSelectedButtonLabel.
        // Likewise doctorDetailNameA11y lands in the unselected bookmark label, and
        // doctorDetailSpecificationA11y lands in the info icon label.
        val doctorDetailSubjectA11y =
            config?.iconbuttonBookmarkSelectedButtonLabelA11y?.resolveLocalizedString(null, null)
                ?: ""
        val doctorDetailNameA11y =
            config?.iconbuttonBookmarkUnselectedButtonLabelA11y?.resolveLocalizedString(null, null)
                ?: ""
        val doctorDetailSpecificationA11y =
            config?.iconbuttonInfoLabelA11y?.resolveLocalizedString(null, null) ?: ""
        val doctorDetailAddressA11y = config?.docsearchdetailsButtonAddressA11y?.resolveLocalizedString(null, null) ?: ""
        val doctorDetailPhoneA11y = config?.docsearchdetailsButtonPhonenumberA11y?.resolveLocalizedString(null, null) ?: ""
        val doctorDetailWebsiteA11y = config?.docsearchdetailsButtonWebsiteA11y?.resolveLocalizedString(null, null) ?: ""


        //UI State Config Content
        mutableUiState.value =
            DoctorDetailsUiState(
                doctorDetailTitle = doctorDetailTitle,
                doctorDetailBottomBarTitle = doctorDetailBottomBarTitle,
                doctorDetailBottomBarTextWithLink = doctorDetailBottomBarTextWithLink,
                doctorSearchResultsInfoText = doctorSearchResultsInfoText,
                doctorDetailOpeningTimesTitle = doctorDetailOpeningTimesTitle,
                doctorDetailOpeningTimesSubItem = doctorDetailOpeningTimesSubItem,
                doctorDetailOpeningTimesDisclaimer = doctorDetailOpeningTimesDisclaimer,
                doctorDetailQualificationTitle = doctorDetailQualificationTitle,
                doctorDetailQualificationSubItem = doctorDetailQualificationSubItem,
                doctorDetailAccessibilityTitle = doctorDetailAccessibilityTitle,
                doctorDetailAccessibilitySubItem = doctorDetailAccessibilitySubItem,
                doctorDetailLanguagesTitle = doctorDetailLanguagesTitle,
                doctorDetailLanguagesSubItem = doctorDetailLanguagesSubItem,
                searchBookmarkToastTextAdded = doctorSearchBookmarkToastTextAdded,
                searchBookmarkToastTextRemoved = doctorSearchBookmarkToastTextRemoved,
                searchBookmarkToastButtonViewList = doctorSearchBookmarkToastButtonViewList,
                searchBookmarkToastButtonOkay = doctorSearchBookmarkToastButtonOkay,
                doctorDetailLastUpdate = doctorDetailLastUpdate,
                logInDialogTitle = logInDialogTitle,
                logInDialogDescription = logInDialogDescription,
                logInDialogPrimaryButtonText = logInDialogPrimaryButtonText,
                logInDialogSecondaryButtonText = logInDialogSecondaryButtonText,
                doctorSearchResultsNoResultsHeading = doctorSearchResultsNoResultsHeading,
                doctorSearchResultsNoResultsSubheading = doctorSearchResultsNoResultsSubheading,
                doctorDetailAccordionEmptyState = doctorDetailAccordionEmptyState,
                a11yIconButtonBookmarkSelectedButtonLabel = doctorDetailSubjectA11y,
                a11yIconButtonBookmarkUnselectedButtonLabel = doctorDetailNameA11y,
                a11yIconButtonInfoLabelLabel = doctorDetailSpecificationA11y,
                a11yDocSearchDetailsButtonAddress = doctorDetailAddressA11y,
                a11yDocSearchDetailsButtonPhoneNumber = doctorDetailPhoneA11y,
                a11yDocSearchDetailsButtonWebsite = doctorDetailWebsiteA11y
            )

    }

    /**
     * Sends a user-action event for this screen. The screen name and content type are fixed; the
     * caller supplies the action, display type and content value.
     */
    fun trackEvent(action: String, displayType: String, contentTypeValue: String) {
        val event =
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData (
                    screenName = "DoctorSearch_DoctorDetails",
                    action = action,
                    contentType = "de.quadetia.pro.doctorsearch",
                    contentTypeValue = contentTypeValue,
                    displayType = displayType
                )
            )
        analyticsManager.trackEvent(event)
    }

    /**
     * Loads the doctor for doctorId and locale in viewModelScope, so the request ends with the
     * view model. Each call first resets the event state to Loading, so a repeated call shows the
     * loader again before the new result arrives.
     */
    fun fetchDoctorDetails() {
        viewModelScope.launch {
            try {
                mutableEventState.value = DoctorDetailsEventState.Loading
                // Both a null response and a response with a null result lead to the Failure
                // branch below.
                val response = doctorSearchRepository.fetchDoctorDetails(doctorId, locale)
                response?.result?.let { doctor ->
                    mutableUiState.update { state ->
                        val list = arrayListOf<InfoAccordionType>()
                        // The accordion order is fixed: opening hours, qualifications,
                        // accessibility, then languages. Each helper adds exactly one entry,
                        // either with data or with the empty state text, so the list always holds
                        // four entries. The list is created inside the update block, so if update
                        // reruns the block after a concurrent change, the entries are rebuilt
                        // rather than duplicated.
                        addOpeningHoursContent(list, doctor)
                        addQualificationContent(list, doctor)
                        addAccessibilityContent(list, doctor)
                        addContactContent(list, doctor)

                        // The doctor counts as bookmarked when its id appears among the doctors of
                        // any speciality in the stored favourites; with no stored favourites it is
                        // false. Example: specialities holding doctors with ids [3, 7] and [12]
                        // give true for doctor id 7 and false for doctor id 5.
                        val myDoctor =
                            masterDataManager.getStoredUserTransactions().favourites?.let {
                                val favorite =
                                    mutableListOf<UserTransactions.Favourites.MyDoctors.Speciality.Doctor>()
                                it.myDoctors.specialities.forEach { doctors ->
                                    favorite += doctors.doctors
                                }
                                if (favorite.map { doctors -> doctors.id }.contains(doctor.id)) {
                                    true
                                } else false
                            } ?: false

                        // The address is built as street, a comma and space, zip, a space, then
                        // city, with each missing part replaced by an empty string. Street "S",
                        // zip "Z" and city "C" give "S, Z C". With no location info at all, only
                        // the separators remain. Latitude and longitude are kept as strings, empty
                        // when missing.
                        state.copy(
                            doctorDetailSubject = doctor.subject.orEmpty(),
                            doctorDetailName = doctor.name.orEmpty(),
                            doctorDetailSpecification = doctor.specification.orEmpty(),
                            doctorDetailAddress =
                            doctor.details.locationInfo?.address?.street.orEmpty() + ", " +
                                    doctor.details.locationInfo?.address?.zip.orEmpty() + " " +
                                    doctor.details.locationInfo?.address?.city.orEmpty(),
                            doctorDetailPhone = doctor.phone.orEmpty(),
                            doctorDetailWebsite = doctor.website.orEmpty(),
                            doctorDetailLastUpdateDate = doctor.lastUpdate.orEmpty(),
                            doctorDetailBusinessHoursHeadline = doctor.details.businessHours?.headline.orEmpty(),
                            doctorLocationLatitude = doctor.details.locationInfo?.coordinates?.lat.orEmpty(),
                            doctorLocationLongitude = doctor.details.locationInfo?.coordinates?.lon.orEmpty(),
                            infoAccordion = list,
                            doctorIsBookMarked = myDoctor
                        )
                    }
                    // Emitted after the update, so the event carries a state that already includes
                    // the doctor fields, the accordion and the bookmark flag.
                    mutableEventState.value =
                        DoctorDetailsEventState.Success(doctorDetails = uiState.value, showLoader = false)
                } ?: run {
                    // The null case is logged and reported as a Failure with a fixed message; the
                    // UI state keeps only its labels.
                    Timber.tag("Response").d("Api Response is null")
                    mutableEventState.value =
                        DoctorDetailsEventState.Failure("Api Response is null")
                }
            } catch (e: Exception) {
                // Any exception from the request or the mapping above is logged and reported with
                // a generic message. An exception thrown inside the update block leaves the UI
                // state as it was.
                Timber.tag("Exception").e(e)
                mutableEventState.value = DoctorDetailsEventState.Failure("An error occurred")
            }
        }
    }

    /**
     * Sends a bookmark change and reflects the server's answer. The loader flag is raised at once
     * in a Success event with the current state, so the details stay visible while the request
     * runs.
     */
    fun updateDoctorBookMarked(bookMarkStatus: BookMarkResponseModel) {
        viewModelScope.launch {
            mutableEventState.value = DoctorDetailsEventState.Success(doctorDetails = uiState.value, showLoader = true)
            try {
                // The call returns the saved bookmark, or null, which the check below treats like
                // a mismatch.
                val isDoctorBookMarked = doctorSearchRepository.saveBookmark(
                    bookMarkStatus
                )
                // Only a non-null response whose favorites value equals the requested one updates
                // the state and emits the toast event. Otherwise the loader is cleared, as on an exception.
                if((isDoctorBookMarked != null) && (isDoctorBookMarked.favourites == bookMarkStatus.favourites)) {
                    // The terms check runs only for a stored logged-in user, and it runs before
                    // the bookmark flag changes.
                    if (masterDataManager.isLoggedInStored()) {
                        userCommonRepository.hasAcceptedTerms()
                    }
                    // The new flag follows the status in the response, not the requested value.
                    // Only a status equal to the string form of ACTIVE marks the doctor as
                    // bookmarked; any other status clears the flag.
                    val status = if (isDoctorBookMarked.status == BookMarkStatus.ACTIVE.toString()) {
                        mutableUiState.update { it.copy(doctorIsBookMarked = true) }
                        true
                    } else {
                        mutableUiState.update { it.copy(doctorIsBookMarked = false) }
                        false
                    }
                    // The toast request carries the same flag that was just written to the UI
                    // state, together with the cleared loader.
                    mutableEventState.value =
                        DoctorDetailsEventState.Success(
                            doctorDetails = uiState.value,
                            showLoader = false,
                            updateBookmarkStatus = UpdateBookmarkStatus(
                                showToast = true,
                                bookmarkStatus = status
                            )
                        )

                } else {
                    mutableEventState.value = DoctorDetailsEventState.Success(doctorDetails = uiState.value, showLoader = false)
                }
            } catch (e: Exception) {
                // Logged at debug level. The event clears the loader and carries no toast request,
                // so the bookmark flag stays as it was.
                Timber.tag("Response").d("Bookmark failed with exception $e")
                mutableEventState.value =
                    DoctorDetailsEventState.Success(doctorDetails = uiState.value, showLoader = false)
            }
        }
    }

    /**
     * The accordion builders are private extension functions on the view model, kept in the
     * companion object. They are called with the view model as implicit receiver and read labels
     * from its current UI state, so their headings, sub items and empty state text come from the
     * labels written at construction.
     */
    companion object {


        /**
         * Adds the languages entry. When languages are present, the whole value is the single body
         * item, shown under the languages title and sub item. When they are absent, the empty
         * state text is used with an empty sub item.
         */
        private fun DoctorDetailsViewModel.addContactContent(
            list: java.util.ArrayList<InfoAccordionType>,
            doctor: Doctor
        ) {
            doctor.details.languages?.let {
                list += InfoAccordionContent(
                    heading = uiState.value.doctorDetailLanguagesTitle.localize(),
                    bodyText = listOf(it),
                    subItem = uiState.value.doctorDetailLanguagesSubItem.localize()
                )
            } ?: run {
                list += InfoAccordionContent(
                    heading = uiState.value.doctorDetailLanguagesTitle.localize(),
                    bodyText = listOf(uiState.value.doctorDetailAccordionEmptyState.localize()),
                    subItem = ""
                )
            }
        }

        /**
         * Adds one accessibility entry. Every item of every accessibility group becomes an HTML
         * bullet line ending in two line breaks. All lines are joined without a separator, passed
         * through removeDoubleBreak and used as the only body item. Example: groups ["Ramp"] and
         * ["Lift", "WC"] give three bullet lines in that order.
         */
        private fun DoctorDetailsViewModel.addAccessibilityContent(
            list: java.util.ArrayList<InfoAccordionType>,
            doctor: Doctor
        ) {
            // A non-null but empty list still takes this branch. It produces an entry whose body
            // is removeDoubleBreak applied to an empty string, not the empty state text.
            doctor.details.accessibility?.let { accessibilityList ->
                val finalAccessibilityList = arrayListOf<String>()
                accessibilityList.forEach { accessibilityName ->
                    val accessibility = accessibilityName.items.map {
                        """&nbsp;&nbsp;&nbsp;<b>•</b>&nbsp;  $it<br><br>"""
                    }
                    finalAccessibilityList += accessibility
                }
                val finalItem =
                    finalAccessibilityList.joinToString("").removeDoubleBreak()
                list += InfoAccordionContent(
                    heading = uiState.value.doctorDetailAccessibilityTitle.localize(),
                    bodyText = listOf(finalItem),
                    subItem = uiState.value.doctorDetailAccessibilitySubItem.localize()
                )
            } ?: run {
                list += InfoAccordionContent(
                    heading = uiState.value.doctorDetailAccessibilityTitle.localize(),
                    bodyText = listOf(uiState.value.doctorDetailAccordionEmptyState.localize()),
                    subItem = ""
                )
            }
        }

        private fun DoctorDetailsViewModel.addQualificationContent(
            list: java.util.ArrayList<InfoAccordionType>,
            doctor: Doctor
        ) {
            // Works like the accessibility builder, except that the bullet text is each item's
            // title and the joined string is prefixed with "<ul>". An empty non-null list gives a
            // body that starts with "<ul>" and has no bullets, instead of the empty state text.
            doctor.details.qualifications?.let { qualifications ->
                val qualificationsList = arrayListOf<String>()
                // map is used here only for its side effect. The outer map's result is discarded,
                // and the bullet strings reach qualificationsList through also.
                qualifications.map { qualification ->
                    qualification.items.map { item ->
                        """&nbsp;&nbsp;&nbsp;<b>•</b> &nbsp; ${item.title}<br><br>"""
                    }.also { qualificationsList += it }
                }
                val joinedQualificationList =
                    qualificationsList.joinToString("").removeDoubleBreak()
                val finalQualification = "<ul>" + joinedQualificationList
                list += InfoAccordionContent(
                    heading = uiState.value.doctorDetailQualificationTitle.localize(),
                    bodyText = listOf(finalQualification),
                    subItem = uiState.value.doctorDetailQualificationSubItem.localize()
                )
            } ?: run {
                list += InfoAccordionContent(
                    heading = uiState.value.doctorDetailQualificationTitle.localize(),
                    bodyText = listOf(uiState.value.doctorDetailAccordionEmptyState.localize()),
                    subItem = ""
                )
            }
        }

        /**
         * Adds the opening hours entry. The date variant is used only when business hours exist
         * and have at least one opening hours row. A null block, null rows or an empty row list
         * all fall back to the empty state content.
         */
        private fun DoctorDetailsViewModel.addOpeningHoursContent(
            list: java.util.ArrayList<InfoAccordionType>,
            doctor: Doctor
        ) {
            if (doctor.details.businessHours != null && doctor.details.businessHours?.openingHours?.isNotEmpty() == true) {
                // Each row maps to a day heading and its hour strings. A missing day name becomes
                // an empty heading, and missing hours become an empty list.
                val openingHours = doctor.details.businessHours?.openingHours?.map {
                    DateText(
                        heading = it.dayName.orEmpty(),
                        dates = it.hours ?: listOf()
                    )
                } ?: listOf()
                // The open indicator state and message come from the doctor itself, each empty
                // when missing. The sub item body reuses the business hours headline that
                // fetchDoctorDetails also stores in doctorDetailBusinessHoursHeadline.
                val openingHoursDate = InfoAccordionDate(
                    heading = uiState.value.doctorDetailOpeningTimesTitle.localize(),
                    openIndicatorState = doctor.openingIndicator?.state.orEmpty(),
                    openIndicatorMessage = doctor.openingIndicator?.message.orEmpty(),
                    openTimeSubItemHeadline = uiState.value.doctorDetailOpeningTimesSubItem.localize(),
                    openTimeSubItemBody = doctor.details.businessHours?.headline.orEmpty(),
                    bodyTextHours = openingHours,
                    disclaimer = uiState.value.doctorDetailOpeningTimesDisclaimer.localize()
                )
                list += openingHoursDate
            } else {
                list += InfoAccordionContent(
                    heading = uiState.value.doctorDetailOpeningTimesTitle.localize(),
                    bodyText = listOf(uiState.value.doctorDetailAccordionEmptyState.localize()),
                    subItem = ""
                )
            }
        }
    }
}

