/*
 * Turns filter modal UI events into changes on the filter view model. invoke sends each event kind
 * either to a private handler or straight to a view model call. The handlers read the current
 * filter from the view model's uiState and build updated chip, accordion and opening-hour lists.
 * They write those lists back through updateFilter and then call updateDirtyState. Popular-filter
 * chips share keys with accordion and opening-hour checkboxes, so toggling a checkbox also toggles
 * the chip whose id matches.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterItemModel
import de.ey.doctorsearch.searchresults.viewmodel.DoctorSearchFilterViewModel
import de.ey.opencontract.uicomponents.chipgroup.ChipData

internal class DoctorSearchFilterModalEventHandler(
    private val viewModel: DoctorSearchFilterViewModel
) : (DoctorSearchFilterUiEvents) -> Unit {

    override fun invoke(events: DoctorSearchFilterUiEvents) {
        // When the accordion index changes, the first accordion filter whose viewMoreClicked flag
        // is set goes through toggleItemSelection. If no filter has the flag set, nothing happens.
        when (events) {
            is OnPopularFiltersChip -> onPopularFiltersChip(events.chipList)
            is OnAccordionCheckBoxChanged -> onAccordionCheckBoxChanged(events.parentKey, events.key)
            is OnOpeningHourChipClicked -> onOpeningHourChipClicked(events.chipList, events.model)
            is ViewMoreClicked -> viewModel.toggleItemSelection(events.model)
            is OnOpeningHourCheckBoxChanged -> onOpeningHourCheckBoxChanged(events.key)
            is OnAccordionIndexChanged -> viewModel.uiState.value.currentFilter
            .accordionFilters.find { it.viewMoreClicked }
            ?.let { viewModel.toggleItemSelection(it) }
            OnApplyFilter -> viewModel.applyFilter()
            OnResetFilter -> viewModel.resetFilterToDefaults()
            OnDismissFilter -> viewModel.dismissFilter()
        }
    }

    /**
     * Finds the one chip whose selection flipped and applies the changes linked to it. If no chip
     * changed, or no sub filter shares its id, nothing is written, not even the new chip list.
     */
    private fun onPopularFiltersChip(chipList: List<ChipData>) {
        viewModel.uiState.value.currentFilter.popularFilters.let { popularFilter ->
            // Find the first item whose selection state has changed
            val changedChip =
                popularFilter.chipList.firstNotNullOfOrNull { oldItem ->
                    chipList.find { newItem -> newItem.id == oldItem.id && newItem.isSelected != oldItem.isSelected }
                }
            // Look up the sub filter with the changed chip's key
            val matched =
                changedChip?.let { newItem ->
                    popularFilter.subFilter.find { sub -> sub.key == newItem.id }
                }
            // Both new lists are computed first and written by one updateFilter call.
            // toggleOpeningTimes and updateDirtyState run after that write.
            matched?.let { model ->
                val popularFiltersWithStateUpdated = viewModel.withChips(chipList)
                val openingHourFilterListUpdated = viewModel.toggleOpeningHourOption(model.key)
                // isDuplicate holds a comma-separated parent and child key. For example, "x,y"
                // toggles child y under parent x, and any parts after the second are ignored. A
                // value without a comma keeps the accordion list as it is.
                val listTags = model.isDuplicate.split(",")
                val accordionItems =
                    if (listTags.size >= 2) {
                        viewModel.toggleSubItem(listTags[0], listTags[1])
                    } else {
                        viewModel.uiState.value.currentFilter.accordionFilters
                    }
                viewModel.updateFilter(
                    popularFilter = popularFiltersWithStateUpdated,
                    accordionFilters = accordionItems,
                    openingHourCheckBoxGroup = openingHourFilterListUpdated
                )
                viewModel.toggleOpeningTimes()
                viewModel.updateDirtyState()
            }
        }
    }

    /**
     * Stores the clicked chip group's new list in either the days filter or the time filter,
     * chosen by the model key. It then recomputes the opening-hour checkboxes from what is
     * selected.
     */
    private fun onOpeningHourChipClicked(
        chipList: List<ChipData>,
        model: DoctorSearchFilterItemModel
    ) {

        val isDays = model.key == "opening_day"
        val current = viewModel.uiState.value.currentFilter

        val openingHourFilter = when {
            isDays -> current.openingHourFilter.copy(
                daysFilter = current.openingHourFilter.daysFilter.copy(
                    chipList = chipList
                )
            )

            // Any other key leaves both lists unchanged, but the checkbox recompute below still
            // runs.
            model.key == "opening_time" -> current.openingHourFilter.copy(
                timeFilter = current.openingHourFilter.timeFilter.copy(
                    chipList = chipList
                )
            )

            else -> current.openingHourFilter
        }

        viewModel.updateFilter(
            daysFilter = openingHourFilter.daysFilter,
            timeFilter = openingHourFilter.timeFilter,
        )

        // The filter is read again after the first update, and the selection checks use that
        // reading.
        val currentState = viewModel.uiState.value.currentFilter.openingHourFilter
        val hasSelectedTime = currentState.timeFilter.chipList.any { it.isSelected }
        val hasSelectedDays = currentState.daysFilter.chipList.any { it.isSelected }

        // For now_open the flag is true only when no time chip and no day chip is selected. For
        // every other checkbox it is true only when no time chip is selected. The flag is stored
        // as enabled and picks opacity 1.0 when true or 0.4 when false.
        val openingHourCheckbox = currentState.openingHourCheckBoxGroup.map {
            val shouldDisable = if (it.key == "now_open") {
                !hasSelectedTime && !hasSelectedDays
            } else {
                !hasSelectedTime
            }
            it.copy(enabled = shouldDisable, opacity = if (shouldDisable) 1.0f else 0.4f)
        }

        viewModel.updateFilter(openingHourCheckBoxGroup = openingHourCheckbox)
        viewModel.updateDirtyState()
    }

    /**
     * Keeps the popular chip with the same key in step with the accordion checkbox, then writes
     * the chip list and the accordion list in one call.
     */
    private fun onAccordionCheckBoxChanged(
        parentKey: String,
        key: String
    ) {
        val popularFilters =
            viewModel.uiState.value.currentFilter.popularFilters.chipList.toMutableList()
        toggleChip(popularFilters, key)
        viewModel.updateFilter(
            viewModel.withChips(popularFilters),
            viewModel.toggleSubItem(parentKey, key)
        )
        viewModel.updateDirtyState()
    }

    /**
     * Follows the same pairing for opening-hour checkboxes: the matching chip flips and the option
     * toggles, then toggleOpeningTimes runs after the write.
     */
    private fun onOpeningHourCheckBoxChanged(key: String) {
        val popularFilters =
            viewModel.uiState.value.currentFilter.popularFilters.chipList.toMutableList()
        toggleChip(popularFilters, key)
        val updatedOpeningTime = viewModel.toggleOpeningHourOption(key)
        viewModel.updateFilter(
            viewModel.withChips(popularFilters),
            openingHourCheckBoxGroup = updatedOpeningTime
        )
        viewModel.toggleOpeningTimes()
        viewModel.updateDirtyState()
    }

    /**
     * Flips isSelected on the first chip whose id equals key by replacing it with a copy. A key
     * that no chip has changes nothing.
     */
    private fun toggleChip(chips: MutableList<ChipData>, key: String) {
        val index = chips.indexOfFirst { it.id == key }
        if (index > -1) {
            chips[index] = chips[index].copy(isSelected = !chips[index].isSelected)
        }
    }
}
