/*
 * Bundles the outcome of filtering: the accordion filter entries plus the opening day and opening
 * time selections.
 */
package de.ey.doctorsearch.searchresults

import de.ey.doctorsearch.network.domain.model.doctorresultslist.OpeningDayTimeOption
import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType

/**
 * Both selection lists are nullable, so null is a different value from an empty selection list.
 */
data class FilterResult(
    val filteredList: List<FilterAccordionType>,
    val openingDaySelected: List<OpeningDayTimeOption>?,

    val openingTimeSelected: List<OpeningDayTimeOption>?
)
