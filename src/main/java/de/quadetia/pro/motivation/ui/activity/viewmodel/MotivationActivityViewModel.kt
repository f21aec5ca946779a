/*
 * Drives the motivation overview screen through three state flows that the UI observes: the
 * overview (filter chips, selected tab, calorie and activity counts, background loading flags),
 * the activity list and the bookmark list. On construction it tracks a screen view, loads the
 * filter chips in a coroutine and picks the first tab from the navigation argument.
 * fetchMotivation loads the activity list for the selected chips, and refresh also reloads the
 * bookmarks when the user is logged in. Adding or removing a bookmark changes both lists at once,
 * then calls the repository and undoes the local change if the call returns null.
 */
package de.quadetia.pro.motivation.ui.activity.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import de.ey.commons.utils.analytics.AnalyticsEventData
import de.ey.commons.utils.analytics.AnalyticsEvents
import de.ey.opencontract.module.analytics.OCAnalyticsManager
import de.ey.opencontract.uicomponents.chips.OCChipStates
import de.quadetia.pro.motivation.data.repository.MotivationActivityRepository
import de.quadetia.pro.motivation.data.repository.MotivationCommonRepository
import de.quadetia.pro.motivation.ui.activity.model.ChipItem
import de.quadetia.pro.motivation.ui.activity.model.MotivationModel
import de.quadetia.pro.motivation.ui.activity.model.MotivationOverviewUiConfig

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MotivationActivityViewModel @Inject internal constructor(
    savedStateHandle: SavedStateHandle,
    val commonRepository: MotivationCommonRepository,
    private val activityRepository: MotivationActivityRepository,
    private val analyticsManager: OCAnalyticsManager
) : ViewModel() {

    /**
     * Loaded from the repository on first access; reading tabList also triggers this load.
     */
    val uiConfig: MotivationOverviewUiConfig by lazy {
        activityRepository.getOverviewUiConfig()
    }

    /**
     * The order sets the tab indices: 0 is activities and 1 is noted, which is why the bookmarks
     * argument in init selects index 1.
     */
    val tabList: List<String> by lazy {
        listOf(
            uiConfig.segmentActivities,
            uiConfig.segmentNoted
        )
    }

    private val _overviewState = MutableStateFlow(MotivationOverviewUiState())
    val overviewState: StateFlow<MotivationOverviewUiState> = _overviewState.asStateFlow()

    /**
     * Starts in Loading, so the screen shows a loader until the first fetch finishes;
     * fetchMotivation checks whether this is Success to choose its loading style.
     */
    private val _listState = MutableStateFlow<MotivationListState>(MotivationListLoading)
    val listState: StateFlow<MotivationListState> = _listState.asStateFlow()

    private val _bookmarkListState = MutableStateFlow<MotivationBookmarkListState>(
        MotivationBookmarkListLoading
    )
    val bookmarkListState: StateFlow<MotivationBookmarkListState> =
        _bookmarkListState.asStateFlow()

    init {
        // Get selectedTab from navigation arguments
        val selectedTabFromNav = savedStateHandle.get<String>("selected_tab") ?: ""

        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackScreen(
                screenName = "Motivation_Overview",
                plugin = "de.quadetia.pro.motivation"
            )
        )

        // Runs asynchronously, so init goes on to set the tab before the chips arrive. A fetch
        // started earlier uses whatever filterChip the state held before. A null result leaves the
        // chips unchanged.
        viewModelScope.launch {
            val chipState = commonRepository.getFilters()
            chipState?.let {
                _overviewState.value = _overviewState.value.copy(filterChip = it)
            }
        }

        when {
            // Compares case-insensitively, so "bookmarks" or "BOOKMARKS" selects tab 1. A missing
            // argument becomes "" and selects tab 0.
            selectedTabFromNav.lowercase() == "BookMarks".lowercase() -> setSelectedTab(1)
            else -> setSelectedTab(0)
        }
    }

    fun fetchMotivation() {
        // The chip ids are read before the coroutine starts, so the selection at the time of the
        // call is the one that is loaded.
        val selectedChipIds = _overviewState.value.filterChip
            .filter { it.state == OCChipStates.Selected }
            .map { it.id }

        viewModelScope.launch {
            // On a first load, or after an error, the whole list shows Loading; when a list is
            // already shown, it stays visible and only isLoadingOnSuccess is raised.
            val isOnSuccessState = _listState.value is MotivationListSuccess
            if (!isOnSuccessState) {
                _listState.value = MotivationListLoading
            } else {
                _overviewState.value = _overviewState.value.copy(isLoadingOnSuccess = true)
            }

            val result = activityRepository.loadMotivationResults(selectedChipIds)

            // The flag is cleared whether the load succeeded or not, so an inline loader never
            // stays on after a failure.
            _overviewState.value = _overviewState.value.copy(isLoadingOnSuccess = false)

            // A failure shows Error only if no list was on screen; for example, a failed reload
            // after a successful one keeps the old list and counts.
            if (result == null) {
                if (!isOnSuccessState) {
                    _listState.value = MotivationListError
                }
            } else {
                _listState.value = MotivationListSuccess(result.motivationList)
                _overviewState.value = _overviewState.value.copy(
                    calorieConsumed = result.caloriesBurned,
                    targetCalorieCount = result.targetCalorie,
                    activityCount = result.activityCount
                )
            }
        }
    }

    fun refresh() {
        fetchMotivation()
        // Checked at call time; when logged out, the bookmark list goes straight to Empty without
        // a repository call.
        if (commonRepository.isLoggedIn()) {
            viewModelScope.launch {
                val isOnSuccessState = _bookmarkListState.value is MotivationBookmarkListSuccess
                if (!isOnSuccessState) {
                    _bookmarkListState.value = MotivationBookmarkListLoading
                } else {
                    _overviewState.value = _overviewState.value.copy(isBookmarkLoadingOnSuccess = true)
                }

                val result = activityRepository.fetchMotivationResult()

                _overviewState.value = _overviewState.value.copy(isBookmarkLoadingOnSuccess = false)

                // An empty result is handled like a failure: Empty if nothing was shown, otherwise
                // the bookmarks already shown stay.
                if (result != null && result.motivationList.isNotEmpty()) {
                    _bookmarkListState.value = MotivationBookmarkListSuccess(
                        result.motivationList
                    )
                } else {
                    if (!isOnSuccessState) {
                        _bookmarkListState.value = MotivationBookmarkListEmpty
                    }
                }
            }
        } else {
            _bookmarkListState.value = MotivationBookmarkListEmpty
        }
    }

    /**
     * The local updates happen before the request, so the star and the bookmark tab change at
     * once; a null result reverses both in the opposite order.
     */
    fun addBookmark(motivationModel: MotivationModel) {
        markListItemBookmarked(model = motivationModel)
        addToBookmarkList(model = motivationModel)

        viewModelScope.launch {
            val result = commonRepository.postBookMark(motivationModel.motivationId)
            if (result == null) {
                // Bookmarking failed: revert the UI change
                removeFromBookmarkList(model = motivationModel)
                markListItemUnbookmarked(model = motivationModel)
            }
        }
    }

    /**
     * Mirrors addBookmark: the item leaves both lists first, and a null repository result puts it
     * back.
     */
    fun removeBookmark(motivationModel: MotivationModel) {
        viewModelScope.launch {
            removeFromBookmarkList(model = motivationModel)
            markListItemUnbookmarked(model = motivationModel)

            val result = commonRepository.removeBookmark(motivationModel.motivationId)
            if (result == null) {
                // Removing the bookmark failed: revert the UI change
                markListItemBookmarked(model = motivationModel)
                addToBookmarkList(model = motivationModel)
            }
        }
    }

    /**
     * Toggles the tapped chip between Selected and Enabled and loads the list again with the new
     * selection.
     */
    fun onFilterChange(chip: ChipItem) {
        // Only the chip with the same id is flipped: Selected becomes Enabled, and any other state
        // becomes Selected.
        val chips = _overviewState.value.filterChip.map {
            if (it.id != chip.id) it
            else it.copy(
                state = if (it.state == OCChipStates.Selected) OCChipStates.Enabled else OCChipStates.Selected
            )
        }
        _overviewState.value = _overviewState.value.copy(filterChip = chips)
        // Called after the state write, so fetchMotivation reads the new selection.
        fetchMotivation()
    }

    fun setSelectedTab(index: Int) {
        _overviewState.value = _overviewState.value.copy(selectedTab = index)
    }

    /**
     * Starts from an empty list when no Success is shown. It drops any entry with the same id to
     * avoid a duplicate, puts the model first marked as bookmarked, and always ends in Success.
     */
    private fun addToBookmarkList(model: MotivationModel) {
        val currentList = _bookmarkListState.value
        val list = if (currentList is MotivationBookmarkListSuccess) {
            currentList.motivationList.toMutableList()
        } else {
            mutableListOf()
        }

        list.removeAll { it.motivationId == model.motivationId }
        list.add(0, model.copy(isBookmarked = true))
        _bookmarkListState.value = MotivationBookmarkListSuccess(list)
    }

    private fun removeFromBookmarkList(model: MotivationModel) {
        val currentList = _bookmarkListState.value
        val list = if (currentList is MotivationBookmarkListSuccess) {
            currentList.motivationList.toMutableList()
        } else {
            mutableListOf()
        }

        // A list that becomes empty turns into Empty; for example, removing the only bookmark
        // shows the empty state, not an empty Success.
        list.removeIf { it.motivationId == model.motivationId }
        _bookmarkListState.value = if (list.isNotEmpty()) {
            MotivationBookmarkListSuccess(list)
        } else {
            MotivationBookmarkListEmpty
        }
    }

    /**
     * Changes nothing unless the activity list is in Success and contains the id. The entry is
     * replaced by the passed model, so its other fields come from that model.
     */
    private fun markListItemBookmarked(model: MotivationModel) {
        val currentList = _listState.value
        val list = if (currentList is MotivationListSuccess) {
            currentList.motivationList.toMutableList()
        } else {
            mutableListOf()
        }

        val index = list.indexOfFirst { it.motivationId == model.motivationId }
        if (index > -1) {
            list[index] = model.copy(isBookmarked = true)
            _listState.value = MotivationListSuccess(list)
        }
    }

    /**
     * Same lookup as markListItemBookmarked, with isBookmarked set to false; an absent id or a
     * non-Success list leaves the state unchanged.
     */
    private fun markListItemUnbookmarked(model: MotivationModel) {
        val currentList = _listState.value
        val list = if (currentList is MotivationListSuccess) {
            currentList.motivationList.toMutableList()
        } else {
            mutableListOf()
        }

        val index = list.indexOfFirst { it.motivationId == model.motivationId }
        if (index > -1) {
            list[index] = model.copy(isBookmarked = false)
            _listState.value = MotivationListSuccess(list)
        }
    }

    /**
     * Track an analytics event; for the filter action the selected chip names are attached
     */
    fun trackEvent(action: String, contentTypeValue: String, displayType: String) {
        // Only the filter action gets a value: selected chips named Run and Swim give "Run;Swim".
        // Other actions, or any exception, give null.
        val filters = try {
            if (action == "MotivationOverView_Filter_Action") {
                val selectedChipsName = _overviewState.value.filterChip
                    .filter { it.state == OCChipStates.Selected }
                selectedChipsName.map { it.name }.joinToString(separator = ";")
            } else null
        } catch (e: Exception) {
            null
        }

        // Uses the same screen name, and the same plugin id as contentType, as the screen event
        // sent in init.
        analyticsManager.trackEvent(
            AnalyticsEvents.AnalyticsTrackEvent(
                AnalyticsEventData(
                    screenName = "Motivation_Overview",
                    action = action,
                    contentType = "de.quadetia.pro.motivation",
                    contentTypeValue = contentTypeValue,
                    displayType = displayType,
                    searchFilter = filters
                )
            )
        )
    }
}
