/*
 * Checkbox change callback that ignores the new checked value and asks accordionStyle to toggle
 * the specialization identified by data's id.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType

internal class SpecializationToggleAfterFiveLambda(
    val accordionStyle: FilterModalAccordionStyle,
    val data: FilterAccordionType.Specialization.SpecializationData,
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        accordionStyle.toggleSpecialization(data.id)
    }
}
