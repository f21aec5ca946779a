/*
 * Backs the exercise detail screen: it reads navigation arguments from SavedStateHandle, seeds a
 * StateFlow of ExerciseDetailUiState from the repository and the challenge thumbnails, and logs a
 * screen view on construction. The screen observes uiState for loading, dialog and validation
 * flags, and collects events for one-off results. The caller must set pdfFile before
 * exportSelectedPdf, which downloads that PDF on the IO dispatcher and sends its bytes as an
 * event. recordSelfValidation refetches the challenge details and sends a navigation event once
 * the current plan is in review. Both set loading while they run and clear it in finally.
 */
package de.ey.challenge.exercisedetail.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.challenge.base.BaseViewModel
import de.ey.challenge.challengedetail.model.ChallengeDetailsData
import de.ey.challenge.challengedetail.model.CompletionState
import de.ey.challenge.challengedetail.model.ValidatorType
import de.ey.challenge.challengedetail.viewmodel.ActivityPdfFile
import de.ey.challenge.configurations.GoalListingTypes
import de.ey.challenge.data.repository.ChallengeRepository
import de.ey.challenge.exercisedetail.data.repository.ExerciseDetailRepository
import de.ey.challenge.exercisedetail.data.repository.ExerciseDetailRepositoryImpl
import de.ey.challenge.util.APIUtilChallenge
import de.ey.commons.di.coroutine.IODispatcher
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.commons.utils.analytics.AnalyticsHealthGoalData
import de.ey.commons.utils.currentTimestamp
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class ExerciseDetailViewModel @Inject constructor(
    exerciseDetailRepositoryImpl: ExerciseDetailRepositoryImpl,
    private val analyticsManager: OCAnalyticsManager,
    private val challengeRepository: ChallengeRepository,
    @IODispatcher private val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<Any>() {

    private val exerciseDetailRepository: ExerciseDetailRepository = exerciseDetailRepositoryImpl
    private val exerciseDetailsUiState: Lazy<ExerciseDetailUiState> =
        lazy { exerciseDetailRepository.loadUiState() }
    var pdfFile: ActivityPdfFile? = null
    /**
     * Reading exerciseDetailsUiState.value here forces the lazy load during construction, so
     * loadUiState runs once, synchronously, before init.
     */
    private val mutableUiState = MutableStateFlow(exerciseDetailsUiState.value)
    val uiState = mutableUiState.asStateFlow()
    val thumbnails = challengeRepository.getThumbnails()
    val selectedThumbnailIndex = mutableStateOf(0)
    val isCurrentExercise = mutableStateOf(false)
    /**
     * Created with no buffer, so send suspends until the screen's collector takes the event;
     * receiveAsFlow hands each event to a single collector rather than broadcasting it.
     */
    private val exerciseEventChannel = Channel<ExerciseDetailsEvents>()
    val events = exerciseEventChannel.receiveAsFlow()
    /**
     * Missing navigation arguments fall back to empty strings and Sports (and, in init, GARLEREX
     * and false), so later calls run with these defaults rather than failing.
     */
    private val goalId: String = savedStateHandle.get<String?>("goal_id") ?: ""
    private val goalDbId: String = savedStateHandle.get<String?>("goal_db_id") ?: ""
    private val challengeId: String = savedStateHandle.get<String?>("challenge_id") ?: ""
    private val goalListingTypes: GoalListingTypes =
        savedStateHandle.get<GoalListingTypes>("goal_type") ?: GoalListingTypes.Sports
    private val currentActivityId: String =
        savedStateHandle.get<String?>("current_activity_id") ?: ""

    init {
        val validatorTypes =
            savedStateHandle.get<ValidatorType?>("validator_id") ?: ValidatorType.GARLEREX
        val isVisible = savedStateHandle.get<Boolean?>("is_current") ?: false
        // Construction needs at least one thumbnail: selectedThumbnailIndex is still 0 here, so an
        // empty list throws.
        val healthGoalData = AnalyticsHealthGoalData(
            "Excercise",
            "Sports",
            "ex:" + thumbnails[selectedThumbnailIndex.value].activityId
        )
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "Challenge_Exercise",
                plugin = "de.quadetia.pro.challenge",
                healthGoalData = healthGoalData
            )
        )
        // Replaces the repository state's details and flags with the thumbnails and navigation
        // values; uiState.value is the value mutableUiState holds.
        mutableUiState.value = uiState.value.copy(
            details = thumbnails,
            validatorType = validatorTypes,
            isCurrentActivity = isVisible,
            goalListingTypes = goalListingTypes
        )
    }

    /**
     * Downloads the selected pdf and emits its content as a
     * [ExerciseDetailsEvents.PdfDownloadSuccessEvent].
     */
    fun exportSelectedPdf() {
        // Without a selected pdfFile nothing is tracked and loading is left untouched.
        val tempSavePdf = pdfFile ?: return
        var alreadyLoading = false
        // update may rerun its lambda on contention, but the flag keeps the read from the attempt
        // that succeeded, so check and set form one atomic step; a second call while loading
        // returns without tracking or downloading.
        mutableUiState.update { alreadyLoading = it.loading; it.copy(loading = true) }
        if (alreadyLoading) return
        trackEvent(
            "Challenge_Sport_Exercise_PDF_Download_Action",
            "Button/Link",
            "${tempSavePdf?.title}.${tempSavePdf?.format}",
            "Klicken",
            "download",
            "${tempSavePdf?.title}.${tempSavePdf?.format}"
        )
        viewModelScope.launch(ioDispatcher) {
            try {
                mutableUiState.update { it.copy(loading = true) }
                val uBytes = challengeRepository.downloadPdf(
                    tempSavePdf.link
                )
                // A null result sends no event and leaves content unchanged; finally still clears
                // loading.
                if (uBytes != null) {
                    // The bytes are kept in the UI state as well as sent in the event.
                    mutableUiState.update { it.copy(content = uBytes) }
                    // A null or blank title falls back to currentTimestamp(); for example, a PDF
                    // titled "" is saved under the current timestamp.
                    val fileName: String = tempSavePdf.title.let {
                        if (it.isNullOrBlank()) currentTimestamp()
                        else it
                    }
                    exerciseEventChannel.send(
                        ExerciseDetailsEvents.PdfDownloadSuccessEvent(
                            fileName, uBytes
                        )
                    )
                }
            } catch (cause: Exception) {
                // downloadPdf throws for a network error and for an error status alike; both are
                // only logged, and finally clears loading.
                Timber.tag("ExerciseDetailViewModel IOException")
                Timber.e("Network error: ${cause.localizedMessage}")
            } finally {
                mutableUiState.update { it.copy(loading = false) }
            }
        }
    }

    fun recordSelfValidation() {
        // Runs on viewModelScope's main dispatcher rather than ioDispatcher, unlike
        // exportSelectedPdf.
        viewModelScope.launch {
            try {
                mutableUiState.update { it.copy(loading = true) }
                // Exceptions from the fetch or from unwrap are only logged below; no EventFail is
                // sent and the screen stays put.
                val challengeDetails: ChallengeDetailsData =
                    APIUtilChallenge.unwrap(
                        challengeRepository.fetchChallengeDetailsWithVoucher(
                            goalId,
                            challengeId,
                            goalDbId,
                            currentActivityId,
                            "",
                            goalListingTypes
                        )
                    )
                // firstOrNull yields null when no entry matches currentActivityId, so nothing is
                // sent. A null tab2 skips the check. Only an InReview plan
                // sends the navigation event.
                challengeDetails.tab2?.firstOrNull { data -> data.planId == currentActivityId }
                    ?.let { data ->
                        if (data.completionState == CompletionState.InReview) exerciseEventChannel.send(
                            ExerciseDetailsEvents.NavigateBackToChallengeDetailEvent
                        ) else null
                    }
            } catch (e: Exception) {
                Timber.tag("API failed ExerciseDetail")
                Timber.e(e.localizedMessage)
            } finally {
                mutableUiState.update { it.copy(loading = false) }
            }
        }
    }

    /**
     * Only toggles the flag; the dialog's visibility is read from uiState.
     */
    fun setDialogVisible(visible: Boolean) {
        mutableUiState.update { it.copy(showSelfValidationDialog = visible) }
    }

    /**
     * Self validation is only offered for mixed goals validated by the user, on the last page.
     */
    fun canValidateAt(pageItem: Int): Boolean {
        // Worked example: for a Food goal with a SELF validator and 3 details, only pageItem 2
        // returns true; with a single detail, every pageItem returns true; with no details, every
        // pageItem returns false.
        val totalItems = uiState.value.details.size
        return when {
            uiState.value.goalListingTypes == GoalListingTypes.Food && uiState.value.validatorType == ValidatorType.SELF -> {
                when {
                    totalItems == 1 -> true
                    totalItems > 1 && pageItem == totalItems - 1 -> true
                    else -> false
                }
            }

            else -> false
        }

    }

    /**
     * Public so the screen can log its own actions under the fixed screen name and plugin string;
     * actionType is passed as customEvents.
     */
    fun trackEvent(
        action: String,
        displayType: String,
        label: String?,
        interaction: String,
        actionType: String?,
        fileName: String?
    ) {
        val eventData = AnalyticsEventData(
            "Challenge_Exercise",
            action,
            "de.quadetia.pro.challenge",
            label,
            interaction,
            displayType,
            fileName,
            customEvents = actionType
        )
        analyticsManager.trackEvent(AnalyticsEvents.AnalyticsTrackEvent(eventData))
    }

    fun trackSelfValidationDialogEvent() {
        // Uses the same screen name and category string as trackSelfValidationDialogActions.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Challenge_Exercise_SelfValidationDialog",
                plugin = "de.quadetia.pro.challenge",
            ),
        )
    }

    /**
     * Unlike trackEvent, this passes no label, interaction or file name, and passes
     * contentTypeValue by name.
     */
    fun trackSelfValidationDialogActions(action: String, displayType: String, contentTypeValue: String?) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                eventData = AnalyticsEventData(
                    screenName = "Challenge_Exercise_SelfValidationDialog",
                    action = action,
                    contentType = "de.quadetia.pro.challenge",
                    contentTypeValue = contentTypeValue,
                    displayType = displayType,
                ),
            ),
        )
    }
}
