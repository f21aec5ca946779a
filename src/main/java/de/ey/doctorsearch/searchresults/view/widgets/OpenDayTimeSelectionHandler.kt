/*
 * Applies a time-chip selection to the modal's shared filterTypesState by rebuilding only the
 * OpeningHours entry's time list. It then sets isMapInfoShown from a comparison of the UI state's
 * accordion list with the rebuilt list, and only after that writes the list back.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType
import de.ey.opencontract.uicomponents.chipgroup.ChipData

internal class OpenDayTimeSelectionHandler(private val parent: FilterModalAccordionStyle) : (List<ChipData>) -> Unit {
  override fun invoke(list: List<ChipData>) {
    parent.filterTypesState.also { filterTypesState ->
      val openingHoursUpdatedList =
        filterTypesState.value.map { filterAccordionType ->
          when (filterAccordionType) {
            is FilterAccordionType.OpeningHours -> {
              filterAccordionType.copy(
                openingDayTime = filterAccordionType.openingDayTime?.run {
                  copy(
                    openingTime = openingTime?.run {
                      // The chips replace the whole time list in their order, keeping each chip's
                      // id, value and isSelected, with the fourth argument false for every entry;
                      // a null openingDayTime or openingTime stays null.
                      FilterAccordionType.OpeningHours.OpenDayTime.OpenTime(list.map {
                        FilterAccordionType.OpeningHours.OpenDayTime.DateTime(
                          it.id,
                          it.value,
                          it.isSelected,
                          false
                        )
                      })
                    },
                  )
                }
              )
            }

            else -> filterAccordionType
          }
        }.also {
          parent.viewModel.isMapInfoShown.value = isChangeInFilterSelection(
            parent.uiState.value.filterAccordion,
            it
          )
        }
      filterTypesState.value = openingHoursUpdatedList
    }
  }
}
