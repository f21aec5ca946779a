/*
 * Copies the chip group's day chips into the custom opening time of each OpeningHours filter and
 * leaves other filter types unchanged. It then updates the map info flag and publishes the list
 * through owner.filterTypesState.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType
import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType.OpeningHours.OpenDayTime.DateTime
import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType.OpeningHours.OpenDayTime.OpenDay
import de.ey.opencontract.uicomponents.chipgroup.ChipData

internal class OpenDaySelectionHandler(private val owner: FilterModalAccordionStyle) :
    Function1<List<ChipData>, Unit> {
    override fun invoke(listOfChips: List<ChipData>) {
        val currentFilters = owner.filterTypesState.value.map {
            if (it is FilterAccordionType.OpeningHours) {
                val customTimeRange = it.openingDayTime
                val openDay = customTimeRange?.openingDay
                // Chips are only written where both openingDayTime and its openingDay already
                // exist. A null at either level stays null, so chips never create them.
                val chipDateTime =
                    if (customTimeRange != null) {
                        val openDayTime = if (openDay != null) {
                            // Builds one DateTime per chip, in chip order, from its id, value and
                            // isSelected. The fourth argument is always false, whatever the old
                            // entry held.
                            OpenDay(
                                listOfChips.map { chip ->
                                    DateTime(
                                        chip.id,
                                        chip.value,
                                        chip.isSelected,
                                        false
                                    )
                                })
                        } else {
                            null
                        }
                        customTimeRange.copy(openingDay = openDayTime)
                    } else {
                        null
                    }
                it.copy(openingDayTime = chipDateTime)
            } else {
                it
            }
        }
        // The flag is derived by comparing the UI state's filterAccordion with the new list,
        // before that list is published.
        owner.viewModel.isMapInfoShown.value =
            isChangeInFilterSelection(owner.uiState.value.filterAccordion, currentFilters)
        owner.filterTypesState.value = currentFilters
    }
}
