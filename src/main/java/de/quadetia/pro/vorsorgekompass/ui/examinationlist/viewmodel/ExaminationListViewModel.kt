/*
 * Loads the examination list and sends a plan status string through the repository, reporting each
 * step as an ExamListResponseState passed to sendEvent. Before a fetched list is sent on, each
 * item gets a pill title picked by its status from the overview screen config. After a successful
 * post the list is fetched again, so screens see the new statuses. The two screen configs are read
 * from the repository and exposed as read-only StateFlows, while inputValue holds the text that
 * postExaminationList sends.
 */
package de.quadetia.pro.vorsorgekompass.ui.examinationlist.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.quadetia.pro.vorsorgekompass.common.BaseViewModel
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepo
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepoImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class ExaminationListViewModel @Inject internal constructor(
    repositoryImpl: VorsorgekompassRepoImpl,
    internal val analyticsManager: OCAnalyticsManager
) : BaseViewModel<ExamListResponseState>() {

    private val repository: VorsorgekompassRepo = repositoryImpl

    /**
     * Although lazy, this is read during construction by the MutableStateFlow below, so the
     * repository is queried once when the ViewModel is created.
     */
    private val uiConfig by lazy {
        repository.getExaminationListUiState()
    }
    private val overViewUiConfig by lazy {
        repository.getOverviewScreenConfig()
    }
    private val mutableUiState = MutableStateFlow(uiConfig)
    val uiState = mutableUiState.asStateFlow()
    /**
     * The private flow is never reassigned here, so the fetch below always labels items with the
     * config read at construction.
     */
    private val mutableOverviewUiConfig = MutableStateFlow(overViewUiConfig)
    val overviewUiConfig = mutableOverviewUiConfig.asStateFlow()

    val isLoading = mutableStateOf(false)
    val isSubmitting = mutableStateOf(false)
    /**
     * Read by postExaminationList at the moment the coroutine runs and then reset to an empty
     * string.
     */
    val inputValue = mutableStateOf("")

    /**
     * Runs once for each ViewModel instance, so the screen is tracked when the ViewModel is
     * created, not on each recomposition.
     */
    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                "Vorsorgekompass_EditExamination",
                null,
                "de.quadetia.pro.vorsorgekompass"
            )
        )
    }

    fun fetchExaminationList() {
        viewModelScope.launch {
            try {
                // Loading goes out first. If the repository returns null (failed request), Error
                // ends the loader.
                sendEvent(ExamListResponseState.Loading)
                val response =
                    repository.fetchExaminationList()
                if (response == null) sendEvent(ExamListResponseState.Error(""))
                response?.let { result ->
                    result?.examinationList?.forEach { item ->
                        val pillTitle = when (item.status) {
                            ExaminationStatus.DONE -> {
                                overviewUiConfig.value.pillTitleDone
                            }

                            ExaminationStatus.FUTURITY -> {
                                overviewUiConfig.value.pillTitleFuturity
                            }

                            ExaminationStatus.UNDONE -> {
                                overviewUiConfig.value.pillTitleUnDone
                            }

                            ExaminationStatus.OVERDUE -> {
                                overviewUiConfig.value.pillTitleOverdue
                            }

                            ExaminationStatus.SKIPPED -> {
                                overviewUiConfig.value.pillTitleSkipped
                            }

                            else -> {
                                ""
                            }
                        }
                        // Items are changed in place, so the result sent below already carries the
                        // titles.
                        item.pillTitle = pillTitle
                    }
                    val examResult = result.examinationList
                    result.examinationList = examResult
                    // Sent even when examinationList is null, because only a null response leads
                    // to Error.
                    sendEvent(ExamListResponseState.OnFetchExaminationListSuccess(result))
                }

            } catch (e: Exception) {
                Timber.e("Error")
                sendEvent(ExamListResponseState.Error(""))
            }
        }
    }


    fun postExaminationList() {
        viewModelScope.launch {
            try {
                sendEvent(ExamListResponseState.Loading)
                val response =
                    repository.sendPlanStatus(inputValue.value)
                // If the repository returns null, no event follows Loading, but inputValue is
                // still cleared below.
                response?.let { result ->
                    result?.let { status ->
                        val message = status.message
                        if (status.success) {
                            sendEvent(ExamListResponseState.Success(message))
                            // Starts a separate coroutine, so observers get Success first, then a
                            // fresh Loading, then the list result or Error.
                            fetchExaminationList()
                        } else {
                            sendEvent(ExamListResponseState.Error(message))
                        }
                    }
                }
                // This is cleared after either a success or an error reply. If sendPlanStatus
                // throws (a failed request), the input is kept and Error ends the loader.
                inputValue.value = ""

            } catch (e: Exception) {
                Timber.e("Error")
                sendEvent(ExamListResponseState.Error(""))
            }
        }
    }
}
