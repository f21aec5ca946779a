/*
 * Applies the "open now" switch to every OpeningHours filter in owner.filterTypesState. It follows
 * the custom-time handler with the two options' roles swapped, then sets the map info flag and
 * publishes the list.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType

internal class OpenNowToggleHandler(private val owner: FilterModalAccordionStyle) : Function1<Boolean, Unit> {
    override fun invoke(switch: Boolean) {
        val currentFilters = owner.filterTypesState.value.map {
            if (it is FilterAccordionType.OpeningHours) {
                val open = it.nowOpened
                val openDayTime = it.openingDayTime
                // When nowOpened is already selected or either part is null, only nowOpened
                // follows switch. A null nowOpened stays null and the custom time is untouched.
                when {
                    // Neither option is selected yet, so only the "open now" flag changes.
                    open != null && !open.isSelected && openDayTime != null && !openDayTime.isSelected ->
                        it.copy(nowOpened = open.copy(isSelected = switch))

                    // When the custom opening time is already selected, the stored nowOpened flag
                    // follows switch, and the custom opening time is cleared as "open now" takes
                    // over.
                    open != null && !open.isSelected && openDayTime != null && openDayTime.isSelected ->
                        it.copy(
                            nowOpened = open.copy(isSelected = switch),
                            openingDayTime = openDayTime.copy(isSelected = !switch)
                        )

                    else -> it.copy(nowOpened = open?.copy(isSelected = switch))
                }
            } else {
                it
            }
        }
        // The map info flag comes from comparing the UI state's filterAccordion with the new list.
        owner.viewModel.isMapInfoShown.value =
            isChangeInFilterSelection(owner.uiState.value.filterAccordion, currentFilters)
        owner.filterTypesState.value = currentFilters
    }
}
