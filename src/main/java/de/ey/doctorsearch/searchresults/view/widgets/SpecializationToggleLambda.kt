/*
 * Callback taking the checkbox's boolean, which it discards, and toggling data's specialization id
 * through accordionStyle on every call.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType

internal class SpecializationToggleLambda(
    val accordionStyle: FilterModalAccordionStyle,
    val data: FilterAccordionType.Specialization.SpecializationData,
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        accordionStyle.toggleSpecialization(data.id)
    }
}
