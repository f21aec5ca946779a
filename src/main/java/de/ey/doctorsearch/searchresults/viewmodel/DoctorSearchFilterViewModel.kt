/*
 * Holds the state of a doctor search filter screen in one StateFlow, with three snapshots of the
 * filter. The current filter is the one being edited, the previous filter is the last applied one,
 * and the initial filter is the baseline passed to setFilter. The toggle helpers and withChips
 * only build updated item models, and callers must pass them into updateFilter to store them.
 * applyFilter makes current the new previous, dismissFilter restores current from previous, and
 * resetFilterToDefaults clears all selections starting from initial. Each of these three then
 * sends a one-shot event through a channel that is exposed as navigationEvents.
 */
package de.ey.doctorsearch.searchresults.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.ey.doctorsearch.network.repo.DoctorSearchRepository
import de.ey.opencontract.uicomponents.chipgroup.ChipData
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DoctorSearchFilterViewModel @Inject constructor(private val doctorRepository: DoctorSearchRepository) : ViewModel() {

    /**
     * Although wrapped in lazy, the value is read during construction by the initial state below,
     * so the repository config is fetched when the view model is created.
     */
    private val filterConfig = lazy { doctorRepository.getFilterUiConfig() }

    private val _uiState = MutableStateFlow(
        DoctorSearchFilterUiState(
            filterConfig = filterConfig.value
        )
    )
    val uiState: StateFlow<DoctorSearchFilterUiState> = _uiState.asStateFlow()

    /**
     * A default Channel has no buffer, so each send suspends until a collector receives it, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val actionChannel = Channel<DoctorSearchFilterNavigationEvents>()
    val navigationEvents: Flow<DoctorSearchFilterNavigationEvents> = actionChannel.receiveAsFlow()

    /**
     * Each null argument keeps the stored value, so a caller can replace any one part without
     * touching the others, but it cannot clear a part back to null.
     */
    fun updateFilter(
        popularFilter: DoctorSearchFilterItemModel? = null,
        accordionFilters: List<DoctorSearchFilterItemModel>? = null,
        daysFilter: DoctorSearchFilterItemModel? = null,
        timeFilter: DoctorSearchFilterItemModel? = null,
        openingHourCheckBoxGroup: List<DoctorSearchFilterItemModel>? = null
    ) {
        _uiState.update { current ->
            val newOpeningHour = current.currentFilter.openingHourFilter.copy(
                daysFilter = daysFilter ?: current.currentFilter.openingHourFilter.daysFilter,
                timeFilter = timeFilter ?: current.currentFilter.openingHourFilter.timeFilter,
                openingHourCheckBoxGroup = openingHourCheckBoxGroup ?: current.currentFilter.openingHourFilter.openingHourCheckBoxGroup,
            )
            current.copy(
                currentFilter = current.currentFilter.copy(
                    popularFilters = popularFilter ?: current.currentFilter.popularFilters,
                    accordionFilters = accordionFilters ?: current.currentFilter.accordionFilters,
                    openingHourFilter = newOpeningHour
                ),
            )
        }
    }

    fun applyFilter() {
        _uiState.update { current ->
            current.copy(previousFilter = current.currentFilter.copy())
        }
        // Runs after the commit, so previous equals current and isFilterChanged comes out false,
        // while isAnyFilterApplied still reflects whatever is selected.
        updateDirtyState()
        viewModelScope.launch {
            // The map is built when the coroutine runs, from the state at that moment.
            actionChannel.send(DismissWithApplyFilterAction(buildSelectedFilterMap()))
        }
    }

    fun dismissFilter() {
        _uiState.update { current ->
            current.copy(currentFilter = current.previousFilter.copy())
        }
        updateDirtyState()
        viewModelScope.launch {
            actionChannel.send(DismissFilter)
        }
    }

    /**
     * Selected popular chips map their id to "true", and selected accordion sub-items and
     * opening-hour checkboxes map their key to "true". The time and days groups map their own key
     * to the id of their first selected chip. For example, a chip "a" plus a time group "t" with
     * chip "c" selected gives {a=true, t=c}. With no selections the map is empty, and a repeated
     * key keeps the last value written.
     */
    fun buildSelectedFilterMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        val current = uiState.value.currentFilter

        current.popularFilters.chipList
            .filter { it.isSelected }
            .forEach { chip -> map[chip.id] = chip.isSelected.toString() }

        current.accordionFilters.forEach { filterGroup ->
            filterGroup.subFilter
                .filter { it.selected }
                .forEach { subFilter -> map[subFilter.key] = subFilter.selected.toString() }
        }

        val openingHours = current.openingHourFilter

        openingHours.openingHourCheckBoxGroup
            .filter { it.selected }
            .forEach { checkBox -> map[checkBox.key] = checkBox.selected.toString() }

        openingHours.timeFilter.chipList.find { it.isSelected }?.id?.let {
            map[openingHours.timeFilter.key] = it
        }

        openingHours.daysFilter.chipList.find { it.isSelected }?.id?.let {
            map[openingHours.daysFilter.key] = it
        }

        return map
    }


    /**
     * Toggle the selected state of a sub item in an accordion filter item by both its main key and sub key.
     */
    fun toggleSubItem(itemKey: String, subItemKey: String): List<DoctorSearchFilterItemModel> {
        val filters = uiState.value.currentFilter.accordionFilters
        val itemIndex = filters.indexOfFirst { it.key == itemKey }
        // An unknown item key returns the list unchanged and nothing is toggled.
        if (itemIndex == -1) return filters

        val item = filters[itemIndex]
        val updatedSubFilters = item.subFilter.toMutableList().also { subList ->
            val subIndex = subList.indexOfFirst { it.key == subItemKey }
            if (subIndex != -1) {
                subList[subIndex] = subList[subIndex].copy(selected = !subList[subIndex].selected)
            }
        }

        // The count is recomputed from the new list. For example, with 3 sub-items and 1 selected,
        // toggling another one on gives a count of 2. This still runs when the sub key is unknown.
        val updatedItem = item.copy(
            subFilter = updatedSubFilters,
            numberOfSelectedSubItems = updatedSubFilters.count { it.selected }
        )

        return filters.toMutableList().also {
            it[itemIndex] = updatedItem
        }
    }

    /**
     * Keeps "now_open" and the other opening-hour options mutually exclusive. The list is returned
     * without being stored.
     */
    fun toggleOpeningHourOption(key: String): List<DoctorSearchFilterItemModel> {
        val mutableList = uiState.value.currentFilter.openingHourFilter.openingHourCheckBoxGroup.toMutableList()

        val changeItem = mutableList.indexOfFirst { it.key == key }
        if (changeItem > -1) {
            val current = mutableList[changeItem]
            // Flips the tapped option before the flags below are computed, so those flags see the
            // new selection.
            mutableList[changeItem] = current.copy(enabled = true, selected = !current.selected)
        }

        if (mutableList.isEmpty()) return mutableList
        // If the key matches no option, nothing was flipped, so the list is returned without the
        // exclusivity pass.
        if (mutableList.none { it.key == key }) return mutableList

        // Compute flags
        val nowOpenSelected = mutableList.find { it.key == "now_open" }?.selected == true
        val anyOtherSelected = mutableList.any { it.key != "now_open" && it.selected }

        // Single pass update
        for (i in mutableList.indices) {
            val item = mutableList[i]
            val isNowOpen = item.key == "now_open"

            // If "now_open" is selected, every other option is disabled and deselected at 0.4
            // opacity. If any other option is selected, "now_open" is disabled instead. For
            // example, toggling "now_open" on with nothing else selected leaves it enabled at
            // opacity 1 and greys out the rest.
            val enabled = if (isNowOpen) !anyOtherSelected else !nowOpenSelected
            val opacity = if (enabled) 1f else 0.4f
            val selected = when {
                isNowOpen && anyOtherSelected -> false
                !isNowOpen && nowOpenSelected -> false
                else -> item.selected
            }

            mutableList[i] = item.copy(enabled = enabled, opacity = opacity, selected = selected)
        }
        return mutableList
    }


    /**
     * Create a copy of the PopularFilters item with updated chip list.
     */
    fun withChips(chips: List<ChipData>): DoctorSearchFilterItemModel {
        // Only builds the copy; pass it to updateFilter as popularFilter to store it.
        return uiState.value.currentFilter.popularFilters.copy(chipList = chips)
    }

    /**
     * Resets all selected filters in the current filter state.
     * - Clears all chips and accordion selections
     * - Sets previous filter to current defaults
     * - Marks that no filter is applied
     *
     * Then triggers a dismiss-with-reset action.
     */
    fun resetFilterToDefaults() {
        // Recreate a fresh initial filter, clearing all selections
        _uiState.update { current ->
            val initial = current.initialFilter

            // Clear popular chips
            val resetPopular = initial.popularFilters.copy(
                chipList = initial.popularFilters.chipList.map {
                    it.copy(isSelected = false)
                }
            )

            // Clear accordion items
            val resetAccordion = initial.accordionFilters.map { filter ->
                val clearedSubs = filter.subFilter.map { it.copy(selected = false) }
                // The count is zeroed to match the cleared sub-items. Other item fields, such as
                // the view-more state, come from the initial filter as they are.
                filter.copy(
                    subFilter = clearedSubs,
                    numberOfSelectedSubItems = 0
                )
            }

            // Rebuild filter from existing initial
            val resetFilter = initial.copy(
                popularFilters = resetPopular,
                accordionFilters = resetAccordion,
                openingHourFilter = initial.openingHourFilter.copy(
                    daysFilter = initial.openingHourFilter.daysFilter.copy(
                        enabled = true,
                        chipList = initial.openingHourFilter.daysFilter.chipList.map { it.copy(isSelected = false) }
                    ),
                    timeFilter = initial.openingHourFilter.timeFilter.copy(
                        enabled = true,
                        chipList = initial.openingHourFilter.timeFilter.chipList.map { it.copy(isSelected = false) }
                    ),
                    openingHourCheckBoxGroup = initial.openingHourFilter.openingHourCheckBoxGroup.map {
                        // Re-enables every checkbox at full opacity, undoing any greying applied
                        // by toggleOpeningHourOption.
                        it.copy(enabled = true, opacity = 1f, selected = false)
                    }
                )
            )

            // Update state
            current.copy(
                previousFilter = resetFilter.copy(),
                currentFilter = resetFilter.copy(),
                isFilterChanged = false,
                isAnyFilterApplied = false
            )
        }

        // updateDirtyState is not called here, because the update above already sets both flags
        // directly.
        viewModelScope.launch {
            actionChannel.send(DismissWithResetFilterAction)
        }
    }

    /**
     * Sets the filter UI model for display and state tracking.
     */
    fun setFilter(filter: DoctorSearchFilterUIModel?) {
        // A null filter is ignored and the state stays as it was.
        filter?.let {
            viewModelScope.launch {
                // All three snapshots start from the same filter, so the dirty check that follows
                // gives isFilterChanged false.
                _uiState.update { current ->
                    val currentCopy = filter.copy()
                    current.copy(
                        previousFilter = filter.copy(),
                        currentFilter = currentCopy,
                        initialFilter = filter.copy()
                    )
                }
                updateDirtyState()
            }
        }
    }

    /**
     * Compares previous and current filter states to determine if changes were made.
     * Updates `isFilterChanged` and `isAnyFilterApplied` accordingly.
     */
    fun updateDirtyState() {
        // Each part of the filter is compared separately against the previous snapshot, and any
        // one difference marks the filter as changed.
        val current = uiState.value.currentFilter
        val isPopularChipChanged =
            !current.popularFilters.isSameFilterItem(uiState.value.previousFilter.popularFilters)
        val isAccordionChanged = !current.accordionFilters.areFilterListsEqual(uiState.value.previousFilter.accordionFilters)

        val isOpeningHourCheckBoxChanged = !current.openingHourFilter.openingHourCheckBoxGroup.areFilterListsEqual(uiState.value.previousFilter.openingHourFilter.openingHourCheckBoxGroup)

        val isOpeningTypeChanged = !current.openingHourFilter.timeFilter.isSameFilterItem(uiState.value.previousFilter.openingHourFilter.timeFilter)


        val isDaysFilterChanged =
            !current.openingHourFilter.daysFilter.isSameFilterItem(uiState.value.previousFilter.openingHourFilter.daysFilter)

        val isDirty =
            isPopularChipChanged || isAccordionChanged || isOpeningHourCheckBoxChanged || isOpeningTypeChanged || isDaysFilterChanged

        // isAnyFilterApplied is true exactly when buildSelectedFilterMap finds at least one
        // selection in the current filter.
        _uiState.update {
            it.copy(
                isFilterChanged = isDirty,
                isAnyFilterApplied = this@DoctorSearchFilterViewModel.buildSelectedFilterMap()
                    .isNotEmpty()
            )
        }
    }

    /**
     * Handles opening hours toggle updates by enabling or disabling the days
     * and time filter items based on the currently selected opening hours option.
     *
     * If no opening hour option is selected:
     * - Enables the days and time filters
     *
     * If "now_open" is selected:
     * - Disables days and time chips
     * - Clears any selected days/time options
     *
     * If another opening hour option is selected (but not "now_open"):
     * - Disables time chips
     * - Clears selections from time chips
     * - Enables days chips
     */
    fun toggleOpeningTimes() {
        val openingHours = uiState.value.currentFilter.openingHourFilter
        // Only the first selected checkbox decides the outcome. The method reads the stored group,
        // so it reflects a toggle only after the list from toggleOpeningHourOption has been passed
        // to updateFilter.
        val selectedItem = openingHours.openingHourCheckBoxGroup.find { it.selected }
        if (selectedItem == null) {
            updateFilter(
                daysFilter = openingHours.daysFilter.copy(enabled = true),
                timeFilter = openingHours.timeFilter.copy(enabled = true)
            )
        } else {
            val isNowOpenSelected = selectedItem.key == "now_open"
            val timeFilterModel = openingHours.timeFilter
            if (isNowOpenSelected) {
                val daysFilterModel = openingHours.daysFilter
                // Chips are cleared as well as disabled, so no hidden selection is left for
                // buildSelectedFilterMap to pick up.
                updateFilter(
                    daysFilter = daysFilterModel.copy(
                        enabled = false,
                        chipList = daysFilterModel.chipList.map { it.copy(isSelected = false) }
                    ),
                    timeFilter = timeFilterModel.copy(
                        enabled = false, chipList =
                            timeFilterModel.chipList.map { it.copy(isSelected = false) })
                )
            } else {
                updateFilter(
                    daysFilter = openingHours.daysFilter.copy(
                        enabled = true,
                    ),
                    timeFilter = timeFilterModel.copy(
                        enabled = false, chipList =
                            timeFilterModel.chipList.map { it.copy(isSelected = false) })
                )
            }
        }
    }


    /**
     * Toggles the view-more state of an accordion filter item and updates how many sub items are shown.
     */
    fun toggleItemSelection(model: DoctorSearchFilterItemModel) {
        val mutableList = uiState.value.currentFilter.accordionFilters.toMutableList()
        // indexOf matches by equality, so model must equal an item currently in the accordion list
        // for the index to be valid.
        val itemIndex = mutableList.indexOf(model)
        // showingIndex is based on the state before the toggle. For example, a collapsed item with
        // 9 sub-items that needs view-more shows all 9 when clicked, and drops back to 4 on the
        // next click. Without view-more it always shows the full size.
        val updatedItem = model.copy(
            viewMoreClicked = !model.viewMoreClicked,
            showingIndex = if (model.viewMoreRequired && model.viewMoreClicked) 4 else model.subFilter.size
        )
        mutableList[itemIndex] = updatedItem
        _uiState.update {
            it.copy(
                currentFilter = uiState.value.currentFilter.copy(accordionFilters = mutableList)
            )
        }
    }
}
