/*
 * Holds the state behind a motivation overview screen with two tabs, an activity list and a
 * bookmark list. Three MutableStateFlows, for the overview header, the activity list and the
 * bookmark list, are exposed read-only. loadMotivations fills them from the activity repository.
 * addBookmark and deleteBookmark change both lists locally before calling the common repository,
 * and they undo that change when the call returns null. Each change to a list or to the selected
 * tab is followed by updateOverviewLoading, which derives the progress flag from the selected tab
 * and that tab's list.
 */
package de.quadetia.pro.komootmotivation.ui.activity.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationActivityRepository
import de.quadetia.pro.komootmotivation.data.repository.KomootMotivationCommonRepository
import de.quadetia.pro.komootmotivation.ui.activity.model.KomootMotivationModel
import de.quadetia.pro.komootmotivation.ui.activity.model.KomootMotivationOverviewUiConfig
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class KomootMotivationActivityViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    val commonRepository: KomootMotivationCommonRepository,
    private val activityRepository: KomootMotivationActivityRepository,
    private val analyticsManager: OCAnalyticsManager
) : ViewModel() {

    /**
     * The value is null when the key is absent, and orEmpty turns that into an empty string, which
     * the init check then maps to tab 0.
     */
    private val selectedTab = savedStateHandle.get<String>("selected_tab")
        .orEmpty()

    /**
     * Drops every entry with the given motivation's id from the bookmark list, starting from an
     * empty list when the state is not a success. An empty result is published as
     * MotivationBookmarkListEmpty rather than as an empty success, so removing the last bookmark
     * moves the tab to its empty state.
     */
    private fun removeBookmarkFromBookmarkList(
        viewModel: KomootMotivationActivityViewModel,
        motivation: KomootMotivationModel
    ) {
        val command = viewModel.bookmarkListState.value
        val currentMotivationList =
            if (command is MotivationBookmarkListSuccess) command.motivationList else listOf()
        val newMotivationList = currentMotivationList.toMutableList()
        newMotivationList.removeIf { item -> item.motivationId == motivation.motivationId }
        if (newMotivationList.isNotEmpty()) {
            viewModel.bookmarkListState.value = MotivationBookmarkListSuccess(newMotivationList)
        } else {
            viewModel.bookmarkListState.value = MotivationBookmarkListEmpty
        }
    }

    /**
     * Sets isBookmarked to false on the activity list entry with the same id by replacing it with
     * a copy of the passed motivation. When the list is not in its success state or holds no such
     * id, listState is left unchanged.
     */
    private fun clearBookmarkInList(
        viewModel: KomootMotivationActivityViewModel,
        motivation: KomootMotivationModel
    ) {
        val command = viewModel.listStateFlow.value
        val oldMotivationList =
            if (command is MotivationListSuccess) command.motivationList else listOf()
        val newMotivationList = oldMotivationList.toMutableList()
        val index =
            newMotivationList.indexOfFirst { item -> item.motivationId == motivation.motivationId }
        if (index > -1) {
            val updatedMotivation =
                motivation.copy(isBookmarked = false)
            newMotivationList[index] = updatedMotivation
            viewModel.listState.value = MotivationListSuccess(newMotivationList)
        }
    }

    /**
     * This value changes only by copying the current value with some fields replaced, so any field
     * not named in a copy keeps its last value.
     */
    internal val overviewState = MutableStateFlow(
        MotivationOverviewUiState()
    )
    internal val overviewStateFlow: StateFlow<MotivationOverviewUiState> =
        overviewState.asStateFlow()

    /**
     * The list starts as loading, so until loadMotivations finishes, the activity tab counts as
     * loading for the progress flag.
     */
    private val listState = MutableStateFlow<MotivationListState>(
        MotivationListLoading
    )
    internal val listStateFlow: StateFlow<MotivationListState> = listState.asStateFlow()

    private val bookmarkListState = MutableStateFlow<MotivationBookmarkListState>(
        MotivationBookmarkListLoading
    )
    internal val bookmarkListStateFlow: StateFlow<MotivationBookmarkListState> =
        bookmarkListState.asStateFlow()

    internal val uiConfig: KomootMotivationOverviewUiConfig by lazy {
        activityRepository.getOverviewUiConfig()
    }

    /**
     * The tab order fixes the indices that selectTab and updateOverviewLoading use: 0 is the
     * activity list and 1 is the bookmark list.
     */
    internal val tabList by lazy { listOf(uiConfig.segmentActivities, uiConfig.segmentNoted) }

    /**
     * Works like clearBookmarkInList but sets isBookmarked to true and reads and writes this
     * instance's own state. The updated entry takes all of its other fields from the passed
     * motivation, not from the old list entry.
     */
    private fun markBookmarkInList(motivation: KomootMotivationModel) {
        val command = listStateFlow.value
        val oldMotivationList =
            if (command is MotivationListSuccess) command.motivationList else listOf()
        val newMotivationList = oldMotivationList.toMutableList()
        val index =
            newMotivationList.indexOfFirst { item -> item.motivationId == motivation.motivationId }
        if (index > -1) {
            val updatedMotivation =
                motivation.copy(isBookmarked = true)
            newMotivationList[index] = updatedMotivation
            listState.value = MotivationListSuccess(newMotivationList)
        }

    }

    /**
     * Puts the motivation at the head of the bookmark list, first removing any entry with the same
     * id so that it appears only once. For example, adding A to [B, A] gives [A, B], and adding C
     * from the loading or empty state gives [C].
     */
    private fun addToBookmarkList(motivation: KomootMotivationModel) {
        val command = bookmarkListState.value
        val oldMotivationList =
            if (command is MotivationBookmarkListSuccess) command.motivationList else listOf()
        val newMotivationList = oldMotivationList.toMutableList()
        newMotivationList.removeAll { item -> item.motivationId == motivation.motivationId }
        val updatedMotivation =
            motivation.copy(isBookmarked = true)
        newMotivationList.addAll(0, listOf(updatedMotivation))
        bookmarkListState.value = MotivationBookmarkListSuccess(newMotivationList)
    }

    /**
     * Starts two coroutines that run independently. Each one sets its list to loading and then to
     * the fetched result, calling updateOverviewLoading after each step so the progress flag
     * follows whichever tab is selected.
     */
    internal fun loadMotivations() {
        viewModelScope.launch {
            listState.value = MotivationListLoading
            updateOverviewLoading()
            val result = activityRepository.fetchMotivations()
            // On a null result the activity list shows its error state and the header figures keep
            // their previous values.
            if (result != null) {
                listState.value = MotivationListSuccess(result.motivationList)
                overviewState.value = overviewStateFlow.value.copy(
                    calorieConsumed = result.caloriesBurned,
                    activityCount = result.activityCount,
                    targetCalorieCount = result.targetCalorie
                )
            } else {
                listState.value = MotivationListError
            }
            updateOverviewLoading()
        }
        // Bookmarks are fetched only when shouldShowLoginPrompt returns true; otherwise the
        // bookmark list goes straight to empty with no loading step.
        if (commonRepository.shouldShowLoginPrompt()) {
            viewModelScope.launch {
                bookmarkListState.value = MotivationBookmarkListLoading
                updateOverviewLoading()
                val result = activityRepository.fetchMotivationBookmarks()
                // A null result and an empty list both end in the empty state, so the bookmark tab
                // has no error state.
                if (result != null) {
                    val items = result.motivationList
                    if (items.isNotEmpty()) {
                        bookmarkListState.value = MotivationBookmarkListSuccess(items)
                    } else {
                        bookmarkListState.value = MotivationBookmarkListEmpty
                    }
                } else {
                    bookmarkListState.value = MotivationBookmarkListEmpty
                }
                updateOverviewLoading()
            }
        } else {
            bookmarkListState.value = MotivationBookmarkListEmpty
        }
    }

    /**
     * Both list updates run synchronously before the request is sent. When postBookMark returns
     * null, the entry is removed from the bookmark list and its flag is cleared in the activity
     * list.
     */
    internal fun addBookmark(motivation: KomootMotivationModel) {
        markBookmarkInList(motivation)
        addToBookmarkList(motivation)
        viewModelScope.launch {
            val missingMotivationId = commonRepository.postBookMark(motivation.motivationId)
            if (missingMotivationId == null) {
                removeBookmarkFromBookmarkList(
                    viewModel = this@KomootMotivationActivityViewModel,
                    motivation = motivation
                )
                clearBookmarkInList(
                    viewModel = this@KomootMotivationActivityViewModel,
                    motivation = motivation
                )
            }
        }
    }

    /**
     * This mirrors addBookmark: the entry is removed from both lists inside the coroutine before
     * removeBookmark runs. A null result puts the entry back at the head of the bookmark list and
     * marks it again in the activity list.
     */
    internal fun deleteBookmark(motivation: KomootMotivationModel) {
        viewModelScope.launch {
            removeBookmarkFromBookmarkList(
                viewModel = this@KomootMotivationActivityViewModel,
                motivation = motivation
            )
            clearBookmarkInList(
                viewModel = this@KomootMotivationActivityViewModel,
                motivation = motivation
            )
            val missingMotivationId = commonRepository.removeBookmark(motivation.motivationId)
            if (missingMotivationId == null) {
                markBookmarkInList(motivation)
                addToBookmarkList(motivation)
            }
        }
    }

    /**
     * For example, with tab 1 selected and the bookmark list still loading, showProgress becomes
     * true even if the activity list has loaded. Switching to tab 0 with a loaded activity list
     * sets it to false. Any index other than 0 or 1 gives false.
     */
    private fun updateOverviewLoading() {
        val isActivityListLoading =
            overviewStateFlow.value.selectedTab == 0 && listStateFlow.value is MotivationListLoading
        val isBookmarkListLoading =
            overviewStateFlow.value.selectedTab == 1 && bookmarkListStateFlow.value is MotivationBookmarkListLoading
        val isLoading = isActivityListLoading || isBookmarkListLoading
        overviewState.value = overviewStateFlow.value.copy(showProgress = isLoading)
    }

    /**
     * This block runs after the property initializers above it, so the state flows exist when
     * selectTab calls updateOverviewLoading. Because listState is still loading at that point, tab
     * 0 starts with showProgress set to true.
     */
    init {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "KomootMotivation_Overview",
                plugin = "de.quadetia.pro.komootmotivation"
            )
        )
        // Opens the bookmark tab when the saved tab argument names it, ignoring case.
        if (selectedTab.lowercase(Locale.ROOT) == "BookMarks".lowercase(Locale.ROOT)) {
            selectTab(selectedTabIndex = 1)
        } else {
            selectTab(selectedTabIndex = 0)
        }
    }

    /**
     * Stores the index as given, without a range check, and then recomputes the progress flag for
     * the new tab.
     */
    internal fun selectTab(selectedTabIndex: Int) {
        overviewState.value = overviewStateFlow.value.copy(selectedTab = selectedTabIndex)
        updateOverviewLoading()
    }

    /**
     * The screen name and content type are fixed, and the caller supplies the action, content type
     * value and display type.
     */
    internal fun trackEvent(action: String, contentTypeValue: String, displayType: String) {
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                eventData = AnalyticsEventData(
                    screenName = "KomootMotivation_Overview",
                    action = action,
                    contentType = "de.quadetia.pro.komootmotivation",
                    contentTypeValue = contentTypeValue,
                    displayType = displayType
                )
            )
        )
    }
}
