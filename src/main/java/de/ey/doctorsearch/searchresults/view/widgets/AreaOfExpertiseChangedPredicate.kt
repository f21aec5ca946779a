/*
 * Singleton function object that reports whether an area-of-expertise filter entry is selected by
 * returning its isSelected flag.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType

internal object AreaOfExpertiseChangedPredicate: (FilterAccordionType.AreaOfExpertise.AreaOfExpertiseData) -> Boolean{

    override fun invoke(areaData: FilterAccordionType.AreaOfExpertise.AreaOfExpertiseData): Boolean {
        return areaData.isSelected
    }
}
