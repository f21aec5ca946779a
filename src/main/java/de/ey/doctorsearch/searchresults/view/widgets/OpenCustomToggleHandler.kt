/*
 * Applies the custom opening-time switch to each OpeningHours entry in owner.filterTypesState and
 * passes other filter types through unchanged. The switch value goes into
 * openingDayTime.isSelected. Switching off instead restores the default custom time from
 * searchState when one exists. Turning the custom time on also clears a selected "open now"
 * option. The new list then sets the map info flag and is published.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import androidx.compose.runtime.State
import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType
import de.ey.doctorsearch.searchresults.viewmodel.SearchResultUIState

internal class OpenCustomToggleHandler(
    private val owner: FilterModalAccordionStyle,
    private val searchState: State<SearchResultUIState>
) : Function1<Boolean, Unit> {
    override fun invoke(switch: Boolean) {
        // First OpeningHours entry of the defaults. It is null when there is none, which disables
        // the restore path below.
        val defaults =
            searchState.value.filterAccordionDefaults.filterIsInstance<FilterAccordionType.OpeningHours>()
                .firstOrNull()
        val lastRefOpenDayTime =
            defaults?.openingDayTime
        val currentFilters = owner.filterTypesState.value.map {
            if (it is FilterAccordionType.OpeningHours) {
                // Switching off with a stored default replaces openingDayTime wholesale. Its
                // selection and day chips then come from the default rather than being forced to
                // false.
                if (!switch && lastRefOpenDayTime != null) it.copy(openingDayTime = lastRefOpenDayTime)
                else {
                    val openDayTime = it.openingDayTime
                    val open = it.nowOpened
                    // Both named cases need both parts present and the custom time unselected.
                    // Anything else only sets the custom flag, for example when the custom time is
                    // already selected or nowOpened is null. A null openingDayTime stays null.
                    when {
                        openDayTime != null && !openDayTime.isSelected && open != null && !open.isSelected ->
                            it.copy(openingDayTime = openDayTime.copy(isSelected = switch))

                        // When "open now" is already selected, it is cleared as the custom
                        // opening time takes over.
                        openDayTime != null && !openDayTime.isSelected && open != null && open.isSelected ->
                            it.copy(
                                openingDayTime = openDayTime.copy(
                                    isSelected = switch
                                ),
                                nowOpened = open.copy(
                                    isSelected = !switch
                                )
                            )

                        else -> it.copy(
                            openingDayTime = openDayTime?.copy(
                                isSelected = switch
                            )
                        )
                    }
                }
            } else {
                it
            }
        }
        // The flag comes from comparing the UI state's filterAccordion with the new list, before
        // that list is published.
        owner.viewModel.isMapInfoShown.value =
            isChangeInFilterSelection(owner.uiState.value.filterAccordion, currentFilters)
        owner.filterTypesState.value = currentFilters
    }
}
