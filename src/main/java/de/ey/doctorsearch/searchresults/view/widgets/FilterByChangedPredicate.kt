/*
 * Singleton function object that reports whether a filter-by entry is selected by returning its
 * isSelected flag.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType

internal object FilterByChangedPredicate : (FilterAccordionType.FilterByType.FilterByData) -> Boolean {

    override fun invoke(filterByData: FilterAccordionType.FilterByType.FilterByData): Boolean {
        return filterByData.isSelected
    }
}
