/*
 * Loads the examination plan from the repository, sets each item's pill title from the screen
 * config, filters the items by the config's default chips and publishes everything through one
 * state flow. fetchOverviewList clears the loading flag on success, on a null response and on an
 * exception, and sets the error flag in the last two cases. Closing the reactivate dialog always
 * hides it, and only a user confirmation sends the plan status for pendingListId. A successful
 * send starts a fresh fetchOverviewList. The companion's filterExaminations is a pure function and
 * needs no instance.
 */
package de.quadetia.pro.vorsorgekompass.ui.overview.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationItem
import de.quadetia.pro.vorsorgekompass.data.model.ExaminationList
import de.quadetia.pro.vorsorgekompass.data.model.responses.examinationlist.ExaminationStatus
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepo
import de.quadetia.pro.vorsorgekompass.data.repository.VorsorgekompassRepoImpl
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
 class OverviewScreenViewModel @Inject internal constructor(
    repositoryImpl: VorsorgekompassRepoImpl,
    internal val savedStateHandle: SavedStateHandle,
    internal val analyticsManager: OCAnalyticsManager
) : ViewModel() {

    private val repository : VorsorgekompassRepo = repositoryImpl
    /**
     * postExaminationList sends this id and then resets it to an empty string, unless the send
     * throws, in which case the id keeps its value.
     */
    internal var pendingListId = ""

    /**
     * The config is read once, when the view model is built. fetchOverviewList takes its pill
     * titles and default chips from this state rather than from the repository.
     */
    internal val mutableUiState = MutableStateFlow(
        OverviewScreenUiState(isLoading = true, overviewScreenUiConfig = repositoryImpl.getOverviewScreenConfig())
    )
    val uiState: StateFlow<OverviewScreenUiState> = mutableUiState.asStateFlow()

    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Vorsorgekompass_PlanOverView" ,
                plugin = "de.quadetia.pro.vorsorgekompass"
                )
        )
    }

    fun fetchOverviewList() {

        viewModelScope.launch {
            try {
                mutableUiState.update {
                    it.copy(isLoading = true)
                }

                // A null list is handled by the run branch below as an error, not as an empty
                // plan.
                repository.fetchExaminationList()?.also { examinationList ->

                    val examinationItemList = examinationList.examinationList
                    val examinationIgnoredList = examinationList.examinationListIgnored

                    val config = mutableUiState.value.overviewScreenUiConfig

                    // The pill title is written into the items themselves. Any status other than
                    // the five mapped here gets an empty title.
                    examinationItemList.forEach {
                        it.pillTitle = when (it.status) {
                            ExaminationStatus.UNDONE -> config.pillTitleUnDone
                            ExaminationStatus.DONE -> config.pillTitleDone
                            ExaminationStatus.OVERDUE -> config.pillTitleOverdue
                            ExaminationStatus.FUTURITY -> config.pillTitleFuturity
                            ExaminationStatus.SKIPPED -> config.pillTitleSkipped
                            else -> ""
                        }
                    }

                    // The filter uses the config's default chips, not a selection held in the
                    // state. The unfiltered list is stored as well, so the items can be filtered
                    // again later.
                    val filteredList = filterExaminations(
                        examinationItemList,
                         config.defaultChipDataList
                    )


                    mutableUiState.update {
                        it.copy(isLoading = false,
                            isError = false,
                            examinationList = ExaminationList(
                                examinationList = examinationItemList,
                                filteredExaminationList = filteredList,
                                examinationListIgnored = examinationIgnoredList
                            )
                        )
                    }

                } ?: run {
                    mutableUiState.update {
                        it.copy(
                            isLoading = false,
                            isError = true
                        )
                    }
                }
            } catch (e: Exception) {
                Timber.e("Error")
                mutableUiState.update {
                    it.copy(
                        isLoading = false,
                        isError = true
                    )
                }
            }
        }
    }

    /**
     * The dialog is hidden whether the user confirmed it or dismissed it. Only a confirmation
     * sends the plan status.
     */
    fun onReactivateDialogClicked(clickedByUser : Boolean) {
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(showReactivateDialog = false)
            }

            if (clickedByUser) {
                postExaminationList()
            }
        }
    }

    private suspend fun postExaminationList() {
        try {
            mutableUiState.update {
                it.copy(isLoading = true)
            }
            // On success, fetchOverviewList starts its own coroutine, and that fetch is what
            // clears the loading flag set above.
            repository.sendPlanStatus(pendingListId)?.also { response ->
                if (response.success) {
                    fetchOverviewList()
                } else {
                    mutableUiState.update {
                        it.copy(
                            isLoading = false,
                            isError = true
                        )
                    }
                }
            }
            pendingListId = ""
        } catch (e: Exception) {
            Timber.e("Error")
            mutableUiState.update {
                it.copy(
                    isLoading = false,
                    isError = true
                )
            }
        }
    }

    companion object {
        fun filterExaminations(
            sourceList: List<ExaminationItem>,
            chipDataList: List<ChipData>
        ): List<ExaminationItem> {
            // If no chip is selected, no filtering is done and the source list is returned
            // unchanged.
            if (chipDataList.none {it.isSelected} ) {
                return sourceList
            }

            // An item is kept only if a chip whose id equals its status name is selected. An item
            // with no matching chip is dropped.
            val filterList = sourceList.filter { examinationItem ->
                val chipData = chipDataList.find { it.id == examinationItem.status.name }
                chipData?.isSelected ?: false
            }

            // A selected "undone" chip also shows overdue examinations
            if (chipDataList.any{ it.id == ExaminationStatus.UNDONE.name && it.isSelected}) {
                // Example: with only the UNDONE chip selected, the statuses [DONE, OVERDUE,
                // UNDONE] give [OVERDUE, UNDONE]. Overdue items come first, followed by the chip
                // matches in their source order.
                return sourceList
                    .filter { it.status == ExaminationStatus.OVERDUE }
                    .plus(filterList)
            }

            return filterList
        }
    }
}
