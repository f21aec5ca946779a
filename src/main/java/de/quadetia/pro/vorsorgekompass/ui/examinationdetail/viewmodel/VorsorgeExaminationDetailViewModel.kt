/*
 * Drives the examination detail screen by decoding the examination passed as a navigation argument
 * and combining it with screen texts from the repository. The user can pick a year or change the
 * ignore status. Both actions run in viewModelScope, emit StatusState events through sendEvent
 * and, on a response, rewrite the examination's status and pill title in mutableExaminationItem. A
 * year list running from the current year back one hundred years is built at construction and kept
 * in step with the chosen year. Analytics events go out for the screen, button clicks and failed
 * saves, and an in-app review can be shown once, guarded by a master-data flag.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationdetail.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.commons.data.repository.UserCommonRepository
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.module.appreview.OCAppReviewManager
import de.ey.opencontract.module.masterdata.OCMasterDataManager
import de.quadetia.pro.vorsorgekompass.common.BaseViewModel
import de.quadetia.pro.vorsorgekompass.common.view.yearlistmodal.YearListModel
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationdetail.CreatePlanStatus
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationdetail.SaveExaminationRequestDetails
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationdetail.SavePlanRequestModel
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationdetail.VorsorgeIgnoreStatusRequestModel
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.PlanIgnoreStatus
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepo
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepoImpl

import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import timber.log.Timber

/**
 * Property initializers and init blocks run in textual order, so fields read during construction
 * must stay declared above their readers. For example, examinationItem is read in the second init
 * block.
 */
@HiltViewModel
class VorsorgeExaminationDetailViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    impl: VorsorgekompassRepoImpl,
    private val analyticsManager: OCAnalyticsManager,
    private val userCommonRepository: UserCommonRepository,
    private val ocAppReviewManager: OCAppReviewManager,
    private val masterData: OCMasterDataManager
) : BaseViewModel<StatusState>() {

    private val repository: VorsorgekompassRepo = impl

    /**
     * Lazy, but mutableUiState's initializer reads it at once, so the repository is queried during
     * construction.
     */
    private val vorsorgeExaminationDetailUiState by lazy {
        repository.getExaminationDetailUiState()
    }

    private val vorsorgekompassExamInfoUiState by lazy {
        repository.getBenefitsScreenInformation()
    }

    /**
     * Holds the screen texts. This class only reads it, for example to pick pill titles in
     * applyExaminationStatus.
     */
    private val mutableUiState = MutableStateFlow(
        VorsorgeKompassExaminationDetailUIState(
            vorsorgeExaminationDetailUiState,
            vorsorgekompassExamInfoUiState,
        )
    )
    val uiState: StateFlow<VorsorgeKompassExaminationDetailUIState> = mutableUiState.asStateFlow()

    /**
     * Only yearModalVisible is changed in this class, to hide the modal after a pick. Its yearList
     * is never filled here; the modal list is the separate yearList field.
     */
    internal val mutableYearState = MutableStateFlow(YearState())
    val yearState: StateFlow<YearState> = mutableYearState.asStateFlow()

    /**
     * Set true once a year save returns without throwing, including on a null response.
     * showAppReview sets it back to false.
     */
    val saveCompleted = mutableStateOf(false)

    /**
     * Decoded once from the encoded JSON navigation argument. A missing argument or a JSON null
     * falls back to an empty ExaminationItem().
     */
    private val examinationDetailsResponse: ExaminationItem by lazy {
        val encodedJson = savedStateHandle.get<String>("examDetailArg")
        encodedJson?.let {
            // Each '%' is first turned into '%25', which the decoder turns back into '%'. Percent
            // sequences therefore pass through unchanged and only '+' becomes a space; for example
            // "50%+" decodes to "50% ".
            val decodedJson =
                URLDecoder.decode(it.replace("%", "%25"), StandardCharsets.UTF_8.toString())

            Json.decodeFromString<ExaminationItem?>(decodedJson)
        } ?: ExaminationItem()
    }

    /**
     * Starts from the decoded argument and is afterwards replaced only through copy(), in
     * applyExaminationStatus and after a successful year save.
     */
    private val mutableExaminationItem = MutableStateFlow(examinationDetailsResponse)
    val examinationItem: StateFlow<ExaminationItem> = mutableExaminationItem.asStateFlow()

    val isLoading = mutableStateOf(false)

    /**
     * Tracks the screen view once for each view model instance.
     */
    init {
        analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackScreen("Vorsorgekompass_PlanOverView_PlanDetails", plugin = "de.quadetia.pro.vorsorgekompass"))
    }

    // Year modal stuff
    val yearList: SnapshotStateList<YearListModel> = mutableStateListOf()

    init {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Newest year first, covering the last hundred years
        val years = (currentYear - 100..currentYear).reversed().map { YearListModel(it.toString()) }
        // The range is inclusive, so the list has 101 entries, from the current year down to the
        // year 100 before it.
        yearList.addAll(years)
        yearList.forEach { it.isSelected = false }
        // A missing, blank or out-of-range year on the examination leaves every entry unselected.
        markSelectedYear(examinationItem.value.year, yearList)
    }


    /**
     * Stores the server-reported status together with its matching pill title from the UI state.
     * Any status without its own branch keeps the status but gets an empty pill title.
     */
    private fun applyExaminationStatus(status: ExaminationStatus) {
        when (status) {
            ExaminationStatus.DONE -> mutableExaminationItem.value = mutableExaminationItem.value.copy(
                status = ExaminationStatus.DONE,
                pillTitle = mutableUiState.value.vorsorgeExaminationDetailUiState.pillTitleDone
            )
            ExaminationStatus.UNDONE -> mutableExaminationItem.value = mutableExaminationItem.value.copy(
                status = ExaminationStatus.UNDONE,
                pillTitle = mutableUiState.value.vorsorgeExaminationDetailUiState.pillTitleUnDone
            )
            ExaminationStatus.OVERDUE -> mutableExaminationItem.value = mutableExaminationItem.value.copy(
                status = ExaminationStatus.OVERDUE,
                pillTitle = mutableUiState.value.vorsorgeExaminationDetailUiState.pillTitleOverdue
            )
            ExaminationStatus.FUTURITY -> mutableExaminationItem.value = mutableExaminationItem.value.copy(
                status = ExaminationStatus.FUTURITY,
                pillTitle = mutableUiState.value.vorsorgeExaminationDetailUiState.pillTitleFuturity
            )
            ExaminationStatus.SKIPPED -> mutableExaminationItem.value = mutableExaminationItem.value.copy(
                status = ExaminationStatus.SKIPPED,
                pillTitle = mutableUiState.value.vorsorgeExaminationDetailUiState.pillTitleSkipped
            )
            else -> mutableExaminationItem.value = mutableExaminationItem.value.copy(
                status = status,
                pillTitle = ""
            )
        }
    }

    /**
     * Marks exactly one entry when the year is found, matching on the exact yearText string. If
     * selectedYear equals the second entry's text, only index 1 ends up selected, and with
     * duplicate texts only the first match is marked. A null, blank or absent year leaves the list
     * untouched, so callers that want a cleared list reset isSelected first, as the init block and
     * selectYear do.
     */
    internal fun markSelectedYear(
        selectedYear: String?,
        yearList: SnapshotStateList<YearListModel>
    ) {
        if (selectedYear.isNullOrBlank()) return

        val selectedIndex = yearList.indexOfFirst { it.yearText == selectedYear }

        if (selectedIndex != -1) {
            yearList.forEachIndexed { index, model ->
                model.isSelected = index == selectedIndex
            }
        }
    }

    /**
     * Clears saveCompleted first, ending the state selectYear set. The review is requested only
     * for plan-related saves and only while the master-data flag is null or false.
     */
    fun showAppReview(activity: FragmentActivity, isPlanReleatedPlan:Boolean) {
        saveCompleted.value = false
        if (isPlanReleatedPlan) {
            val isInAppReviewDonePreviously = masterData.getBoolean("IS_IN_APP_REVIEW_DONE")
            if (isInAppReviewDonePreviously == null || !isInAppReviewDonePreviously) {
                viewModelScope.launch {
                    // The flag is written only after launchReview returns. If viewModelScope is
                    // cancelled during the one-second delay, neither the review nor the flag write
                    // happens.
                    delay(1000)
                    ocAppReviewManager.launchReview(fragmentActivity = activity)
                    masterData.putBoolean("IS_IN_APP_REVIEW_DONE", true)
                }
            }
        }
    }

    /**
     * Screen name, content type and display type are fixed; the caller supplies only the action
     * and its value.
     */
    fun trackButtonClick(eventActionType: String, contentTypeValue: String) {
        analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackEvent(AnalyticsEventData(screenName = "Vorsorgekompass_PlanOverView_PlanDetails", contentType = "de.quadetia.pro.vorsorgekompass",  displayType = "Button/Link", action = eventActionType, contentTypeValue = contentTypeValue)))
    }

    /**
     * Sends Loading first, then NavigateToPreviousScreen on success, ExaminationDetailsStatus on a
     * reported failure, or EmptyStatusState on a null response or an exception.
     */
    fun updateIgnoreStatus(statusType: PlanIgnoreStatus) {
        viewModelScope.launch {

            try {
                // Notify the UI That status is loading
                sendEvent(StatusState.Loading)
                // The status is sent as the enum constant's name.
                val requestModel: VorsorgeIgnoreStatusRequestModel = VorsorgeIgnoreStatusRequestModel(examinationItem.value.planId, statusType.name)
                val responseModel = repository.updateIgnoreStatus(requestModel)
                userCommonRepository.hasAcceptedTerms()
                // A null response (failed request) ends the loader with EmptyStatusState.
                if (responseModel == null) sendEvent(StatusState.EmptyStatusState)
                responseModel?.let { response ->
                    if (response.responseStatus) {
                        // On success the local examination item is left unchanged and the screen
                        // is only told to go back.
                        sendEvent(StatusState.NavigateToPreviousScreen)
                    }
                    else {
                        sendEvent(StatusState.ExaminationDetailsStatus(response.responseStatus, response.message, response.cardId, response.statusInfo, response.year))
                        // On failure the status returned by the server is applied, so the pill
                        // reflects the server's state.
                        applyExaminationStatus(response.statusInfo)
                        analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackScreen("Vorsorgekompass_PlanOverView_PlanDetails_Save_Snackbar_Error", plugin = "de.quadetia.pro.vorsorgekompass"))
                    }
                }
            } catch (ex: Exception) {
                Timber.e("Exception")
                Timber.e(ex)
                sendEvent(StatusState.EmptyStatusState)
            }
        }
    }

    /**
     * The save runs in a coroutine, while the list selection and modal hiding below run at once,
     * before any response. The list therefore shows the picked year even if the save fails,
     * whereas examinationItem.year changes only on success.
     */
    fun selectYear(yearModel: YearListModel) {
        val selectedYear = yearModel.yearText

        viewModelScope.launch {
            try {
                // Notify the UI That status is loading
                sendEvent(StatusState.Loading)
                // One plan entry, for this examination's planId, is wrapped in a single-item list.
                val planRequestModalItem = SaveExaminationRequestDetails(examinationItem.value.planId, CreatePlanStatus(selectedYear))
                val savePlanRequestModel: SavePlanRequestModel = SavePlanRequestModel(listOf(planRequestModalItem))
                val responseModel = repository.savePlan(savePlanRequestModel)
                userCommonRepository.hasAcceptedTerms()
                if (responseModel == null) sendEvent(StatusState.EmptyStatusState)
                responseModel?.let { response ->
                    sendEvent(StatusState.ExaminationDetailsStatus(response.responseStatus, response.message, response.cardId, response.statusInfo, response.year))
                    // The returned status is applied whether or not the save succeeded; only
                    // failures are tracked as error snackbars.
                    applyExaminationStatus(response.statusInfo)
                    if (!response.responseStatus) {
                        analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackScreen("Vorsorgekompass_PlanOverView_PlanDetails_Save_Snackbar_Error", plugin = "de.quadetia.pro.vorsorgekompass"))
                    }
                }
                // saveCompleted lets the screen show the success or the error snackbar; the year
                // is stored locally only when the server reports a successful save.
                saveCompleted.value = true
                // A null response compares as false, so the year is kept only for an explicit
                // true.
                if (responseModel?.responseStatus == true) {
                    mutableExaminationItem.value = mutableExaminationItem.value.copy(year = selectedYear)
                }
            } catch (ex: Exception) {
                Timber.e("Exception")
                Timber.e(ex)
                sendEvent(StatusState.EmptyStatusState)
            }
        }

        // Update year list selection
        yearList.forEach { it.isSelected = false }
        // An unknown year leaves the list with nothing selected, since all entries were cleared
        // just above.
        markSelectedYear(selectedYear, yearList)

        // Hide modal
        mutableYearState.value = mutableYearState.value.copy(yearModalVisible = false)
    }

}
