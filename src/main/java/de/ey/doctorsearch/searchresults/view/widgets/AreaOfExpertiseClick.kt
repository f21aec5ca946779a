/*
 * Adapts a Boolean callback to the accordion style: each call toggles the area of expertise whose
 * id is areaData.id, whatever Boolean it receives.
 */
package de.ey.doctorsearch.searchresults.view.widgets

import de.ey.doctorsearch.searchresults.viewmodel.FilterAccordionType

internal class AreaOfExpertiseClick(
    private val accordionStyle: FilterModalAccordionStyle,
    private val areaData: FilterAccordionType.AreaOfExpertise.AreaOfExpertiseData,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        accordionStyle.toggleAreaOfExpertise(areaData.id)
    }
}
