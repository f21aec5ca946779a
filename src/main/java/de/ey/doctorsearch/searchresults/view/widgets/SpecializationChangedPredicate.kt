/*
 * Singleton function object that reports whether a specialization filter entry is selected by
 * returning its isSelected flag.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType

internal object SpecializationChangedPredicate: (FilterAccordionType.Specialization.SpecializationData) -> Boolean {

    override fun invoke(specializationData: FilterAccordionType.Specialization.SpecializationData): Boolean {
        return specializationData.isSelected
    }
}
